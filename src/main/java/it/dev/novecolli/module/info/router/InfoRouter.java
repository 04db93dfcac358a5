/*
 * Navigation contract the info presenter calls on its host, with a no-op instance for the detached
 * state.
 */
package it.dev.novecolli.module.info.router;

import it.dev.novecolli.module.menu.MenuProvider;

public interface InfoRouter extends MenuProvider {

    InfoRouter DUMMY_ROUTER = new InfoRouter() {
        @Override
        public void showRaceInfoUrl(String url) { }

        @Override
        public void showMenu() { }
    };

    void showRaceInfoUrl(String url);
}
