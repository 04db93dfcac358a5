/*
 * Contract for storing events, fetching one by id, and listing all of them.
 */
package it.dev.novecolli.store;

import it.dev.novecolli.model.Event;

import java.util.List;

public interface EventStore {
    String TAG = EventStore.class.getSimpleName();

    Event getEvent(long id);

    List<Event> getEvents();

    void storeEvent(Event event);

    void clear();
}
