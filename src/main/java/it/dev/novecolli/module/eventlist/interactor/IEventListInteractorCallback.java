/*
 * Receives the list of events once a fetch has finished.
 */
package it.dev.novecolli.module.eventlist.interactor;

import it.dev.novecolli.model.Event;

import java.util.List;

public interface IEventListInteractorCallback {

    void onFetchEventsFinished(List<Event> events);

}
