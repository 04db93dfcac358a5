/*
 * Defines the application-wide Dagger component built from ApplicationModule. The @Singleton mark
 * ties every singleton-scoped binding in that module to one instance per component. The two inject
 * methods fill the @Inject members of objects that already exist. The getters hand services and
 * stores to code that reads them straight from the component.
 */
package it.dev.novecolli.app;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.Component;

import it.dev.novecolli.service.content.ContentService;
import it.dev.novecolli.service.localnotification.LocalNotificationManager;
import it.dev.novecolli.service.localnotification.LocalNotificationService;
import it.dev.novecolli.service.localnotification.LocalRebootNotificationAlarmReceiver;
import it.dev.novecolli.service.trackingsystem.TrackingSystemService;
import it.dev.novecolli.store.AverageSpeedStore;
import it.dev.novecolli.store.CheckPointStore;
import it.dev.novecolli.store.EventStore;
import it.dev.novecolli.store.ParticipantStore;
import it.dev.novecolli.store.RaceInfoStore;
import it.dev.novecolli.store.SponsorStore;
import it.dev.novecolli.store.TrackingSystemStore;
import it.dev.novecolli.store.myraces.MyRacesStore;

import javax.inject.Singleton;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {
    void inject(LocalNotificationService localNotificationService);

    void inject(LocalRebootNotificationAlarmReceiver localRebootNotificationAlarmReceiver);

    TrackingSystemService getTrackingSystemService();

    FirebaseAnalytics getFirebaseAnalytics();

    ContentService getContentService();

    CheckPointStore getCheckPointStore();

    TrackingSystemStore getTrackingSystemStore();

    SponsorStore getSponsorStore();

    ParticipantStore getParticipantStore();

    AverageSpeedStore getAverageSpeedStore();

    RaceInfoStore getRaceInfoStore();

    EventStore getEventsStore();

    FirebaseRemoteConfig getFirebaseRemoteConfig();

    /**
     * LastUpdateStore is bound in the module but has no getter here, so it is reachable only as a
     * dependency, such as the content service's.
     */
    MyRacesStore getMyRacesStore();

    LocalNotificationManager getLocalNotificationManager();
}
