/*
 * Declares dialog actions: alerts, titled dialogs and a progress indicator, each shown or
 * dismissed on request.
 */
package it.dev.novecolli.app;

public interface DialogProvider {
    void showAlert(final String message);
    void dismissAlert();
    void showDialog(final String title, final String message);
    void showProgress();
    void dismissProgress();
}
