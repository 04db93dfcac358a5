/*
 * Declares the tracking-system operations; each returns nothing and reports its result or error
 * later through the TrackingSystemServiceCallback it receives.
 */
package it.dev.novecolli.service.trackingsystem;

import it.dev.novecolli.model.Participant;

public interface TrackingSystemService {

    String TAG = TrackingSystemService.class.getSimpleName();

    void fetchAndStoreCheckPoints(TrackingSystemServiceCallback callback);
    void searchParticipants(Participant participant, TrackingSystemServiceCallback callback);
    void fetchPositions(Participant[] participants, TrackingSystemServiceCallback callback);
}
