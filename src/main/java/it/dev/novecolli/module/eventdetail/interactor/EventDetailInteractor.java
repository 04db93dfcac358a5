/*
 * Loads one event by id and reports it later through a callback.
 */
package it.dev.novecolli.module.eventdetail.interactor;

public interface EventDetailInteractor {
    void fetchEventDetail(long eventId, EventDetailInteractorCallback callback);
}
