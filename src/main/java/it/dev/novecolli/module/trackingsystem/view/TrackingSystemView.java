/*
 * Marker type for the tracking-system view; TAG is its lookup key.
 */
package it.dev.novecolli.module.trackingsystem.view;

public interface TrackingSystemView {

    String TAG = TrackingSystemView.class.getSimpleName();
}
