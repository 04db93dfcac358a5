/*
 * Receives the event an interactor fetched, once the fetch has ended.
 */
package it.dev.novecolli.module.eventdetail.interactor;

import it.dev.novecolli.model.Event;

public interface EventDetailInteractorCallback {
    void onFetchEventDetailInteractorFinished(Event event);
}
