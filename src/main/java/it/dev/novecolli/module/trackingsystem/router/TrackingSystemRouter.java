/*
 * Navigation contract for the tracking-system screen: dialogs, menu and opening an external URL.
 */
package it.dev.novecolli.module.trackingsystem.router;

import it.dev.novecolli.app.DialogProvider;
import it.dev.novecolli.module.menu.MenuProvider;

public interface TrackingSystemRouter
        extends DialogProvider, MenuProvider {

    /**
     * Every method is empty, so a caller holding this router after its activity is gone does
     * nothing instead of failing; the presenter switches to it on detach.
     */
    TrackingSystemRouter DUMMY_ROUTER = new TrackingSystemRouter() {

        @Override
        public void showAlert(String message) {

        }

        @Override
        public void openExternalUrl(String url) {

        }

        @Override
        public void showDialog(String title, String message) {

        }

        @Override
        public void showProgress() {

        }

        @Override
        public void dismissProgress() {

        }

        @Override
        public void dismissAlert() {

        }

        @Override
        public void showMenu() {

        }
    };

    void openExternalUrl(String url);
}
