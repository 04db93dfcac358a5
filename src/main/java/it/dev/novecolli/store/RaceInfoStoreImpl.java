/*
 * Holds three values in one private SharedPreferences file under fixed keys: the race date as a
 * long, the edition as an int, and the RaceInfo array as one Jackson JSON string. Each getter
 * reads its own key with a default, each store method writes only its own key through apply(), and
 * clear removes all three at once.
 */
package it.dev.novecolli.store;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import it.dev.novecolli.model.RaceInfo;

import java.io.IOException;

public class RaceInfoStoreImpl implements RaceInfoStore {

    private static final String SHARED_PREFERENCES_NAME = "_raceInfoPreferences";

    private static final String SHARED_PREFERENCES_KEY_RACE_INFO = "raceInfo";
    private static final String SHARED_PREFERENCES_KEY_RACE_DATE = "raceDate";
    private static final String SHARED_PREFERENCES_KEY_RACE_EDITION = "raceEdition";

    private Application mApplication;
    private ObjectMapper mObjectMapper;
    private SharedPreferences mSharedPreferences;

    public RaceInfoStoreImpl(Application application) {
        mApplication = application;
        mObjectMapper = new ObjectMapper();
        init();
    }

    private void init() {
        String sharedPreferencesName = mApplication.getPackageName() + SHARED_PREFERENCES_NAME;
        mSharedPreferences = mApplication.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
    }

    @Override
    public long getRaceDate() {
        // Returns 0 when no date was stored; the unit is whatever callers passed to storeRaceDate.
        return mSharedPreferences.getLong(SHARED_PREFERENCES_KEY_RACE_DATE, 0);
    }

    @Override
    public void storeRaceDate(long raceDate) {
        mSharedPreferences.edit().putLong(SHARED_PREFERENCES_KEY_RACE_DATE, raceDate).apply();
    }

    @Override
    public int getRaceEdition() {
        // Returns 0 when no edition was stored.
        return mSharedPreferences.getInt(SHARED_PREFERENCES_KEY_RACE_EDITION, 0);
    }

    @Override
    public void storeRaceEdition(int raceEdition) {
        mSharedPreferences.edit().putInt(SHARED_PREFERENCES_KEY_RACE_EDITION, raceEdition).apply();
    }

    @Override
    public RaceInfo[] getRaceInfos() {
        // Starts as an empty array so callers get a non-null result when the key is missing, empty
        // or unparsable.
        RaceInfo[] raceInfos = new RaceInfo[]{};

        try {
            String json = mSharedPreferences.getString(SHARED_PREFERENCES_KEY_RACE_INFO, "");
            if (!TextUtils.isEmpty(json))
                raceInfos = mObjectMapper.readValue(json, RaceInfo[].class);
        } catch (IOException e) {
            Log.e(TAG, "Error while getting race info from preferences!", e);
        }

        return raceInfos;
    }

    @Override
    public void storeRaceInfos(RaceInfo[] raceInfos) {
        try {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            // The whole array is written as one value, so each call replaces every previously
            // stored RaceInfo.
            editor.putString(SHARED_PREFERENCES_KEY_RACE_INFO, mObjectMapper.writeValueAsString(raceInfos));
            editor.apply();
        } catch (JsonProcessingException e) {
            Log.e(TAG, "Error while storing race info!", e);
        }
    }

    @Override
    public void clear() {
        // Clearing also resets the date and edition to their 0 defaults.
        mSharedPreferences.edit().clear().apply();
    }
}
