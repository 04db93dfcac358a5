package it.dev.novecolli.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A check point of the route as the tracking server sends it; time is when a participant passed
 * it, in a positions answer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckPoint {

    private int id;
    private String name;
    private double distance;
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
