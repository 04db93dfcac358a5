/*
 * Plain getter/setter bean with no validation: each value is returned exactly as it was set, so
 * any number formatting, units or parsing belong to the code that fills or reads it.
 */
package it.dev.novecolli.model;

/**
 * A race stored in the app database; every field but the id is kept as text.
 */
public class MyRaceItem {

    /**
     * Numeric key of the stored row; it is 0 until set, as for any unset long field.
     */
    private long id;
    private String title;
    private String date;
    private String distance;
    private String time;
    /**
     * Average velocity as text; nothing here derives it from distance and time.
     */
    private String averageVel;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAverageVel() {
        return averageVel;
    }

    public void setAverageVel(String averageVel) {
        this.averageVel = averageVel;
    }
}
