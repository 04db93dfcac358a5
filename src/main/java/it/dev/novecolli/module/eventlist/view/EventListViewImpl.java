/*
 * A fragment shows the event list: onCreateView builds the toolbar and the ListView, and the
 * presenter later pushes content through renderViewModel. The fragment remembers the last rendered
 * filter, so the filter dialog opens on it and a filter change scrolls back to the top. That value
 * survives recreation through the saved-instance bundle. Toolbar taps and row taps go to the
 * presenter that MainActivity holds under IEventListPresenter.TAG, and each resume logs an
 * analytics event.
 */
package it.dev.novecolli.module.eventlist.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import it.dev.novecolli.R;
import it.dev.novecolli.app.MainActivity;
import it.dev.novecolli.module.eventlist.presenter.EventListPresenter;
import it.dev.novecolli.module.eventlist.presenter.IEventListPresenter;
import it.dev.novecolli.module.eventlist.view.model.EventListItemViewModel;
import it.dev.novecolli.module.eventlist.view.model.EventListViewModel;
import it.dev.novecolli.util.Analytics;

import java.util.List;

import javax.inject.Inject;

/**
 * View showing the list of events.
 */
public class EventListViewImpl extends Fragment implements EventListView {

    /**
     * Bundle key under which mSelectedFilter is saved and restored.
     */
    private static final String STATE_SELECTED_FILTER = "selectedFilter";

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    private TextView mToolbarTitle;
    private View mEmpty;
    private ListView mList;
    private RelativeLayout mContainer;
    private EventListAdapter mAdapter;
    /**
     * Last rendered filter; it stays 0, Filter.ALL, until a view model or saved state sets it.
     */
    private int mSelectedFilter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_event_list, container, false);

        View toolbarLayout = rootView.findViewById(R.id.toolbar_layout);
        View toolbarMenu = rootView.findViewById(R.id.toolbar_left_icon);
        ImageView toolbarAction = rootView.findViewById(R.id.toolbar_right_icon);

        mToolbarTitle = rootView.findViewById(R.id.toolbar_title);
        mContainer = rootView.findViewById(R.id.container);
        mEmpty = rootView.findViewById(R.id.empty);
        mList = rootView.findViewById(R.id.list);
        // A new adapter is made for each view creation, and it reads the screen width once, from
        // the activity current at that moment.
        mAdapter = new EventListAdapter(getActivity());
        mList.setAdapter(mAdapter);

        // Restores the filter so the dialog and the scroll-reset check use the value from before
        // recreation.
        if (savedInstanceState != null) {
            mSelectedFilter = savedInstanceState.getInt(STATE_SELECTED_FILTER);
        }

        toolbarLayout.setBackgroundColor(ContextCompat.getColor(getContext(),
                R.color.novecolli_red));
        toolbarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().showMenu();
            }
        });
        toolbarAction.setImageResource(R.drawable.filter);
        toolbarAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the last rendered filter so the dialog pre-checks that option.
                getPresenter().showFilterDialog(mSelectedFilter);
            }
        });

        return rootView;
    }

    /**
     * Injection happens here, after onCreateView, so mFirebaseAnalytics is set by the time
     * onResume uses it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MainActivity) getActivity()).getComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // All four params carry the same event name, and the event is logged on every resume, not
        // only on first display.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, Analytics.Event.EVENT_LIST);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, Analytics.Event.EVENT_LIST);
        bundle.putString(FirebaseAnalytics.Param.VALUE, Analytics.Event.EVENT_LIST);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, Analytics.Event.EVENT_LIST);
        mFirebaseAnalytics.logEvent(Analytics.Event.EVENT_LIST, bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_FILTER, mSelectedFilter);
    }

    @Override
    public void renderViewModel(final EventListViewModel viewModel) {
        // Compared before mSelectedFilter is overwritten below; e.g. switching from ALL (0) to
        // EVENTS (1) makes this true and the list jumps to its first row.
        boolean filterChanged = mSelectedFilter != viewModel.getFilter();
        final List<EventListItemViewModel> itemViewModels = viewModel.getItemViewModels();

        mToolbarTitle.setText(viewModel.getTitleRes());
        // Notifying the adapter is required because setEvents only swaps the list reference.
        mAdapter.setEvents(itemViewModels);
        mAdapter.notifyDataSetChanged();

        if (viewModel.hasEvents()) {
            mEmpty.setVisibility(View.GONE);
            // The empty view and the list share the container; bringing one to the front makes it
            // the visible layer.
            mContainer.bringChildToFront(mList);
            if (filterChanged) {
                mList.setSelection(0);
            }
        } else {
            mEmpty.setVisibility(View.VISIBLE);
            mContainer.bringChildToFront(mEmpty);
        }

        mSelectedFilter = viewModel.getFilter();

        // The listener is replaced on each render so it captures the current itemViewModels; click
        // positions map directly because the adapter holds the same list.
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                final EventListItemViewModel itemViewModel = itemViewModels.get(pos);
                getPresenter().showDetail(itemViewModel.getId());
            }
        });
    }

    private EventListPresenter getPresenter() {
        final MainActivity activity = (MainActivity) getActivity();
        // Returns null when the fragment has no activity.
        if (activity == null) {
            return null;
        }
        return (EventListPresenter) activity.getPresenter(IEventListPresenter.TAG);
    }
}
