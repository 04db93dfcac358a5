/*
 * Declares the home screen's presenter contract: refreshing content and asking for navigation,
 * with menu display inherited from MenuProvider.
 */
package it.dev.novecolli.module.home.presenter;

import it.dev.novecolli.module.menu.MenuProvider;

public interface HomePresenter extends MenuProvider {

    String TAG = HomePresenter.class.getSimpleName();

    void updateContent();
    void showLiveTrackingSystem();
    void showEvents();
    void showRaceInfo();
    void showSponsorLink(String link);
    void showSocialUrl(String url);
}
