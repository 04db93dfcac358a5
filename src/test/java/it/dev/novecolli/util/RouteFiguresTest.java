/*
 * Checks the RoutePoints distance helpers, both along a route and between coordinates, and how
 * Dates parses route-point times and joins them to a day.
 */
package it.dev.novecolli.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import it.dev.novecolli.model.RoutePoint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Route distances and route times.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteFiguresTest {

    /**
     * Gives point i the id i and the i-th value as its distance to the next point.
     */
    private static List<RoutePoint> route(double... distancesFromNext) {
        List<RoutePoint> points = new ArrayList<>();
        for (int i = 0; i < distancesFromNext.length; i++) {
            RoutePoint point = new RoutePoint();
            point.setId(i);
            point.setDistanceFromNext(distancesFromNext[i]);
            points.add(point);
        }
        return points;
    }

    @Test
    public void alongTheRouteDistanceSumsFromStartToEnd() {
        List<RoutePoint> points = route(100, 200, 300, 400, 0);
        // From point 1 to point 3 the legs of points 1 and 2 add up to 200 + 300 = 500; start to
        // end is 100 + 200 + 300 + 400 = 1000; the same point, or a reversed pair, gives 0 and
        // never a negative.
        assertEquals(500, RoutePoints.distanceInMeters(points.get(1), points.get(3), points), 0);
        assertEquals(1000, RoutePoints.distanceInMeters(points.get(0), points.get(4), points), 0);
        assertEquals(0, RoutePoints.distanceInMeters(points.get(2), points.get(2), points), 0);
        assertEquals(0, RoutePoints.distanceInMeters(points.get(3), points.get(1), points), 0);
    }

    @Test
    public void straightLineDistanceIsLocations() {
        // One degree of longitude on the equator is about 111.3 km.
        assertEquals(111_320, RoutePoints.distanceInMeters(0, 0, 0, 1), 500);
        assertEquals(0, RoutePoints.distanceInMeters(44.1, 12.4, 44.1, 12.4), 0);
    }

    @Test
    public void routeTimesParseAsHoursMinutesSecondsAndCombineWithADay() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
        // Parses only a time of day; combineDateWithTime sets it on 15/05/2016, and text that
        // isn't a time gives null.
        Date time = Dates.parseRoutePointTime("06:30:15");
        Date day = format.parse("15/05/2016 00:00:00");
        assertEquals("15/05/2016 06:30:15", format.format(Dates.combineDateWithTime(day, time)));
        assertNull(Dates.parseRoutePointTime("half past six"));
    }
}
