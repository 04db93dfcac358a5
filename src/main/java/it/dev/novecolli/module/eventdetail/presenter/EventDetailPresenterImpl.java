/*
 * Acts as presenter for the event detail screen: after its activity is created it injects its
 * dependencies, reads the event id from its arguments, fetches the event through the interactor
 * and renders a view model on the detail view found through MainActivity. Link requests go to the
 * router, which is the host activity while attached and a no-op router after detach.
 */
package it.dev.novecolli.module.eventdetail.presenter;

import android.content.Context;
import android.os.Bundle;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import it.dev.novecolli.R;
import it.dev.novecolli.app.MainActivity;
import it.dev.novecolli.model.Event;
import it.dev.novecolli.module.eventdetail.builder.DaggerEventDetailComponent;
import it.dev.novecolli.module.eventdetail.interactor.EventDetailInteractor;
import it.dev.novecolli.module.eventdetail.interactor.EventDetailInteractorCallback;
import it.dev.novecolli.module.eventdetail.router.EventDetailRouter;
import it.dev.novecolli.module.eventdetail.view.EventDetailView;
import it.dev.novecolli.module.eventdetail.view.model.EventDetailViewModel;
import it.dev.novecolli.module.eventdetail.view.model.EventDetailViewModelFactory;
import it.dev.novecolli.util.Constants;

import javax.inject.Inject;

public class EventDetailPresenterImpl extends Fragment implements EventDetailPresenter {

    @Inject EventDetailInteractor mInteractor;
    @Inject EventDetailViewModelFactory mViewModelFactory;

    private EventDetailRouter mRouter;

    public static EventDetailPresenterImpl newInstance(Bundle bundle) {
        EventDetailPresenterImpl presenter = new EventDetailPresenterImpl();
        // Retained across configuration changes; the caller's bundle is copied, so later puts or
        // removes on it don't alter these arguments.
        presenter.setRetainInstance(true);
        Bundle args = new Bundle();
        args.putAll(bundle);
        presenter.setArguments(args);

        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement EventDetailRouter, or this cast throws
        // ClassCastException.
        mRouter = (EventDetailRouter) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to come before updateContent, which dereferences mInteractor.
        DaggerEventDetailComponent.builder()
                .mainActivityComponent(((MainActivity) getActivity()).getComponent())
                .build()
                .inject(this);
        updateContent();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, openExternalUrl reaches the no-op router instead of the old activity.
        mRouter = EventDetailRouter.DUMMY_ROUTER;
    }

    @Override
    public void updateContent() {
        // Bundle.getLong gives 0 if BUNDLE_ID was never put.
        final long bundleArgumentId =
                getArguments().getLong(Constants.BUNDLE_ID);
        mInteractor.fetchEventDetail(bundleArgumentId, new EventDetailInteractorCallback() {
            @Override
            public void onFetchEventDetailInteractorFinished(Event event) {
                updateContent(event);
            }
        });
    }

    @Override
    public void openExternalUrl(String url) {
        mRouter.openExternalUrl(url);
    }

    private void updateContent(Event event) {
        // The fetch ends asynchronously; if the fragment was detached in the meantime, nothing is
        // rendered.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // Size in pixels, later truncated by the int cast, e.g. 42.7 becomes 42.
        float contentTextSize = getResources().getDimension(R.dimen.event_detail_content_textSize);

        EventDetailView eventDetailView =
                (EventDetailView) ((MainActivity) getActivity()).getView(EventDetailView.TAG);
        int color;
        // Type 2 gets the red accent; any other type gets the blue one.
        if (event.getType() == 2) {
            color = ResourcesCompat.getColor(getResources(), R.color.novecolli_red, null);
        } else {
            color = ResourcesCompat.getColor(getResources(), R.color.novecolli_blue, null);
        }
        EventDetailViewModel viewModel =
                mViewModelFactory.create(event, (int) contentTextSize, color);
        eventDetailView.renderViewModel(viewModel);
    }
}
