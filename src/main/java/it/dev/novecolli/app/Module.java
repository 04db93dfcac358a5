/*
 * Identifies the modules that activation messages carry to the handler callback.
 */
package it.dev.novecolli.app;

public enum Module {
    DETAIL, EVENT_LIST, EVENT_LIST_FILTER, HOME, RACE, SETTINGS, TRACKING_SYSTEM
}
