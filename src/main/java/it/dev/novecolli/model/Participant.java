/*
 * Jackson-bound participant bean; raceNumber is a boxed Integer so that an absent number stays
 * null rather than 0, and hasRaceNumber tests for that.
 */
package it.dev.novecolli.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A race participant; in a search any field may be left null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Participant {

    private String firstName;
    private String lastName;
    private Integer raceNumber;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Integer getRaceNumber() {
        return raceNumber;
    }

    public void setRaceNumber(Integer raceNumber) {
        this.raceNumber = raceNumber;
    }

    /**
     * True for any number that was set, so a race number of 0 still counts as present.
     */
    public boolean hasRaceNumber() {
        return raceNumber != null;
    }
}
