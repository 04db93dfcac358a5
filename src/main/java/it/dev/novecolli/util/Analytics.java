/*
 * Names the app's analytics events as string constants, grouped in a nested interface so callers
 * refer to them as Analytics.Event fields.
 */
package it.dev.novecolli.util;

public interface Analytics {

    interface Event {
        String HOME = "Home";
        String EVENT_LIST = "NewsComunicazioni";
        String DISCOVER_THE_RACE = "ScopriLaGara";
        String TRACKING_SYSTEM = "TrackingSystem";
        String CONTACTS = "InfoContatti";
        String PARTICIPANT_LIST = "SeguiIlTuoEroe";
        String EVENT_DETAIL = "DettaglioEvento";
    }
}
