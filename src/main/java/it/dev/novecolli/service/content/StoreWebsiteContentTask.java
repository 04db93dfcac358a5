/*
 * Parses the announcements and events arrays of a website JSON object off the main thread and
 * rewrites the event store with them. The constructor sets up a Jackson mapper with a
 * day/month/year date format. doInBackground reads both arrays, maps them to Event arrays, clears
 * the store and saves each kind with its type code. onPostExecute then hands the resulting status
 * to the callback on the main thread. Any JSON or mapping error yields UPDATE_ERROR instead of
 * UPDATE_FINISHED.
 */
package it.dev.novecolli.service.content;

import android.os.AsyncTask;
import android.util.Log;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import it.dev.novecolli.model.Event;
import it.dev.novecolli.store.EventStore;
import it.dev.novecolli.util.Json;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StoreWebsiteContentTask extends AsyncTask<Void, Void, StatusCode> {
    private static final String TAG = StoreWebsiteContentTask.class.getSimpleName();

    /**
     * Jackson applies this pattern to every date field of Event, so dates must arrive as
     * day/month/four-digit-year strings.
     */
    private static final SimpleDateFormat EVENT_DATE_FORMAT =
            new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    private Callback mCallback;
    private JSONObject mInfoJson;
    private EventStore mEventsStore;
    private ObjectMapper mObjectMapper;

    interface Callback {
        void onSaveInfoFinished(StatusCode status);
    }

    StoreWebsiteContentTask(JSONObject infoJson, EventStore eventStore, Callback callback) {
        this.mInfoJson = infoJson;
        this.mEventsStore = eventStore;
        this.mCallback = callback;

        mObjectMapper = new ObjectMapper();
        mObjectMapper.setDateFormat(EVENT_DATE_FORMAT);
    }

    @Override
    protected StatusCode doInBackground(Void... voids) {
        try {
            JSONArray announcementsJsonArray = mInfoJson.getJSONArray(Json.ANNOUNCEMENTS);
            // getJSONArray throws JSONException when either key is missing or not an array, so
            // both arrays must exist before anything is stored.
            JSONArray eventsJsonArray = mInfoJson.getJSONArray(Json.EVENTS);

            Event[] announcements = mObjectMapper.readValue(
                    announcementsJsonArray.toString(), Event[].class);
            Event[] events = mObjectMapper.readValue(
                    eventsJsonArray.toString(), Event[].class);

            // The store is cleared only after both arrays have been mapped, so a parse or mapping
            // failure above leaves the previous events in place.
            mEventsStore.clear();
            // type 1 = announcement, type 2 = event
            saveEvents(announcements, 1);
            saveEvents(events, 2);
        } catch (JSONException ex) {
            Log.e(TAG, "Error on creating Json objects!", ex);
            return StatusCode.UPDATE_ERROR;
        } catch (JsonParseException ex) {
            Log.e(TAG, "Error on parsing Json fields!", ex);
            return StatusCode.UPDATE_ERROR;
        } catch (JsonMappingException ex) {
            Log.e(TAG, "Error on mapping Json fields!", ex);
            return StatusCode.UPDATE_ERROR;
        } catch (IOException ex) {
            Log.e(TAG, "Error on reading Json fields!", ex);
            return StatusCode.UPDATE_ERROR;
        }

        return StatusCode.UPDATE_FINISHED;
    }

    @Override
    protected void onPostExecute(StatusCode status) {
        // Runs on the main thread with the value returned by doInBackground.
        mCallback.onSaveInfoFinished(status);
    }

    /**
     * A null array stores nothing. Each event's id is taken from its element-language element id,
     * so an event without element-language data is skipped.
     */
    private void saveEvents(Event[] events, int type) {
        if (events != null) {
            for (Event e : events) {
                if (e.getElementLanguage() == null) {
                    continue;
                }
                e.setId(e.getElementLanguage().getElementId());
                e.setType(type);

                mEventsStore.storeEvent(e);
            }
        }
    }
}
