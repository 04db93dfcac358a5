/*
 * Loads an event from EventStore on a worker thread and delivers it to the callback on the main
 * thread, using a new AsyncTask for each request.
 */
package it.dev.novecolli.module.eventdetail.interactor;

import android.os.AsyncTask;

import it.dev.novecolli.model.Event;
import it.dev.novecolli.store.EventStore;

public class EventDetailInteractorImpl implements EventDetailInteractor {

  private EventStore mEventsStore;

  public EventDetailInteractorImpl(EventStore eventsStore) {
    mEventsStore = eventsStore;
  }

  @Override
  public void fetchEventDetail(final long eventId, final EventDetailInteractorCallback callback) {

    //obtain the event from storage
    final AsyncTask<Void, Void, Event> fetchTask = new AsyncTask<Void, Void, Event>() {
      @Override
      protected Event doInBackground(Void... voids) {
        // Worker thread, so the store read stays off the UI thread.
        return mEventsStore.getEvent(eventId);
      }

      @Override
      protected void onPostExecute(Event event) {
        // Runs on the main thread, so the callback may update views directly.
        callback.onFetchEventDetailInteractorFinished(event);
      }

    };
    fetchTask.execute();
  }
}
