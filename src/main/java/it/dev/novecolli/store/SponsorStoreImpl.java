/*
 * Persists Sponsor objects as Jackson JSON in a private SharedPreferences file keyed by sponsor id
 * in decimal form. storeSponsor adds or replaces one entry through apply(), getSponsors parses
 * every entry and orders the list with Sponsor.ORDER_COMPARATOR, and clear empties the file.
 */
package it.dev.novecolli.store;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import it.dev.novecolli.model.Sponsor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SponsorStoreImpl implements SponsorStore {

    private static final String SHARED_PREFERENCES_NAME = "_sponsorsPreferences";

    private Application mApplication;
    private ObjectMapper mObjectMapper;
    private SharedPreferences mSharedPreferences;

    public SponsorStoreImpl(Application application) {
        mApplication = application;
        mObjectMapper = new ObjectMapper();
        init();
    }

    /**
     * The file name is the package name plus a suffix, keeping sponsors apart from the other
     * stores' files.
     */
    private void init() {
        String sharedPreferencesName = mApplication.getPackageName() + SHARED_PREFERENCES_NAME;
        mSharedPreferences = mApplication.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
    }

    @Override
    public List<Sponsor> getSponsors() {
        List<Sponsor> sponsors = new ArrayList<>();

        String sponsorJson;
        Sponsor sponsor;

        try {
            // A parse failure exits the loop through the catch; sponsors parsed before it are
            // still sorted and returned, and an empty file gives an empty list.
            for (String key : mSharedPreferences.getAll().keySet()) {
                sponsorJson = mSharedPreferences.getString(key, "");
                if (!TextUtils.isEmpty(sponsorJson)) {
                    sponsor = mObjectMapper.readValue(sponsorJson, Sponsor.class);
                    sponsors.add(sponsor);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Error while getting sponsors from preferences!", e);
        }

        // Sorting runs after the catch, so even a partial list comes back ordered rather than in
        // getAll() iteration order.
        Collections.sort(sponsors, Sponsor.ORDER_COMPARATOR);

        return sponsors;
    }

    @Override
    public void storeSponsor(Sponsor sponsor) {
        try {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            String sponsorJson = mObjectMapper.writeValueAsString(sponsor);
            // A sponsor with an id already stored overwrites the earlier entry.
            editor.putString(String.valueOf(sponsor.getId()), sponsorJson);
            editor.apply();
        } catch (JsonProcessingException e) {
            Log.e(TAG, "Error while storing sponsor!", e);
        }
    }

    @Override
    public void clear() {
        mSharedPreferences.edit().clear().apply();
    }
}
