/*
 * Persists LastUpdate objects as Jackson JSON in a private SharedPreferences file, with one entry
 * per integer key in decimal form. getLastUpdate reads and parses a single entry, storeLastUpdate
 * serializes and writes one with apply(), and clear empties the file.
 */
package it.dev.novecolli.store;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import it.dev.novecolli.model.LastUpdate;

import java.io.IOException;

import org.json.JSONObject;

public class LastUpdateStoreImpl implements LastUpdateStore {

    private static final String SHARED_PREFERENCES_NAME = "_lastUpdatePreferences";

    private Application mApplication;
    private ObjectMapper mObjectMapper;
    private SharedPreferences mSharedPreferences;

    public LastUpdateStoreImpl(Application application) {
        mApplication = application;
        mObjectMapper = new ObjectMapper();
        init();
    }

    private void init() {
        String sharedPreferencesName = mApplication.getPackageName() + SHARED_PREFERENCES_NAME;
        mSharedPreferences = mApplication.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
    }

    @Override
    public LastUpdate getLastUpdate(int type) {
        LastUpdate lastUpdate = null;

        try {
            // An absent key yields the string "null", which Jackson parses to null; a parse error
            // is logged and also leaves the result null.
            String lastUpdateJson = mSharedPreferences.getString(String.valueOf(type), JSONObject.NULL.toString());
            lastUpdate = mObjectMapper.readValue(lastUpdateJson, LastUpdate.class);
        } catch (IOException e) {
            Log.e(TAG, "Error while getting last update of type " + type + "from preferences!", e);
        }
        return lastUpdate;
    }

    @Override
    public void storeLastUpdate(LastUpdate lastUpdate) {
        try {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            String lastUpdateJson = mObjectMapper.writeValueAsString(lastUpdate);
            // The entry key is the record's language id, and getLastUpdate reads the key built
            // from its type argument, so a record is found only when the two numbers match.
            editor.putString(String.valueOf(lastUpdate.getLanguageId()), lastUpdateJson);
            editor.apply();
        } catch (JsonProcessingException e) {
            Log.e(TAG, "Error while storing last update!", e);
        }
    }

    @Override
    public void clear() {
        mSharedPreferences.edit().clear().apply();
    }
}
