/*
 * Holds a speed value for one checkpoint id, mapped by Jackson with unknown JSON properties
 * ignored.
 */
package it.dev.novecolli.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Speed {
    private int checkPointId;
    private double value;

    public Speed() {
    }

    public int getCheckPointId() {
        return checkPointId;
    }

    public void setCheckPointId(int checkPointId) {
        this.checkPointId = checkPointId;
    }

    public double getValue() {
        return value;
    }

    /**
     * Unboxes into a primitive, so a null argument throws NullPointerException.
     */
    public void setValue(Double value) {
        this.value = value;
    }
}
