/*
 * Navigation targets that the presenter forwards to. DUMMY_ROUTER implements every method as a
 * no-op, so the presenter can hold it after detaching instead of null.
 */
package it.dev.novecolli.module.eventlist.router;

import it.dev.novecolli.module.menu.MenuProvider;

public interface EventListRouter extends MenuProvider {

    EventListRouter DUMMY_ROUTER = new EventListRouter() {
        @Override
        public void showDetail(long id) {

        }

        @Override
        public void showFilterDialog(int selectedFilter) {

        }

        @Override
        public void showMenu() {

        }
    };

    void showDetail(long id);

    void showFilterDialog(int selectedFilter);
}
