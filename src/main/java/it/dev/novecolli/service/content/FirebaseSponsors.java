/*
 * Binds a JSON object's sponsors array to a list of Sponsor objects for Jackson, skipping any
 * other keys; without that key the list stays null.
 */
package it.dev.novecolli.service.content;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import it.dev.novecolli.model.Sponsor;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
class FirebaseSponsors {
    @JsonProperty("sponsors")
    private List<Sponsor> sponsors;

    public List<Sponsor> getSponsors() {
        return sponsors;
    }

    public void setSponsors(List<Sponsor> sponsors) {
        this.sponsors = sponsors;
    }
}
