/*
 * Shared app-wide constants: count-down limits, date patterns, argument and bundle keys, a list
 * sizing ratio, social page links and notification keys.
 */
package it.dev.novecolli.util;

public interface Constants {
    int SECONDS_IN_MINUTE = 59;
    int MINUTES_IN_HOUR = 59;
    int HOURS_IN_DAY = 23;
    int DAYS_IN_YEAR = 365;

    int COUNT_DOWN_ENDED = 0;

    /**
     * DATABASE_DATE_FORMAT is how race dates are stored, and RACE_DATE_FORMAT is how
     * MyRacesStoreImpl writes them in the CSV export.
     */
    String RACE_DATE_FORMAT = "dd/MM/yyyy";
    String DATABASE_DATE_FORMAT = "yyyy-MM-dd";

    double LIST_ITEM_EVENT_RATIO = 0.56;

    String ARG_CLOSE_DRAWER = "closeDrawer";
    String ARG_REPLACE_HOME = "replaceHome";

    String BUNDLE_ID = "bundleId";

    int MAX_PARTICIPANTS_COUNT = 10;

    int RACE_INFO_MEDIUM = 0;
    int RACE_INFO_LONG = 1;

    String SOCIAL_FACEBOOK_URL = "https://www.facebook.com/NoveColli";
    String SOCIAL_TWITTER_URL = "https://twitter.com/NoveColli";
    String SOCIAL_GOOGLE_PLUS_URL = "https://plus.google.com/+novecolli";
    String SOCIAL_INSTAGRAM_URL = "https://www.instagram.com/granfondonovecolli/";
    String SOCIAL_YOUTUBE_URL = "https://www.youtube.com/user/Novecollitv";

    String LOCAL_NOTIFICATION_KEY = "localNotificationKey";
    String LOCAL_NOTIFICATION_EVENTS = "localNotificationEvents";

    String FIREBASE_NOTIFICATION_KEY = "firebaseNotificationKey";
}
