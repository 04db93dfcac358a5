/*
 * Contract for drawing an EventListViewModel; Filter defines the int filter codes 0, 1 and 2
 * shared across this module.
 */
package it.dev.novecolli.module.eventlist.view;

import it.dev.novecolli.module.eventlist.view.model.EventListViewModel;

public interface EventListView {
    String TAG = EventListView.class.getSimpleName();

    void renderViewModel(EventListViewModel viewModel);

    interface Filter {
        int ALL = 0;
        int EVENTS = 1;
        int ANNOUNCEMENTS = 2;
    }
}
