/*
 * Navigation contract that the home presenter calls into; DUMMY_ROUTER ignores every request and
 * replaces the real router once the presenter is destroyed.
 */
package it.dev.novecolli.module.home.router;

public interface HomeRouter {

    HomeRouter DUMMY_ROUTER = new HomeRouter() {
        @Override public void showLiveTrackingSystem() {}
        @Override public void showEvents() {}
        @Override public void showRaceInfo() {}
        @Override public void showSponsorLink(String link) {}
        @Override public void showSocialUrl(String url) {}
        @Override public void showMenu() {}
    };

    void showLiveTrackingSystem();
    void showEvents();
    void showRaceInfo();
    void showSponsorLink(String link);
    void showSocialUrl(String url);
    void showMenu();
}
