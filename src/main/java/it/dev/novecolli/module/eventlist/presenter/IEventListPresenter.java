/*
 * Actions the event-list view can request from its presenter; TAG is the key the views use to look
 * the presenter up through MainActivity.getPresenter.
 */
package it.dev.novecolli.module.eventlist.presenter;

import it.dev.novecolli.module.menu.MenuProvider;

public interface IEventListPresenter extends MenuProvider {
    String TAG = IEventListPresenter.class.getSimpleName();

    void updateContent();

    void showDetail(long id);

    void showFilterDialog(int selectedFilter);

    void applyFilter(int selectedFilter);
}
