package it.dev.novecolli.model;

/**
 * A point of the race route; its id equals its index in the route list.
 */
public class RoutePoint {

    private int id;
    private double distanceFromNext;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getDistanceFromNext() {
        return distanceFromNext;
    }

    public void setDistanceFromNext(double distanceFromNext) {
        this.distanceFromNext = distanceFromNext;
    }
}
