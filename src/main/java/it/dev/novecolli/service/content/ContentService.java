/*
 * Content update entry points plus observer registration; observers receive StatusCode values.
 */
package it.dev.novecolli.service.content;

import java.util.Observer;

public interface ContentService {

    String TAG = ContentService.class.getSimpleName();

    void checkForUpdate();

    /**
     * In ContentServiceImpl this checks website content only and reports one final StatusCode to
     * the callback, not to observers.
     */
    void checkForUpdateFromBackground(ContentServiceCallback contentServiceCallback);

    void addContentObserver(ContentObserver contentObserver);

    void removeContentObserver(ContentObserver contentObserver);

    interface ContentObserver extends Observer {

    }

    interface ContentServiceCallback {

        void onCheckForUpdateFinished(StatusCode statusCode);

    }
}
