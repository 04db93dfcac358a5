/*
 * Receives each TrackingSystemService outcome; a non-null error usually comes with a null result,
 * but a 403 search or an HTTP error on positions brings an empty one.
 */
package it.dev.novecolli.service.trackingsystem;

import it.dev.novecolli.model.CheckPoint;
import it.dev.novecolli.model.Participant;
import it.dev.novecolli.service.ServiceError;

import java.util.List;
import java.util.Map;

public interface TrackingSystemServiceCallback {

    void onFetchAndStoreCheckPointsFinished(List<CheckPoint> checkPoints, ServiceError error);
    void onSearchParticipantsFinished(Participant[] participants, ServiceError error);
    void onFetchPositionsFinished(Map<Integer, CheckPoint[]> participantsCheckPoints, ServiceError error);
}
