/*
 * Actions the detail view asks of its presenter; TAG keys the presenter lookup through
 * MainActivity.
 */
package it.dev.novecolli.module.eventdetail.presenter;

public interface EventDetailPresenter {

    String TAG = EventDetailPresenter.class.getSimpleName();

    void updateContent();

    void openExternalUrl(String url);
}
