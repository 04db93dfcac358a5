/*
 * Persists Speed objects as Jackson JSON strings in a private SharedPreferences file named after
 * the app package plus a fixed suffix, with one entry per checkpoint id. storeSpeed writes an
 * entry, loadSpeeds reads every entry back into a map keyed by checkpoint id, and clear empties
 * the file. Writes use apply(), so the in-memory preferences change at once while the disk write
 * happens later.
 */
package it.dev.novecolli.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import it.dev.novecolli.model.Speed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AverageSpeedStoreImpl implements AverageSpeedStore {

    private static final String TAG = AverageSpeedStoreImpl.class.getSimpleName();

    private static final String SHARED_PREFERENCES_NAME = "_avgSpeedsPreferences";

    private ObjectMapper mObjectMapper;
    private SharedPreferences mSharedPreferences;

    public AverageSpeedStoreImpl(Context context) {
        mObjectMapper = new ObjectMapper();
        String sharedPreferencesName = context.getPackageName() + SHARED_PREFERENCES_NAME;
        mSharedPreferences = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
    }

    @Override
    public Map<Integer, Speed> loadSpeeds() {
        Map<Integer, Speed> speeds = new HashMap<>();

        String speedJson;
        Speed speed;

        try {
            // A parse failure jumps to the catch and ends the loop, so only the entries read
            // before it are returned.
            for (String key : mSharedPreferences.getAll().keySet()) {
                speedJson = mSharedPreferences.getString(key, "");
                if (!TextUtils.isEmpty(speedJson)) {
                    speed = mObjectMapper.readValue(speedJson, Speed.class);
                    speeds.put(speed.getCheckPointId(), speed);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Error while getting speeds from preferences!", e);
        }

        return speeds;
    }

    @Override
    public void storeSpeed(Speed speed) {
        try {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            String speedJson = mObjectMapper.writeValueAsString(speed);
            // Keyed by the checkpoint id as a decimal string, so storing a second speed for the
            // same checkpoint replaces the first.
            editor.putString(String.valueOf(speed.getCheckPointId()), speedJson);
            editor.apply();
        } catch (JsonProcessingException e) {
            Log.e(TAG, "Error while storing speed!", e);
        }
    }

    @Override
    public void clear() {
        mSharedPreferences.edit().clear().apply();
    }
}
