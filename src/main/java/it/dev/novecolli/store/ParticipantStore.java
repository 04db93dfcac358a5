/*
 * Contract for storing participants by race number, listing them, and recording when a
 * participant's finish has been notified, with separate clearing of one participant or of
 * everything.
 */
package it.dev.novecolli.store;

import it.dev.novecolli.model.Participant;

import java.util.Date;

public interface ParticipantStore {
    String TAG = ParticipantStore.class.getSimpleName();

    Participant getParticipant(String number);

    Participant[] getParticipants();

    boolean hasNotifiedParticipantFinished(Participant participant);

    void storeParticipant(Participant participant);

    void notifyParticipantFinished(Participant participant, Date date);

    void clearParticipant(Participant participant);

    void clearParticipants();
}
