/*
 * Contract for persisting the tracking system's enabled flag and an external app URL.
 */
package it.dev.novecolli.store;

public interface TrackingSystemStore {
    String TAG = TrackingSystemStore.class.getSimpleName();

    boolean isTrackingSystemEnabled();

    void setTrackingSystemEnabled(boolean enabled);

    String getTrackingExternalAppUrl();

    void setTrackingExternalAppUrl(String url);
}
