/*
 * Talks to the tracking system over HTTP through Retrofit and Jackson, and stores fetched check
 * points locally. The constructor builds the Retrofit client once from string resources. Each
 * operation first checks connectivity and, when it is missing, calls the callback at once with
 * NETWORK_ERROR and sends no request. Otherwise it enqueues an asynchronous call and reports from
 * onResponse or onFailure, so the callback runs later on Retrofit's callback thread, the main
 * thread on Android. Transport failures go to onFailure and are reported as SERVER_ERROR.
 */
package it.dev.novecolli.service.trackingsystem;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import it.dev.novecolli.R;
import it.dev.novecolli.model.CheckPoint;
import it.dev.novecolli.model.Participant;
import it.dev.novecolli.service.ServiceError;
import it.dev.novecolli.store.CheckPointStore;
import it.dev.novecolli.util.Connectivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class TrackingSystemServiceImpl implements TrackingSystemService {

    private Context mContext;

    private TrackingSystemServiceApi mTrackingSystemServiceApi;

    private CheckPointStore mCheckPointStore;

    public TrackingSystemServiceImpl(Context context, CheckPointStore checkPointStore) {

        // Save members.
        mContext = context;
        mCheckPointStore = checkPointStore;

        // Create an api service instance.
        mTrackingSystemServiceApi = new Retrofit.Builder()
                .baseUrl(getServiceUrl(context))
                .addConverterFactory(JacksonConverterFactory.create())
                .build().create(TrackingSystemServiceApi.class);
    }

    private String getServiceUrl(Context context) {

        String serviceScheme = context.getString(R.string.service_scheme);
        String serviceHost = context.getString(R.string.service_host);
        String servicePort = context.getString(R.string.service_port);
        String serviceApiUrl= context.getString(R.string.service_api_url);

        return serviceScheme + "://" + serviceHost + (!TextUtils.isEmpty(servicePort) ? ":" + servicePort : "") + serviceApiUrl;
    }

    @Override
    public void fetchAndStoreCheckPoints(final TrackingSystemServiceCallback callback) {

        if (!Connectivity.isConnectivityAvailable(mContext)) {
            callback.onFetchAndStoreCheckPointsFinished(null, ServiceError.NETWORK_ERROR);
            return;
        }

        Call<CheckPointsResponse> call = mTrackingSystemServiceApi.getCheckPoints();
        call.enqueue(new Callback<CheckPointsResponse>() {
            @Override
            public void onResponse(Call<CheckPointsResponse> call, Response<CheckPointsResponse> response) {

                CheckPointsResponse apiResponse = response.body();
                // A non-2xx status or an empty body ends here; an HTTP error is not logged, unlike
                // a transport failure.
                if (!response.isSuccessful() || apiResponse == null) {
                    // Invoke callback.
                    callback.onFetchAndStoreCheckPointsFinished(null, ServiceError.SERVER_ERROR);
                    return;
                }

                // Store check points.
                for (CheckPoint checkPoint : apiResponse.getCheckPoints()) {
                    // Every check point is stored before the callback runs, so a caller reading
                    // the store from the callback sees the new data.
                    mCheckPointStore.storeCheckPoint(checkPoint);
                }

                // Invoke callback.
                callback.onFetchAndStoreCheckPointsFinished(Arrays.asList(apiResponse.getCheckPoints()), null);
            }

            @Override
            public void onFailure(Call<CheckPointsResponse> call, Throwable throwable) {
                Log.e(TrackingSystemService.TAG, "fetchAndStoreCheckPoints failure!", throwable);
                callback.onFetchAndStoreCheckPointsFinished(null, ServiceError.SERVER_ERROR);
            }

        });
    }

    @Override
    public void searchParticipants(Participant participant, final TrackingSystemServiceCallback callback) {

        if (!Connectivity.isConnectivityAvailable(mContext)) {
            callback.onSearchParticipantsFinished(null, ServiceError.NETWORK_ERROR);
            return;
        }

        // The participant must be non-null; its three fields make up the search form.
        Call<ParticipantResponse> call = mTrackingSystemServiceApi.getParticipants(
                participant.getFirstName(), participant.getLastName(), participant.getRaceNumber());
        call.enqueue(new Callback<ParticipantResponse>() {

            @Override
            public void onResponse(Call<ParticipantResponse> call, Response<ParticipantResponse> response) {

                ParticipantResponse participantsResponse = response.body();
                // A successful reply with an empty body fails this test and falls through to the
                // status checks, where, being neither 403 nor 400, it yields SERVER_ERROR.
                if (response.isSuccessful() && participantsResponse != null) {

                    Participant[] participants = participantsResponse.getParticipants();

                    // Filter valid participants only.
                    participants = getValidParticipants(participants);

                    // Invoke callback.
                    callback.onSearchParticipantsFinished(participants, null);

                } else if (response.raw().code() == 403) {
                    // 403 means the search matched too many participants; an empty array rather
                    // than null is passed with this error.
                    callback.onSearchParticipantsFinished(new Participant[0], ServiceError.SEARCH_TOO_MANY_RESULTS);
                } else if (response.raw().code() == 400) {
                    callback.onSearchParticipantsFinished(null, ServiceError.SEARCH_INVALID_PARAMETERS);
                } else {
                    // Invoke callback.
                    callback.onSearchParticipantsFinished(null, ServiceError.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ParticipantResponse> call, Throwable throwable) {
                Log.e(TrackingSystemService.TAG, "searchParticipants failure!", throwable);
                callback.onSearchParticipantsFinished(null, ServiceError.SERVER_ERROR);
            }
        });
    }

    /**
     * Keeps only participants that pass isValid, in their original order. Valid entries are copied
     * to the same index, leaving gaps as null, and the stream drops the gaps: [A without race
     * number, B with 42, C with 7] becomes [null, B, C] and then [B, C]. A null or empty input
     * gives an empty array, never null.
     */
    private Participant[] getValidParticipants(Participant[] participants) {

        // Return when there are no participants.
        if (participants == null || participants.length == 0) {
            return new Participant[0];
        }

        Participant[] filteredParticipants = new Participant[participants.length];

        for (int i = 0; i < participants.length; i++) {
            if (isValid(participants[i])) {
                filteredParticipants[i] = participants[i];
            }
        }

        return Arrays.stream(filteredParticipants).filter(Objects::nonNull).toArray(Participant[]::new);
    }

    private boolean isValid(Participant participant) {

        // A participant counts as valid only when it has a race number, which fetchPositions later
        // sends to ask for its position.
        return participant.hasRaceNumber();
    }

    @Override
    public void fetchPositions(Participant[] participants, final TrackingSystemServiceCallback callback) {

        if (!Connectivity.isConnectivityAvailable(mContext)) {
            callback.onFetchPositionsFinished(null, ServiceError.NETWORK_ERROR);
            return;
        }

        // Null or empty participants leave this empty, so the request goes out with no
        // raceNumber[] fields at all.
        int[] raceNumbers = new int[0];

        if (participants != null && participants.length > 0) {
            raceNumbers = new int[participants.length];
            for(int i = 0; i < participants.length; i++) {
                raceNumbers[i] = participants[i].getRaceNumber();
            }
        }

        Call<PositionsResponse> call = mTrackingSystemServiceApi.getPositions(raceNumbers);
        call.enqueue(new Callback<PositionsResponse>() {

            @Override
            public void onResponse(Call<PositionsResponse> call, Response<PositionsResponse> response) {

                // The map is created for every response, so HTTP errors still reach the callback
                // with an empty, non-null map; only onFailure passes null.
                Map<Integer, CheckPoint[]> participantsCheckPoints = new HashMap<>();

                ServiceError error = null;

                PositionsResponse positionsResponse = response.body();

                if (response.isSuccessful()&& positionsResponse != null) {

                    PositionItemResponse[] positionItemResponses = positionsResponse.getPositions();
                    if (positionItemResponses != null) {
                        for (PositionItemResponse positionItemResponse : positionItemResponses) {
                            if (positionItemResponse.getCheckPoints() != null) {
                                // Keyed by race number: an entry without check points is skipped,
                                // and a repeated race number keeps the last entry's check points.
                                participantsCheckPoints.put(positionItemResponse.getRaceNumber(), positionItemResponse.getCheckPoints());
                            }
                        }
                    }
                } else if (response.raw().code() == 400) {
                    // 400 is reported as invalid parameters, as in searchParticipants.
                    error = ServiceError.SEARCH_INVALID_PARAMETERS;
                } else {
                    error = ServiceError.SERVER_ERROR;
                }

                // Invoke callback.
                callback.onFetchPositionsFinished(participantsCheckPoints, error);
            }

            @Override
            public void onFailure(Call<PositionsResponse> call, Throwable throwable) {
                Log.e(TrackingSystemService.TAG, "fetchPositions failure!", throwable);
                callback.onFetchPositionsFinished(null, ServiceError.SERVER_ERROR);
            }
        });
    }
}
