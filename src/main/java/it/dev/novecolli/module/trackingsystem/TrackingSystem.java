/*
 * Shared string constants for the tracking system: keys for marker data, separators, type names
 * and property keys for placemarks, and paths to the KML map files.
 */
package it.dev.novecolli.module.trackingsystem;

public interface TrackingSystem {
    /* Marker */
    String MARKER_KEY_RACE_NUMBER = "raceNumber";
    /**
     * Keys under which marker details are stored and read back.
     */
    String MARKER_KEY_CHECK_POINT_NAME = "checkPointName";
    String MARKER_KEY_CHECK_POINT_TIME = "checkPointTime";
    String MARKER_KEY_CHECK_POINT_WARNING = "checkPointWarning";

    /* Placemark */
    String PLACEMARK_CONTENT_SEPARATOR = ";";
    /**
     * Separators used to split placemark text, followed by the placemark type names.
     */
    String PLACEMARK_TYPE_SEPARATOR = ":";
    String PLACEMARK_TYPE_AMBULANCE = "ambulance";
    String PLACEMARK_TYPE_FOOD = "food";
    String PLACEMARK_TYPE_MECHANIC = "mechanic";
    String PLACEMARK_TYPE_TIME_TRIAL = "timeTrial";
    String PLACEMARK_TYPE_HILL = "hill";
    String PLACEMARK_TYPE_FINISH = "finish";
    String PLACEMARK_TYPE_START = "start";
    /**
     * Placemark property names.
     */
    String PLACEMARK_PROPERTY_NAME = "name";
    String PLACEMARK_PROPERTY_DESCRIPTION = "description";

    /* Map */
    String MAP_KML_FILENAME_ROUTE = "map/nove_colli_route.kml";
    /**
     * Paths relative to a map folder.
     */
    String MAP_KML_FILENAME_PLACEMARKS = "map/nove_colli_placemarks.kml";
    String MAP_KML_FILENAME_LONG_ROUTE = "map/nove_colli_205.kml";
    String MAP_KML_FILENAME_MEDIUM_ROUTE = "map/nove_colli_130.kml";
}
