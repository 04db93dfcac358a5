/*
 * Gives every TrackingSystemServiceCallback method an empty body, so a caller subclasses it and
 * overrides only the result it waits for. Results of the other operations are silently dropped if
 * they ever reach such a subclass.
 */
package it.dev.novecolli.service.trackingsystem;

import it.dev.novecolli.model.CheckPoint;
import it.dev.novecolli.model.Participant;
import it.dev.novecolli.service.ServiceError;

import java.util.List;
import java.util.Map;

public abstract class SimpleTrackingSystemServiceCallback implements TrackingSystemServiceCallback {

    @Override
    public void onSearchParticipantsFinished(Participant[] participants, ServiceError error) {
        // Do nothing, by default.
    }

    @Override
    public void onFetchAndStoreCheckPointsFinished(List<CheckPoint> checkPoints, ServiceError error) {
        // Do nothing, by default.
    }

    @Override
    public void onFetchPositionsFinished(Map<Integer, CheckPoint[]> checkPointsByRace, ServiceError error) {
        // Do nothing, by default.
    }
}
