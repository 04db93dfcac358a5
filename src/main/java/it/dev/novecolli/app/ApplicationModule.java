/*
 * Supplies the singleton bindings behind ApplicationComponent. The Firebase analytics and remote
 * config instances are obtained once in the constructor. Each store implementation is built around
 * the Application. The content service is assembled from the remote config and all eight stores,
 * each resolved by Dagger from the other providers in this module. The module must be created with
 * the Application before the component is built, because every provider reads the fields set in
 * the constructor.
 */
package it.dev.novecolli.app;

import android.app.Application;
import android.os.Build;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import dagger.Module;
import dagger.Provides;

import it.dev.novecolli.R;
import it.dev.novecolli.service.content.ContentService;
import it.dev.novecolli.service.content.ContentServiceImpl;
import it.dev.novecolli.service.localnotification.LocalNotificationAlarmReceiver;
import it.dev.novecolli.service.localnotification.LocalNotificationJobService;
import it.dev.novecolli.service.localnotification.LocalNotificationManager;
import it.dev.novecolli.service.trackingsystem.TrackingSystemService;
import it.dev.novecolli.service.trackingsystem.TrackingSystemServiceImpl;
import it.dev.novecolli.store.AverageSpeedStore;
import it.dev.novecolli.store.AverageSpeedStoreImpl;
import it.dev.novecolli.store.CheckPointStore;
import it.dev.novecolli.store.CheckPointStoreImpl;
import it.dev.novecolli.store.EventStore;
import it.dev.novecolli.store.EventStoreImpl;
import it.dev.novecolli.store.LastUpdateStore;
import it.dev.novecolli.store.LastUpdateStoreImpl;
import it.dev.novecolli.store.ParticipantStore;
import it.dev.novecolli.store.ParticipantStoreImpl;
import it.dev.novecolli.store.RaceInfoStore;
import it.dev.novecolli.store.RaceInfoStoreImpl;
import it.dev.novecolli.store.SponsorStore;
import it.dev.novecolli.store.SponsorStoreImpl;
import it.dev.novecolli.store.TrackingSystemStore;
import it.dev.novecolli.store.TrackingSystemStoreImpl;
import it.dev.novecolli.store.myraces.MyRacesStore;
import it.dev.novecolli.store.myraces.MyRacesStoreImpl;

import javax.inject.Singleton;

@Module
public class ApplicationModule {
    /**
     * Set once by the constructor and shared by every provider; each store and service receives
     * this same Application.
     */
    private Application mApplication;
    private FirebaseAnalytics mFirebaseAnalytics;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    public ApplicationModule(Application application) {
        this.mApplication = application;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mApplication);

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Remote config will not fetch from the server more often than this many seconds; the
        // value is read from an integer resource.
        int cacheExpiration = mApplication.getResources().getInteger(R.integer.firebase_minimum_fetch_interval_in_seconds);
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(cacheExpiration).build();
        // This call and setDefaultsAsync return Tasks that are not awaited here, so the remote
        // config can be handed out before either has completed.
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Values from this XML resource are what the remote config returns for keys that no
        // fetched and activated config supplies.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_default);
    }

    /**
     * Returns the instance created in the constructor, so every call yields the same object even
     * without the scope annotation.
     */
    @Provides
    @Singleton
    public FirebaseAnalytics provideFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    @Provides
    @Singleton
    public ContentService provideContentService(LastUpdateStore lastUpdateStore, AverageSpeedStore averageSpeedStore, CheckPointStore checkPointStore, EventStore eventsStore, ParticipantStore participantStore, SponsorStore sponsorStore, RaceInfoStore raceInfoStore, TrackingSystemStore trackingSystemStore) {
        return new ContentServiceImpl(
                mApplication,
                mFirebaseRemoteConfig,
                lastUpdateStore,
                averageSpeedStore,
                checkPointStore,
                eventsStore,
                participantStore,
                sponsorStore,
                raceInfoStore,
                trackingSystemStore);
    }

    /**
     * Receives the same singleton CheckPointStore instance that is passed to the content service.
     */
    @Provides
    @Singleton
    public TrackingSystemService provideTrackingSystemService(CheckPointStore checkPointStore) {
        return new TrackingSystemServiceImpl(
                mApplication,
                checkPointStore);
    }

    @Provides
    @Singleton
    public AverageSpeedStore provideAverageSpeedStore() {
        return new AverageSpeedStoreImpl(mApplication);
    }

    @Provides
    @Singleton
    public CheckPointStore provideCheckPointStore() {
        return new CheckPointStoreImpl(mApplication);
    }

    @Provides
    @Singleton
    public EventStore provideEventsStore() {
        return new EventStoreImpl(mApplication);
    }

    @Provides
    @Singleton
    public LastUpdateStore provideLastUpdateStore() {
        return new LastUpdateStoreImpl(mApplication);
    }

    @Provides
    @Singleton
    public MyRacesStore provideMyRacesStore() {
        return new MyRacesStoreImpl(mApplication);
    }

    @Provides
    @Singleton
    public ParticipantStore provideParticipantStore() {
        return new ParticipantStoreImpl(mApplication);
    }

    @Provides
    @Singleton
    public RaceInfoStore provideRaceInfoStore() {
        return new RaceInfoStoreImpl(mApplication);
    }

    @Provides
    @Singleton
    public SponsorStore provideSponsorStore() {
        return new SponsorStoreImpl(mApplication);
    }

    @Provides
    @Singleton
    public TrackingSystemStore provideTrackingSystemStore() {
        return new TrackingSystemStoreImpl(mApplication);
    }

    /**
     * Package-private, unlike the other providers; Dagger can still call it because its factory is
     * in the same package.
     */
    @Provides
    @Singleton
    FirebaseRemoteConfig provideFirebaseRemoteConfig() {
        return this.mFirebaseRemoteConfig;
    }

    @Provides
    @Singleton
    public LocalNotificationManager provideLocalNotificationManager() {
        // Returns LocalNotificationJobService on API 21 (Lollipop) or later and
        // LocalNotificationAlarmReceiver below it; with @Singleton the choice is made once per
        // component.
        return  Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new LocalNotificationJobService() : new LocalNotificationAlarmReceiver();
    }
}
