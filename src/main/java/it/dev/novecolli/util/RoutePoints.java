/*
 * Distance helpers for a route: one sums stored segment lengths between two points, and the other
 * measures the direct distance between two coordinates.
 */
package it.dev.novecolli.util;

import android.location.Location;

import it.dev.novecolli.model.RoutePoint;

import java.util.List;

public class RoutePoints {

    public static double distanceInMeters(final RoutePoint startPoint,
                                          final RoutePoint endPoint,
                                          final List<RoutePoint> routePoints) {
        double totalDistance = 0;
        int startId = startPoint.getId();
        int endId = endPoint.getId();

        // Treats each point's id as its index in routePoints, so ids 2 and 5 add the segments
        // starting at 2, 3 and 4; a start at or after the end gives 0.
        while (startId < endId) {
            totalDistance += routePoints.get(startId).getDistanceFromNext();
            startId++;
        }

        return totalDistance;
    }

    public static float distanceInMeters(double latA, double lngA, double latB, double lngB) {

        Location locationA = new Location("origin");
        Location locationB = new Location("dest");

        locationA.setLatitude(latA);
        locationA.setLongitude(lngA);

        locationB.setLatitude(latB);
        locationB.setLongitude(lngB);

        // Location.distanceTo returns the distance in meters as a float.
        return locationA.distanceTo(locationB);
    }

}
