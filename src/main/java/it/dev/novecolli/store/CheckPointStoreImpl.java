/*
 * Persists CheckPoint objects as Jackson JSON in a private SharedPreferences file, with one entry
 * per checkpoint id as a decimal string. storeCheckPoint adds or replaces an entry,
 * loadCheckPoints parses every entry into a list and sorts it if a comparator is given, and clear
 * removes all entries. Writes go through apply(), so reads made right after see the new values.
 */
package it.dev.novecolli.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import it.dev.novecolli.model.CheckPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CheckPointStoreImpl implements CheckPointStore {
    private static final String TAG = CheckPointStoreImpl.class.getSimpleName();

    private static final String SHARED_PREFERENCES_NAME = "_checkPointsPreferences";

    private ObjectMapper mObjectMapper;
    private SharedPreferences mSharedPreferences;

    public CheckPointStoreImpl(Context context) {
        mObjectMapper = new ObjectMapper();
        String sharedPreferencesName = context.getPackageName() + SHARED_PREFERENCES_NAME;
        mSharedPreferences = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
    }

    @Override
    public List<CheckPoint> loadCheckPoints(Comparator<CheckPoint> comparator) {
        List<CheckPoint> checkPoints = new ArrayList<>();

        String checkPointJson;
        CheckPoint checkPoint;

        try {
            // Any entry that fails to parse ends the loop; the list keeps what was read before it
            // and is still sorted and returned.
            for (String key : mSharedPreferences.getAll().keySet()) {
                checkPointJson = mSharedPreferences.getString(key, "");
                if (!TextUtils.isEmpty(checkPointJson)) {
                    checkPoint = mObjectMapper.readValue(checkPointJson, CheckPoint.class);
                    checkPoints.add(checkPoint);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Error while getting checkPoints from preferences!", e);
        }

        // With a null comparator the list stays in the iteration order of getAll(), which this
        // code does not fix.
        if (comparator != null)
            Collections.sort(checkPoints, comparator);

        return checkPoints;
    }

    @Override
    public void storeCheckPoint(CheckPoint checkPoint) {
        try {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            String checkPointJson = mObjectMapper.writeValueAsString(checkPoint);
            // Storing a checkpoint with an id already present overwrites the earlier entry.
            editor.putString(String.valueOf(checkPoint.getId()), checkPointJson);
            editor.apply();
        } catch (JsonProcessingException e) {
            Log.e(TAG, "Error while storing checkPoint!", e);
        }
    }

    @Override
    public void clear() {
        mSharedPreferences.edit().clear().apply();
    }
}
