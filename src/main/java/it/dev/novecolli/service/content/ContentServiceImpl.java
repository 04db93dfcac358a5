/*
 * Coordinates content refresh across the stores it is given. checkForUpdate chains three
 * asynchronous steps: the Firebase task, then the website check whatever the Firebase status was,
 * then StoreWebsiteContentTask only on UPDATE_STARTED. Each step's status goes to every registered
 * observer, so one call can produce up to three notifications. checkForUpdateFromBackground runs
 * only the last two steps and reports a single final status to its callback without touching
 * observers. Observers live in a plain list, not in Observable's own registry.
 */
package it.dev.novecolli.service.content;

import android.app.Application;
import android.os.AsyncTask;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import it.dev.novecolli.store.AverageSpeedStore;
import it.dev.novecolli.store.CheckPointStore;
import it.dev.novecolli.store.EventStore;
import it.dev.novecolli.store.LastUpdateStore;
import it.dev.novecolli.store.ParticipantStore;
import it.dev.novecolli.store.RaceInfoStore;
import it.dev.novecolli.store.SponsorStore;
import it.dev.novecolli.store.TrackingSystemStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class ContentServiceImpl
        extends Observable
        implements ContentService {

    private Application mApplication;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    private LastUpdateStore mLastUpdateStore;

    private AverageSpeedStore mAverageSpeedStore;

    private CheckPointStore mCheckPointStore;

    /**
     * Only the events store goes to StoreWebsiteContentTask; the other content stores feed the
     * Firebase task.
     */
    private EventStore mEventsStore;

    private ParticipantStore mParticipantStore;

    private SponsorStore mSponsorStore;

    private RaceInfoStore mRaceInfoStore;

    private TrackingSystemStore mTrackingSystemStore;

    /**
     * Duplicates are allowed: an observer added twice is notified twice, and each remove drops one
     * entry.
     */
    private List<ContentObserver> mObservers = new ArrayList<>();

    public ContentServiceImpl(Application application,
                              FirebaseRemoteConfig firebaseRemoteConfig,
                              LastUpdateStore lastUpdateStore,
                              AverageSpeedStore averageSpeedStore,
                              CheckPointStore checkPointStore,
                              EventStore eventStore,
                              ParticipantStore participantStore,
                              SponsorStore sponsorStore,
                              RaceInfoStore raceInfoStore,
                              TrackingSystemStore trackingSystemStore) {
        mApplication = application;
        mFirebaseRemoteConfig = firebaseRemoteConfig;
        mLastUpdateStore = lastUpdateStore;
        mAverageSpeedStore = averageSpeedStore;
        mCheckPointStore = checkPointStore;
        mEventsStore = eventStore;
        mParticipantStore = participantStore;
        mSponsorStore = sponsorStore;
        mRaceInfoStore = raceInfoStore;
        mTrackingSystemStore = trackingSystemStore;
    }

    @Override
    public void checkForUpdate() {
        // Returns after starting the Firebase task; the rest of the chain continues from its
        // callback.
        updateFirebaseContent();
    }

    @Override
    public void checkForUpdateFromBackground(final ContentServiceCallback contentServiceCallback) {
        // A fresh task, and with it a fresh Retrofit client, is built on every call.
        CheckForWebsiteContentUpdateTask task = new CheckForWebsiteContentUpdateTask(mLastUpdateStore,
                new CheckForWebsiteContentUpdateCallback() {
                    @Override
                    public void onCheckForUpdateFinished(CheckForWebsiteContentUpdateResult result) {
                        StatusCode statusCode = result.getStatusCode();
                        // Only UPDATE_STARTED waits for the save; the saving task's status
                        // replaces the check's status in the callback.
                        if (statusCode == StatusCode.UPDATE_STARTED) {
                            StoreWebsiteContentTask task = new StoreWebsiteContentTask(result.getInfoJson(),
                                    mEventsStore,
                                    new StoreWebsiteContentTask.Callback() {
                                        @Override
                                        public void onSaveInfoFinished(StatusCode statusCode) {
                                            contentServiceCallback.onCheckForUpdateFinished(statusCode);
                                        }
                                    });
                            // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks
                            // instead of queuing on the serial default executor.
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
                        } else {
                            contentServiceCallback.onCheckForUpdateFinished(statusCode);
                        }
                    }
                });
        task.start();
    }

    private void updateFirebaseContent() {
        UpdateFirebaseContentTask task =
                new UpdateFirebaseContentTask(mApplication,
                        mFirebaseRemoteConfig,
                        mAverageSpeedStore,
                        mCheckPointStore,
                        mParticipantStore,
                        mSponsorStore,
                        mRaceInfoStore,
                        mTrackingSystemStore,
                        new UpdateFirebaseContentTask.Callback() {
                            @Override
                            public void onGetFirebaseInfoFinished(StatusCode statusCode) {
                                // Website checking starts only after the Firebase task reports
                                // back, whether it succeeded or not.
                                notifyObservers(statusCode);
                                checkForWebsiteContentUpdate();
                            }
                        });
        task.start();
    }

    private void checkForWebsiteContentUpdate() {
        CheckForWebsiteContentUpdateTask task =
                new CheckForWebsiteContentUpdateTask(mLastUpdateStore,
                        new CheckForWebsiteContentUpdateCallback() {
                            @Override
                            public void onCheckForUpdateFinished(CheckForWebsiteContentUpdateResult result) {
                                StatusCode statusCode = result.getStatusCode();
                                // Observers see UPDATE_STARTED before saving begins, then the
                                // save's own status from updateWebsiteContent.
                                notifyObservers(statusCode);
                                if (statusCode == StatusCode.UPDATE_STARTED) {
                                    updateWebsiteContent(result);
                                }
                            }
                        });
        task.start();
    }

    /**
     * Reuses the info JSON the check already parsed, so the body is not fetched twice.
     */
    private void updateWebsiteContent(CheckForWebsiteContentUpdateResult checkForWebsiteContentUpdateResult) {
        StoreWebsiteContentTask task =
                new StoreWebsiteContentTask(checkForWebsiteContentUpdateResult.getInfoJson(),
                        mEventsStore,
                        new StoreWebsiteContentTask.Callback() {
                            @Override
                            public void onSaveInfoFinished(StatusCode statusCode) {
                                notifyObservers(statusCode);
                            }
                        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
    }

    @Override
    public void addContentObserver(ContentObserver contentObserver) {
        mObservers.add(contentObserver);
    }

    @Override
    public void removeContentObserver(ContentObserver contentObserver) {
        // Removing an observer that was never added leaves the list unchanged.
        mObservers.remove(contentObserver);
    }

    /**
     * Takes StatusCode, so calls with a status bind here rather than to
     * Observable.notifyObservers(Object); observers added through Observable.addObserver are never
     * notified, and setChanged is not needed.
     */
    private void notifyObservers(StatusCode statusCode) {
        for (ContentObserver contentObserver : mObservers) {
            // Passes this service as the observable and the status as the argument.
            contentObserver.update(this, statusCode);
        }
    }
}
