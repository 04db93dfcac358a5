/*
 * Shows the filter choices as three radio buttons, pre-checks the one passed in the arguments
 * under Constants.BUNDLE_ID, and applies a newly checked filter through the event-list presenter
 * looked up from MainActivity. Each choice, the close button and a tap on the background all end
 * with onBackPressed, which dismisses the dialog. The listeners are attached after the initial
 * check, so pre-selecting the current filter does not apply it again.
 */
package it.dev.novecolli.module.eventlist.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import it.dev.novecolli.R;
import it.dev.novecolli.app.MainActivity;
import it.dev.novecolli.module.eventlist.presenter.EventListPresenter;
import it.dev.novecolli.module.eventlist.presenter.IEventListPresenter;
import it.dev.novecolli.util.Constants;

/**
 * Dialog view to apply filter to event list.
 */
public class EventListFilterView extends Fragment {
    public static final String TAG = EventListFilterView.class.getSimpleName();

    /**
     * Copies the given arguments into a fresh Bundle, so later edits to the caller's bundle do not
     * reach this fragment.
     */
    public static EventListFilterView newInstance(Bundle arguments) {
        EventListFilterView viewImpl = new EventListFilterView();
        Bundle args = new Bundle();
        args.putAll(arguments);
        viewImpl.setArguments(args);
        return viewImpl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_filter, container, false);

        final RadioButton all = rootView.findViewById(R.id.filter_all);
        final RadioButton events = rootView.findViewById(R.id.filter_events);
        final RadioButton announcements = rootView.findViewById(R.id.filter_announcements);

        // A missing key reads as 0, which is Filter.ALL; a value matching none of the three codes
        // leaves every button unchecked.
        int selectedFilter = getArguments().getInt(Constants.BUNDLE_ID);
        if (selectedFilter == EventListView.Filter.ALL) {
            all.setChecked(true);
        } else if (selectedFilter == EventListView.Filter.EVENTS) {
            events.setChecked(true);
        } else if (selectedFilter == EventListView.Filter.ANNOUNCEMENTS) {
            announcements.setChecked(true);
        }

        all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This listener also fires when the button is unchecked because another one was
                // chosen; only the newly checked button acts.
                if (isChecked) {
                    getPresenter().applyFilter(EventListView.Filter.ALL);
                    getActivity().onBackPressed();
                }
            }
        });
        events.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getPresenter().applyFilter(EventListView.Filter.EVENTS);
                    getActivity().onBackPressed();
                }
            }
        });
        announcements.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getPresenter().applyFilter(EventListView.Filter.ANNOUNCEMENTS);
                    getActivity().onBackPressed();
                }
            }
        });

        rootView.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        // A tap outside the options hits the root view, which closes the dialog just like the
        // close button.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        return rootView;
    }

    /**
     * Relies on MainActivity holding the presenter under IEventListPresenter.TAG and on the
     * fragment being attached when a button is checked.
     */
    private EventListPresenter getPresenter() {
        return (EventListPresenter) ((MainActivity) getActivity()).getPresenter(
                IEventListPresenter.TAG);
    }
}
