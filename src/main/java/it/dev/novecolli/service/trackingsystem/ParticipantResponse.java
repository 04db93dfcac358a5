/*
 * Jackson target wrapping the participants array; extra keys are ignored, and a missing
 * participants key leaves the array null rather than empty.
 */
package it.dev.novecolli.service.trackingsystem;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import it.dev.novecolli.model.Participant;

/**
 * Answer of participants.php.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ParticipantResponse {

    private Participant[] participants;

    public Participant[] getParticipants() {
        return participants;
    }

    public void setParticipants(Participant[] participants) {
        this.participants = participants;
    }
}
