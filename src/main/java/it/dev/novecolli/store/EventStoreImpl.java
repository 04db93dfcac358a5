/*
 * Persists Event objects as Jackson JSON in a private SharedPreferences file, keyed by the event
 * id as a decimal string. storeEvent adds or replaces an entry, getEvent parses the entry for one
 * id, getEvents parses all entries and orders them with Event.DATE_COMPARATOR, and clear removes
 * everything. The preferences instance is opened once in init during construction and reused by
 * every method.
 */
package it.dev.novecolli.store;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import it.dev.novecolli.model.Event;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class EventStoreImpl implements EventStore {

    private static final String SHARED_PREFERENCES_NAME = "_eventsPreferences";

    private Application mApplication;
    private ObjectMapper mObjectMapper;
    private SharedPreferences mSharedPreferences;

    public EventStoreImpl(Application application) {
        mApplication = application;
        mObjectMapper = new ObjectMapper();
        init();
    }

    /**
     * The package name is used as a prefix, giving a file separate from the other stores.
     */
    private void init() {
        String sharedPreferencesName = mApplication.getPackageName() + SHARED_PREFERENCES_NAME;
        mSharedPreferences = mApplication.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
    }

    @Override
    public Event getEvent(long id) {
        Event event = null;

        try {
            // A missing id falls back to the string "null", which Jackson reads as a null Event;
            // an unparsable entry is logged in the catch, so both cases return null.
            String eventJson = mSharedPreferences.getString(String.valueOf(id), JSONObject.NULL.toString());
            event = mObjectMapper.readValue(eventJson, Event.class);
        } catch (IOException e) {
            Log.e(TAG, "Error while getting event with id " + id + "from preferences!", e);
        }

        return event;
    }

    @Override
    public List<Event> getEvents() {
        List<Event> events = new ArrayList<>();

        String eventJson;
        Event event;

        try {
            // A parse failure stops the loop; events read earlier are still sorted and returned.
            for (String key : mSharedPreferences.getAll().keySet()) {
                eventJson = mSharedPreferences.getString(key, JSONObject.NULL.toString());
                if (!TextUtils.isEmpty(eventJson)) {
                    event = mObjectMapper.readValue(eventJson, Event.class);
                    events.add(event);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Error while getting events from preferences!", e);
        }

        Collections.sort(events, Event.DATE_COMPARATOR);

        return events;
    }

    @Override
    public void storeEvent(Event event) {
        try {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            String eventJson = mObjectMapper.writeValueAsString(event);
            // An event with an existing id overwrites the stored one.
            editor.putString(String.valueOf(event.getId()), eventJson);
            editor.apply();
        } catch (JsonProcessingException e) {
            Log.e(TAG, "Error while storing event!", e);
        }
    }

    @Override
    public void clear() {
        mSharedPreferences.edit().clear().apply();
    }
}
