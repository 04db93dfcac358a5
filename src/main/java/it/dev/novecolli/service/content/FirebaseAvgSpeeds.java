/*
 * Jackson binding target for the average-speeds Remote Config value: the JSON object's avgSpeeds
 * array becomes a list of Speed, and any other keys are ignored.
 */
package it.dev.novecolli.service.content;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import it.dev.novecolli.model.Speed;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
class FirebaseAvgSpeeds {
    @JsonProperty("avgSpeeds")
    private List<Speed> avgSpeeds;

    public List<Speed> getAvgSpeeds() {
        return avgSpeeds;
    }

    public void setAvgSpeeds(List<Speed> avgSpeeds) {
        this.avgSpeeds = avgSpeeds;
    }
}
