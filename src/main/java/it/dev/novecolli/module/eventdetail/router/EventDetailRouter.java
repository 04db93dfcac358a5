/*
 * Navigation out of the detail screen; DUMMY_ROUTER ignores every request and is installed when
 * the presenter detaches.
 */
package it.dev.novecolli.module.eventdetail.router;

public interface EventDetailRouter {
    void openExternalUrl(String url);

    EventDetailRouter DUMMY_ROUTER = new EventDetailRouter() {
        @Override
        public void openExternalUrl(String url) {
            // no-op
        }
    };
}
