/*
 * Presenter contract for the tracking-system screen; it can also open the menu via MenuProvider.
 */
package it.dev.novecolli.module.trackingsystem.presenter;

import it.dev.novecolli.module.menu.MenuProvider;

public interface TrackingSystemPresenter extends MenuProvider {

    String TAG = TrackingSystemPresenter.class.getSimpleName();

    void updateContent();

    void onOpenTrackingAppButtonClick();
}
