/*
 * Stores two settings in a private SharedPreferences file named from the package: whether the
 * tracking system is enabled and the external app URL. Each getter reads its key with a default
 * and each setter writes it through apply(), so a read right after a set sees the new value.
 */
package it.dev.novecolli.store;

import android.content.Context;
import android.content.SharedPreferences;

public class TrackingSystemStoreImpl implements TrackingSystemStore {

    private static final String SHARED_PREFERENCES_NAME = "_trackingSystem";
    private static final String SHARED_PREFERENCES_ENABLED_KEY = "trackingSystemEnabled";
    private static final String SHARED_PREFERENCES_EXTERNAL_URL_KEY = "trackingSystemExternalUrl";

    private Context mContext;
    private SharedPreferences mSharedPreferences;

    public TrackingSystemStoreImpl(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        String sharedPreferencesName = mContext.getPackageName() + SHARED_PREFERENCES_NAME;
        mSharedPreferences = mContext.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isTrackingSystemEnabled() {
        // Defaults to false until setTrackingSystemEnabled has been called.
        return mSharedPreferences.getBoolean(SHARED_PREFERENCES_ENABLED_KEY, false);
    }

    @Override
    public void setTrackingSystemEnabled(boolean enabled) {
        mSharedPreferences.edit().putBoolean(SHARED_PREFERENCES_ENABLED_KEY, enabled).apply();
    }

    @Override
    public String getTrackingExternalAppUrl() {
        // Returns an empty string when no URL has been set.
        return mSharedPreferences.getString(SHARED_PREFERENCES_EXTERNAL_URL_KEY, "");
    }

    @Override
    public void setTrackingExternalAppUrl(String url) {
        mSharedPreferences.edit().putString(SHARED_PREFERENCES_EXTERNAL_URL_KEY, url).apply();
    }
}
