/*
 * Asks the race website, once per start call, for its info JSON in Italian or English, chosen from
 * the default locale, and decides whether local content is stale. The last-update timestamp in the
 * body is parsed with two date patterns, compared with the record in LastUpdateStore, and turned
 * into UPDATE_STARTED, UP_TO_DATE or CHECK_FOR_UPDATE_ERROR. When an update is due, the new
 * timestamp is stored right away. Network failures, bad bodies and parse errors are all reported
 * to the callback as error results.
 */
package it.dev.novecolli.service.content;

import android.text.TextUtils;
import android.util.Log;

import it.dev.novecolli.model.LanguageId;
import it.dev.novecolli.model.LastUpdate;
import it.dev.novecolli.store.LastUpdateStore;
import it.dev.novecolli.util.Json;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

class CheckForWebsiteContentUpdateTask {

    private static final String TAG = CheckForWebsiteContentUpdateTask.class.getSimpleName();

    /**
     * Locale segments for the request path; the choice uses the same rule as getLanguageId, so the
     * stored record matches the content fetched.
     */
    private static final String LOCALE_IT = "it-IT";

    private static final String LOCALE_EN = "en-GB";

    /**
     * HH is the 24-hour field. The second format differs only in using dots between the time
     * parts.
     */
    private static final String LAST_UPDATE_MAIN_DATE_FORMAT = "dd/MM/yyyy HH:mm:ss";

    private static final String LAST_UPDATE_SECOND_DATE_FORMAT = "dd/MM/yyyy HH.mm.ss";

    private ContentApi mContentApi;

    private LastUpdateStore mLastUpdateStore;

    private CheckForWebsiteContentUpdateCallback mCallback;

    /**
     * The base URL comes from the system property when it is set, else from ContentApi.API_URL; no
     * converter is added, so calls return the raw ResponseBody.
     */
    CheckForWebsiteContentUpdateTask(LastUpdateStore lastUpdateStore,
                                     CheckForWebsiteContentUpdateCallback callback) {
        mLastUpdateStore = lastUpdateStore;
        mCallback = callback;

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(ContentApi.API_URL_PROPERTY, ContentApi.API_URL))
                .build();
        mContentApi = retrofit.create(ContentApi.class);
    }

    public void start() {
        String localeTag;
        // Only a default locale equal to Locale.ITALY (it_IT) gets Italian; it_CH or plain it fall
        // to English.
        if (Locale.getDefault().equals(Locale.ITALY)) {
            localeTag = LOCALE_IT;
        } else {
            localeTag = LOCALE_EN;
        }
        Call<ResponseBody> call = mContentApi.getInfo(localeTag);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String responseText = null;
                try {
                    // A non-success response has a null body, so this throws, is logged, and
                    // leaves responseText null, which processResponse turns into an error result.
                    responseText = response.body().string();
                } catch (Exception e) {
                    Log.e(TAG, "Error on networking call for getting info!", e);
                }
                mCallback.onCheckForUpdateFinished(processResponse(responseText));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "Error on networking call for getting info!", t);
                mCallback.onCheckForUpdateFinished(createErrorResult());
            }
        });
    }

    private CheckForWebsiteContentUpdateResult createErrorResult() {
        return new CheckForWebsiteContentUpdateResult(StatusCode.CHECK_FOR_UPDATE_ERROR, null);
    }

    private CheckForWebsiteContentUpdateResult processResponse(String responseText) {
        if (TextUtils.isEmpty(responseText)) {
            return createErrorResult();
        }
        JSONObject infoJson = null;
        StatusCode statusCode;
        try {
            int languageId = getLanguageId();
            infoJson = new JSONObject(responseText);
            String lastUpdateTimestamp = infoJson.getString(Json.LAST_UPDATE);

            // The main pattern fails at the first dot of a dot-separated time and returns null,
            // which triggers the second pattern; a parsed year of 1 or less counts as unparsed
            // too.
            Date lastUpdate = getRemoteLastUpdate(
                    lastUpdateTimestamp,
                    new SimpleDateFormat(LAST_UPDATE_MAIN_DATE_FORMAT, Locale.getDefault()));
            if (lastUpdate == null || getYear(lastUpdate) <= 1) {
                lastUpdate = getRemoteLastUpdate(
                        lastUpdateTimestamp,
                        new SimpleDateFormat(LAST_UPDATE_SECOND_DATE_FORMAT, Locale.getDefault()));
            }
            if (lastUpdate == null || getYear(lastUpdate) <= 1) {
                Log.e(TAG, "Error on parsing lastUpdate!");
                return createErrorResult();
            }

            // Order matters: isUpdateNeeded runs first, so a differing language starts an update
            // even when the times match.
            LastUpdate localLastUpdate = mLastUpdateStore.getLastUpdate(languageId);

            if (isUpdateNeeded(localLastUpdate, lastUpdate, languageId)) {
                statusCode = StatusCode.UPDATE_STARTED;
                storeLocalLastUpdate(lastUpdate, languageId);
            } else if (isUpToDate(localLastUpdate, lastUpdate)) {
                statusCode = StatusCode.UP_TO_DATE;
            } else {
                // Reached when the local date is newer than the remote one in the same language;
                // clearing means the next check finds no record and starts an update.
                mLastUpdateStore.clear();
                statusCode = StatusCode.CHECK_FOR_UPDATE_ERROR;
            }

        } catch (JSONException e) {
            Log.e(TAG, "Error on parsing json!", e);
            statusCode =  StatusCode.CHECK_FOR_UPDATE_ERROR;
        }
        return new CheckForWebsiteContentUpdateResult(statusCode, infoJson);
    }

    private Date getRemoteLastUpdate(String lastUpdateTimestamp, DateFormat dateFormat) {
        try {
            return dateFormat.parse(lastUpdateTimestamp);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Uses the default Calendar and time zone; null yields -1, which the callers' year check also
     * rejects.
     */
    private int getYear(Date date) {
        if (date == null) {
            return -1;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    private int getLanguageId() {
        int languageId;
        if (Locale.getDefault().equals(Locale.ITALY)) {
            languageId = LanguageId.ITALIAN;
        } else {
            languageId = LanguageId.ENGLISH;
        }

        return languageId;
    }

    /**
     * Expects a stored record to have a non-null date. Example: a local time equal to the remote
     * one but in a different language still returns true.
     */
    private boolean isUpdateNeeded(LastUpdate localLastUpdate, Date lastUpdate, int languageId) {
        return localLastUpdate == null
                || localLastUpdate.getDate().getTime() < lastUpdate.getTime()
                || localLastUpdate.getLanguageId() != languageId;
    }

    private boolean isUpToDate(LastUpdate localLastUpdate, Date lastUpdate) {
        return localLastUpdate != null
                && localLastUpdate.getDate().getTime() == lastUpdate.getTime();
    }

    /**
     * Records the remote timestamp as soon as an update is decided, calling clear() first and then
     * storing the one new record.
     */
    private void storeLocalLastUpdate(Date lastUpdate, int languageId) {
        LastUpdate localLastUpdate = createLastUpdate(lastUpdate, languageId);
        mLastUpdateStore.clear();
        mLastUpdateStore.storeLastUpdate(localLastUpdate);
    }

    private LastUpdate createLastUpdate(Date lastUpdate, int languageId) {
        final LastUpdate localLastUpdate = new LastUpdate();
        localLastUpdate.setDate(lastUpdate);
        localLastUpdate.setLanguageId(languageId);
        return localLastUpdate;
    }

}
