/*
 * Contract for turning a filter and an event list into an EventListViewModel.
 */
package it.dev.novecolli.module.eventlist.view.model;

import it.dev.novecolli.model.Event;

import java.util.List;

public interface IEventListViewModelFactory {

    EventListViewModel create(int filter, List<Event> events);
}
