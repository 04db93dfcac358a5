/*
 * Describes the tracking system HTTP endpoints for Retrofit, with paths resolved against the base
 * URL built in TrackingSystemServiceImpl.
 */
package it.dev.novecolli.service.trackingsystem;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

interface TrackingSystemServiceApi {

    // Log tag.
    String TAG = TrackingSystemServiceApi.class.getSimpleName();

    // Tracking system api endpoints.
    String CHECK_POINTS = "checkpoints.php";
    /**
     * Used by getParticipants below, where Retrofit leaves out a null form field, so a search can
     * send only some of its criteria.
     */
    String PARTICIPANTS = "participants.php";
    String POSITIONS = "positions.php";

    // Tracking system api mapping.
    @FormUrlEncoded
    @POST(PARTICIPANTS)
    Call<ParticipantResponse> getParticipants(@Field("firstName") String firstName,
                                              @Field("lastName") String lastName,
                                              @Field("raceNumber") Integer raceNumber);
    /**
     * Retrofit sends one raceNumber[] form field per array element, so an empty array sends no
     * race numbers at all.
     */
    @FormUrlEncoded
    @POST(POSITIONS)
    Call<PositionsResponse> getPositions(@Field("raceNumber[]") int[] raceNumber);

    @GET(CHECK_POINTS)
    Call<CheckPointsResponse> getCheckPoints();
}
