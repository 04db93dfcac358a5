/*
 * Presenter contract for the info screen: refreshing content, opening race-info links and showing
 * the menu.
 */
package it.dev.novecolli.module.info.presenter;

import it.dev.novecolli.module.menu.MenuProvider;

public interface InfoPresenter extends MenuProvider {

    String TAG = InfoPresenter.class.getSimpleName();

    void updateContent();

    void showRaceInfoUrl(String url);
}
