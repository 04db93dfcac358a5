/*
 * Wires application-wide objects. initialize wraps each ApplicationModule factory in DoubleCheck,
 * so each object is built on first request and then reused, and the getters and inject methods
 * read from those cached providers. The ContentService and TrackingSystemService factories take
 * store providers as inputs, so they are handed this component's store providers rather than
 * separate copies. The component can only be made through Builder, which refuses to build without
 * an ApplicationModule.
 */
package it.dev.novecolli.app;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import it.dev.novecolli.service.content.ContentService;
import it.dev.novecolli.service.localnotification.LocalNotificationManager;
import it.dev.novecolli.service.localnotification.LocalNotificationService;
import it.dev.novecolli.service.localnotification.LocalNotificationService_MembersInjector;
import it.dev.novecolli.service.localnotification.LocalRebootNotificationAlarmReceiver;
import it.dev.novecolli.service.localnotification.LocalRebootNotificationAlarmReceiver_MembersInjector;
import it.dev.novecolli.service.trackingsystem.TrackingSystemService;
import it.dev.novecolli.store.AverageSpeedStore;
import it.dev.novecolli.store.CheckPointStore;
import it.dev.novecolli.store.EventStore;
import it.dev.novecolli.store.LastUpdateStore;
import it.dev.novecolli.store.ParticipantStore;
import it.dev.novecolli.store.RaceInfoStore;
import it.dev.novecolli.store.SponsorStore;
import it.dev.novecolli.store.TrackingSystemStore;
import it.dev.novecolli.store.myraces.MyRacesStore;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Every provider field is assigned once in initialize and never reassigned. Each holds a
     * DoubleCheck-wrapped factory, so get returns the same instance on every call after the first.
     */
    private Provider<LastUpdateStore> provideLastUpdateStoreProvider;

    private Provider<AverageSpeedStore> provideAverageSpeedStoreProvider;

    private Provider<CheckPointStore> provideCheckPointStoreProvider;

    private Provider<EventStore> provideEventsStoreProvider;

    private Provider<ParticipantStore> provideParticipantStoreProvider;

    private Provider<SponsorStore> provideSponsorStoreProvider;

    private Provider<RaceInfoStore> provideRaceInfoStoreProvider;

    private Provider<TrackingSystemStore> provideTrackingSystemStoreProvider;

    private Provider<ContentService> provideContentServiceProvider;

    private Provider<LocalNotificationManager> provideLocalNotificationManagerProvider;

    private Provider<TrackingSystemService> provideTrackingSystemServiceProvider;

    private Provider<MyRacesStore> provideMyRacesStoreProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<FirebaseRemoteConfig> provideFirebaseRemoteConfigProvider;

    /**
     * Private so callers must go through Builder, which has already checked that the module is
     * set.
     */
    private DaggerApplicationComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: the store providers are assigned before the content and tracking service
     * providers because those create calls receive the field values at that moment. Moving them
     * later would pass null providers and fail on the first get. No object is built here; each one
     * is built on its provider's first get.
     */
    private void initialize(final Builder builder) {
        this.provideLastUpdateStoreProvider = DoubleCheck.provider(ApplicationModule_ProvideLastUpdateStoreFactory.create(builder.applicationModule));
        this.provideAverageSpeedStoreProvider = DoubleCheck.provider(ApplicationModule_ProvideAverageSpeedStoreFactory.create(builder.applicationModule));
        this.provideCheckPointStoreProvider = DoubleCheck.provider(ApplicationModule_ProvideCheckPointStoreFactory.create(builder.applicationModule));
        this.provideEventsStoreProvider = DoubleCheck.provider(ApplicationModule_ProvideEventsStoreFactory.create(builder.applicationModule));
        this.provideParticipantStoreProvider = DoubleCheck.provider(ApplicationModule_ProvideParticipantStoreFactory.create(builder.applicationModule));
        this.provideSponsorStoreProvider = DoubleCheck.provider(ApplicationModule_ProvideSponsorStoreFactory.create(builder.applicationModule));
        this.provideRaceInfoStoreProvider = DoubleCheck.provider(ApplicationModule_ProvideRaceInfoStoreFactory.create(builder.applicationModule));
        this.provideTrackingSystemStoreProvider = DoubleCheck.provider(ApplicationModule_ProvideTrackingSystemStoreFactory.create(builder.applicationModule));
        // Receives eight store providers held in this component's own fields, so the
        // ContentService is built from the same cached providers used elsewhere in the component.
        this.provideContentServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideContentServiceFactory.create(builder.applicationModule, provideLastUpdateStoreProvider, provideAverageSpeedStoreProvider, provideCheckPointStoreProvider, provideEventsStoreProvider, provideParticipantStoreProvider, provideSponsorStoreProvider, provideRaceInfoStoreProvider, provideTrackingSystemStoreProvider));
        this.provideLocalNotificationManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideLocalNotificationManagerFactory.create(builder.applicationModule));
        // Reuses provideCheckPointStoreProvider, so the tracking service and getCheckPointStore
        // end up with one CheckPointStore instance.
        this.provideTrackingSystemServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideTrackingSystemServiceFactory.create(builder.applicationModule, provideCheckPointStoreProvider));
        this.provideMyRacesStoreProvider = DoubleCheck.provider(ApplicationModule_ProvideMyRacesStoreFactory.create(builder.applicationModule));
        this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(ApplicationModule_ProvideFirebaseAnalyticsFactory.create(builder.applicationModule));
        this.provideFirebaseRemoteConfigProvider = DoubleCheck.provider(ApplicationModule_ProvideFirebaseRemoteConfigFactory.create(builder.applicationModule));
    }

    /**
     * Injects fields into an object this component did not construct; the instance must already
     * exist when this is called.
     */
    @Override
    public void inject(LocalNotificationService localNotificationService) {
        injectLocalNotificationService(localNotificationService);
    }

    @Override
    public void inject(LocalRebootNotificationAlarmReceiver localRebootNotificationAlarmReceiver) {
        injectLocalRebootNotificationAlarmReceiver(localRebootNotificationAlarmReceiver);
    }

    /**
     * The first call builds the ContentService through its factory; later calls return the cached
     * instance.
     */
    @Override
    public ContentService getContentService() {
        return provideContentServiceProvider.get();
    }

    @Override
    public TrackingSystemService getTrackingSystemService() {
        return provideTrackingSystemServiceProvider.get();
    }

    @Override
    public AverageSpeedStore getAverageSpeedStore() {
        return provideAverageSpeedStoreProvider.get();
    }

    @Override
    public CheckPointStore getCheckPointStore() {
        return provideCheckPointStoreProvider.get();
    }

    @Override
    public EventStore getEventsStore() {
        return provideEventsStoreProvider.get();
    }

    @Override
    public MyRacesStore getMyRacesStore() {
        return provideMyRacesStoreProvider.get();
    }

    @Override
    public ParticipantStore getParticipantStore() {
        return provideParticipantStoreProvider.get();
    }

    @Override
    public RaceInfoStore getRaceInfoStore() {
        return provideRaceInfoStoreProvider.get();
    }

    @Override
    public SponsorStore getSponsorStore() {
        return provideSponsorStoreProvider.get();
    }

    @Override
    public TrackingSystemStore getTrackingSystemStore() {
        return provideTrackingSystemStoreProvider.get();
    }

    @Override
    public FirebaseAnalytics getFirebaseAnalytics() {
        return provideFirebaseAnalyticsProvider.get();
    }

    @Override
    public FirebaseRemoteConfig getFirebaseRemoteConfig() {
        return provideFirebaseRemoteConfigProvider.get();
    }

    @Override
    public LocalNotificationManager getLocalNotificationManager() {
        return provideLocalNotificationManagerProvider.get();
    }

    /**
     * Sets the instance's content service through the members injector using the shared cached
     * object, so calling it twice assigns the same object again.
     */
    private LocalNotificationService injectLocalNotificationService(LocalNotificationService instance) {
        LocalNotificationService_MembersInjector.injectMContentService(instance, provideContentServiceProvider.get());
        return instance;
    }

    private LocalRebootNotificationAlarmReceiver injectLocalRebootNotificationAlarmReceiver(LocalRebootNotificationAlarmReceiver instance) {
        // Hands the receiver the shared LocalNotificationManager through the setter named
        // injectAlarmManager.
        LocalRebootNotificationAlarmReceiver_MembersInjector.injectAlarmManager(instance, provideLocalNotificationManagerProvider.get());
        return instance;
    }

    /**
     * Collects the one required input, the ApplicationModule, and checks for it once at build
     * time.
     */
    public static final class Builder {
        private ApplicationModule applicationModule;

        private Builder() {
        }

        public ApplicationComponent build() {
            // Without a module, every factory created in initialize would hold null. This check
            // stops construction with an IllegalStateException that names the missing module
            // class.
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerApplicationComponent(this);
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            // Rejects null right away with a NullPointerException, so a null argument fails at
            // this call rather than later in build.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }
    }
}
