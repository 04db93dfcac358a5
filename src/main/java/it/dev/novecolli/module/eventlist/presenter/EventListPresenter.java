/*
 * A headless, retained fragment sits between the event interactor and the list view: it fetches
 * events through the interactor and pushes a built view model to whatever EventListView
 * MainActivity currently holds. Its injected interactor and view-model factory are set only in
 * onActivityCreated, so updateContent and applyFilter must not run before that. Navigation calls
 * go to the router, which is the attached activity cast to EventListRouter. On detach the router
 * is swapped for the no-op DUMMY_ROUTER, so late calls do nothing instead of reaching a dead
 * activity. Fetch results arrive by callback and are dropped if no activity is attached.
 */
package it.dev.novecolli.module.eventlist.presenter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import it.dev.novecolli.app.MainActivity;
import it.dev.novecolli.model.Event;
import it.dev.novecolli.module.eventlist.builder.DaggerEventsComponent;
import it.dev.novecolli.module.eventlist.interactor.IEventListInteractor;
import it.dev.novecolli.module.eventlist.interactor.IEventListInteractorCallback;
import it.dev.novecolli.module.eventlist.router.EventListRouter;
import it.dev.novecolli.module.eventlist.view.EventListView;
import it.dev.novecolli.module.eventlist.view.model.EventListViewModel;
import it.dev.novecolli.module.eventlist.view.model.IEventListViewModelFactory;

import java.util.List;

import javax.inject.Inject;

/**
 * Layer between interactor and view. Knows which data to present.
 */
public class EventListPresenter extends Fragment implements IEventListPresenter {
    @Inject
    IEventListInteractor mInteractor;
    @Inject
    IEventListViewModelFactory mViewModelFactory;
    private EventListRouter mRouter;

    public static EventListPresenter newInstance() {
        final EventListPresenter presenter = new EventListPresenter();
        // Retaining the instance keeps this presenter, with its injected fields, alive across
        // configuration changes instead of recreating it with the activity.
        presenter.setRetainInstance(true);
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attaching context must implement EventListRouter or this cast throws
        // ClassCastException.
        mRouter = (EventListRouter) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Builds the module component from the activity's component and injects mInteractor and
        // mViewModelFactory; the first load runs right after, so both fields are set before use.
        DaggerEventsComponent.builder().mainActivityComponent(((MainActivity) getActivity()).getComponent()).build().
                inject(this);
        updateContent();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mRouter = EventListRouter.DUMMY_ROUTER;
    }

    @Override
    public void updateContent() {
        // Always reloads with the ALL filter, whatever filter the view last showed.
        mInteractor.fetchEvents(EventListView.Filter.ALL, new IEventListInteractorCallback() {
            @Override
            public void onFetchEventsFinished(List<Event> events) {
                updateContent(EventListView.Filter.ALL, events);
            }
        });
    }

    @Override
    public void showDetail(long id) {
        mRouter.showDetail(id);
    }

    @Override
    public void showFilterDialog(int filter) {
        mRouter.showFilterDialog(filter);
    }

    @Override
    public void applyFilter(int selectedFilter) {
        mInteractor.fetchEvents(selectedFilter, new IEventListInteractorCallback() {
            @Override
            public void onFetchEventsFinished(List<Event> events) {
                updateContent(selectedFilter, events);
            }
        });
    }

    private void updateContent(int selectedFilter, List<Event> events) {
        // The callback may arrive after the fragment detached; with no activity there is no view
        // to find, so the result is dropped.
        if (getActivity() == null) {
            return;
        }

        EventListView view = (EventListView) ((MainActivity) getActivity()).
                getView(EventListView.TAG);
        // When the list view is not on screen, the events are discarded without building a view
        // model.
        if (view != null) {
            EventListViewModel viewModel = mViewModelFactory.create(selectedFilter, events);
            view.renderViewModel(viewModel);
        }
    }

    @Override
    public void showMenu() {
        mRouter.showMenu();
    }
}
