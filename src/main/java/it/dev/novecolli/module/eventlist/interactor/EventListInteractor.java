/*
 * Loads events from the EventStore on an AsyncTask background thread, optionally keeps only one
 * event type, and passes the list to the callback from onPostExecute on the main thread. Each
 * fetchEvents call starts its own task.
 */
package it.dev.novecolli.module.eventlist.interactor;

import android.os.AsyncTask;

import it.dev.novecolli.model.Event;
import it.dev.novecolli.store.EventStore;

import java.util.ArrayList;
import java.util.List;

public class EventListInteractor implements IEventListInteractor {

    private EventStore mEventsStore;

    public EventListInteractor(EventStore eventStore) {
        mEventsStore = eventStore;
    }

    @Override
    public void fetchEvents(final int type, final IEventListInteractorCallback callback) {
        new AsyncTask<Void, Void, List<Event>>() {
            @Override
            protected List<Event> doInBackground(Void... voids) {
                List<Event> eventsList = mEventsStore.getEvents();
                // A type of 0 or an empty store list returns the store's own list; any other type
                // builds a new list. getEvents must return non-null.
                if (eventsList.isEmpty() || type == 0) {
                    return eventsList;
                } else {
                    // filter 1 keeps events of type 2, any other filter keeps type 1
                    int newType = type == 1 ? 2 : 1;
                    List<Event> eventsFiltered = new ArrayList<>();
                    for (Event event : eventsList) {
                        // Example: filter 1 over events of types 1, 2 and 2 yields the two type-2
                        // events.
                        if (event.getType() == newType) {
                            eventsFiltered.add(event);
                        }
                    }
                    return eventsFiltered;
                }
            }

            @Override
            protected void onPostExecute(List<Event> events) {
                callback.onFetchEventsFinished(events);
            }
        }.execute();
    }

}
