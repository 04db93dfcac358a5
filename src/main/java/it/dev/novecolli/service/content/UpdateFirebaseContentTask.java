/*
 * Reads race data from Firebase Remote Config into the local stores and reports one combined
 * status. start fetches and activates the config. Its completion listener then runs five steps in
 * a fixed order: tracking system, race date and edition, sponsors, average speeds and race info.
 * Each step reads config values, may swap a value for the content of a bundled JSON file, parses
 * it with the shared Jackson mapper and writes the result to its store.
 */
package it.dev.novecolli.service.content;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import it.dev.novecolli.R;
import it.dev.novecolli.model.RaceInfo;
import it.dev.novecolli.model.Speed;
import it.dev.novecolli.model.Sponsor;
import it.dev.novecolli.store.AverageSpeedStore;
import it.dev.novecolli.store.CheckPointStore;
import it.dev.novecolli.store.ParticipantStore;
import it.dev.novecolli.store.RaceInfoStore;
import it.dev.novecolli.store.SponsorStore;
import it.dev.novecolli.store.TrackingSystemStore;
import it.dev.novecolli.util.Json;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class UpdateFirebaseContentTask {
    private static final String TAG = UpdateFirebaseContentTask.class.getSimpleName();

    private static final String FIREBASE_AVG_SPEEDS_KEY = "avg_speeds";
    /**
     * Formatted with the locale suffix, giving race_data_v2_it or race_data_v2_en; the sponsor key
     * below gets the suffix appended directly.
     */
    private static final String FIREBASE_RACE_DATA_KEY = "race_data_v2_%s";
    private static final String FIREBASE_SPONSOR_KEY = "sponsor_data_";

    private static final String FIREBASE_RACE_DATE = "race_date";
    private static final String FIREBASE_RACE_EDITION = "race_edition";

    /**
     * getLocaleSuffix returns IT_SUFFIX only for the Italian-Italy locale and FALLBACK_SUFFIX
     * otherwise.
     */
    private static final String IT_SUFFIX = "it";
    private static final String FALLBACK_SUFFIX = "en";

    interface Callback {
        void onGetFirebaseInfoFinished(StatusCode status);
    }

    private Context mContext;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    private AverageSpeedStore mAverageSpeedStore;
    private CheckPointStore mCheckPointStore;
    private ParticipantStore mParticipantStore;
    private SponsorStore mSponsorStore;
    private RaceInfoStore mRaceInfoStore;
    private TrackingSystemStore mTrackingSystemStore;

    private ObjectMapper mObjectMapper;

    private Callback mCallback;

    UpdateFirebaseContentTask(Context context, FirebaseRemoteConfig firebaseRemoteConfig,
                              AverageSpeedStore averageSpeedStore, CheckPointStore checkPointStore,
                              ParticipantStore participantStore, SponsorStore sponsorStore,
                              RaceInfoStore raceInfoStore, TrackingSystemStore trackingSystemStore,
                              Callback callback) {
        this.mContext = context;

        this.mFirebaseRemoteConfig = firebaseRemoteConfig;

        this.mAverageSpeedStore = averageSpeedStore;
        this.mCheckPointStore = checkPointStore;
        this.mParticipantStore = participantStore;
        this.mSponsorStore = sponsorStore;
        this.mRaceInfoStore = raceInfoStore;
        this.mTrackingSystemStore = trackingSystemStore;

        this.mObjectMapper = new ObjectMapper();

        this.mCallback = callback;
    }

    public void start() {
        // The listener runs whether or not the fetch succeeded, so after a failed fetch the steps
        // read the values already active in Remote Config, or its defaults.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Log.d(TAG, "FirebaseRemoteConfig config params updated: "
                        + task.getResult());
            } else {
                Log.e(TAG, "FirebaseRemoteConfig fetch failed", task.getException());
            }

            // Each step is called and its result collected before the check, so a step that
            // returns false never stops the later ones.
            List<Boolean> updateFlags = new ArrayList<>();

            updateFlags.add(updateTrackingSystemData());
            updateFlags.add(updateRaceDateAndEdition());
            updateFlags.add(updateSponsors());
            updateFlags.add(updateAvgSpeeds());
            updateFlags.add(updateRaceInfo());

            // One step returning true is enough for FIREBASE_UPDATE; the error code is sent only
            // when every step returned false.
            if (updateFlags.contains(Boolean.TRUE)) {
                mCallback.onGetFirebaseInfoFinished(StatusCode.FIREBASE_UPDATE);
            } else {
                mCallback.onGetFirebaseInfoFinished(StatusCode.FIREBASE_UPDATE_ERROR);
            }
        });
    }

    /**
     * Stores the tracking-system switch and the external app URL, both read under keys taken from
     * string resources. Turning tracking off also clears checkpoints and participants. Returns
     * true in every case.
     */
    private boolean updateTrackingSystemData() {
        String trackingSystemKey = mContext.getString(R.string.firebase_tracking_system_key);
        boolean trackingSystemEnabled = mFirebaseRemoteConfig.getBoolean(trackingSystemKey);

        String trackingExternalAppUrlKey = mContext.getString(
                R.string.firebase_tracking_system_external_app_url_key);
        String trackingExternalAppUrl = mFirebaseRemoteConfig.getString(trackingExternalAppUrlKey);

        mTrackingSystemStore.setTrackingSystemEnabled(trackingSystemEnabled);
        mTrackingSystemStore.setTrackingExternalAppUrl(trackingExternalAppUrl);

        if (!trackingSystemEnabled) {
            mCheckPointStore.clear();
            mParticipantStore.clearParticipants();
        }

        return true;
    }

    private boolean updateRaceDateAndEdition() {
        long raceDate = mFirebaseRemoteConfig.getLong(UpdateFirebaseContentTask.FIREBASE_RACE_DATE);
        // Remote Config returns integers as long; the edition is narrowed to int, so values
        // outside int range wrap.
        int raceEdition = (int) mFirebaseRemoteConfig.getLong(
                UpdateFirebaseContentTask.FIREBASE_RACE_EDITION);

        mRaceInfoStore.storeRaceDate(raceDate);
        mRaceInfoStore.storeRaceEdition(raceEdition);

        return true;
    }

    /**
     * Replaces the stored sponsors with those under the locale-specific sponsor key. Returns false
     * when the source ends up null or parsing throws, true otherwise.
     */
    private boolean updateSponsors() {
        String sponsorSourceValue =
                mFirebaseRemoteConfig.getString(FIREBASE_SPONSOR_KEY + getLocaleSuffix());
        // A value that Json.isJsonFileName accepts is treated as a file name in
        // Json.JSON_FIREBASE_FOLDER and replaced by what Json.loadFromAsset returns for it.
        if (Json.isJsonFileName(sponsorSourceValue)) {
            sponsorSourceValue = Json.loadFromAsset(mContext, Json.JSON_FIREBASE_FOLDER, sponsorSourceValue);
        }

        if (sponsorSourceValue == null) {
            return false;
        }

        try {
            FirebaseSponsors sponsors =
                    mObjectMapper.readValue(sponsorSourceValue, FirebaseSponsors.class);

            // A JSON null literal parses to null, which keeps the current sponsors but still
            // counts as success; clearing happens only after parsing succeeded.
            if (sponsors != null) {
                mSponsorStore.clear();

                for (Sponsor sponsor : sponsors.getSponsors()) {
                    mSponsorStore.storeSponsor(sponsor);
                }
            }

            return true;
        } catch (IOException ex) {
            Log.e(TAG, "Error occurred while updating sponsors", ex);
        }

        return false;
    }

    /**
     * Reads the avg_speeds value, which has no locale suffix, resolves it like the other sources
     * and passes each parsed Speed to the average speed store. Returns false on a null source or
     * an IOException from Jackson.
     */
    private boolean updateAvgSpeeds() {
        String avgSpeedSourceValue = mFirebaseRemoteConfig.getString(FIREBASE_AVG_SPEEDS_KEY);
        if (Json.isJsonFileName(avgSpeedSourceValue)) {
            avgSpeedSourceValue = Json.loadFromAsset(mContext, Json.JSON_FIREBASE_FOLDER, avgSpeedSourceValue);
        }

        if (avgSpeedSourceValue == null) {
            return false;
        }

        try {
            FirebaseAvgSpeeds firebaseAvgSpeeds =
                    mObjectMapper.readValue(avgSpeedSourceValue, FirebaseAvgSpeeds.class);

            if (firebaseAvgSpeeds != null) {
                for (Speed speed : firebaseAvgSpeeds.getAvgSpeeds()) {
                    mAverageSpeedStore.storeSpeed(speed);
                }
            }

            return true;
        } catch (IOException ex) {
            Log.e(TAG, "Error occurred while updating avg speeds", ex);
        }

        return false;
    }

    /**
     * Parses the locale-specific race data value as a JSON array of RaceInfo and hands the whole
     * array to the race info store in one call.
     */
    private boolean updateRaceInfo() {
        String raceInfoSourceValue =
                mFirebaseRemoteConfig.getString(String.format(FIREBASE_RACE_DATA_KEY,
                        getLocaleSuffix()));
        if (Json.isJsonFileName(raceInfoSourceValue)) {
            raceInfoSourceValue = Json.loadFromAsset(mContext, Json.JSON_FIREBASE_FOLDER, raceInfoSourceValue);
        }

        if (raceInfoSourceValue == null) {
            return false;
        }

        try {
            RaceInfo[] raceInfos =
                    mObjectMapper.readValue(raceInfoSourceValue, RaceInfo[].class);
            mRaceInfoStore.storeRaceInfos(raceInfos);
            return true;
        } catch (IOException ex) {
            Log.e(TAG, "Error occurred while updating race infos", ex);
        }

        return false;
    }

    /**
     * Takes the first configured locale on API 24 and later, and the single legacy locale field
     * before that.
     */
    private String getLocaleSuffix() {
        Locale appLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            appLocale = mContext.getResources().getConfiguration().getLocales().get(0);
        } else {
            appLocale = mContext.getResources().getConfiguration().locale;
        }

        // Locale.ITALY is language it with country IT, so only an exact it_IT match gives it;
        // it_CH or plain it fall back to en.
        return Locale.ITALY.equals(appLocale) ? IT_SUFFIX : FALLBACK_SUFFIX;
    }
}
