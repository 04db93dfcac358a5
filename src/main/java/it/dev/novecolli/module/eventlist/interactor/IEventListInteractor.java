/*
 * Starts an asynchronous event fetch for a type filter and reports the result through the
 * callback.
 */
package it.dev.novecolli.module.eventlist.interactor;

public interface IEventListInteractor {

    void fetchEvents(int type, IEventListInteractorCallback callback);

}
