/*
 * Declares the activity-scoped dependency graph that builds on ApplicationComponent and
 * MainActivityModule. Its getter methods expose analytics, the data stores and the tracking
 * service so that components depending on it, such as the event detail component, can obtain them.
 * Its inject methods fill the injected fields of the main activity and of four screen views.
 */
package it.dev.novecolli.app;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.Component;

import it.dev.novecolli.module.eventdetail.view.EventDetailViewImpl;
import it.dev.novecolli.module.eventlist.view.EventListViewImpl;
import it.dev.novecolli.module.home.view.HomeViewImpl;
import it.dev.novecolli.module.info.view.InfoViewImpl;
import it.dev.novecolli.service.trackingsystem.TrackingSystemService;
import it.dev.novecolli.store.AverageSpeedStore;
import it.dev.novecolli.store.CheckPointStore;
import it.dev.novecolli.store.EventStore;
import it.dev.novecolli.store.ParticipantStore;
import it.dev.novecolli.store.RaceInfoStore;
import it.dev.novecolli.store.SponsorStore;
import it.dev.novecolli.store.TrackingSystemStore;
import it.dev.novecolli.store.myraces.MyRacesStore;

@Component(dependencies = ApplicationComponent.class, modules = MainActivityModule.class)
@ActivityScope
public interface MainActivityComponent {
    FirebaseAnalytics getFirebaseAnalytics();

    /**
     * Read by the event detail component's store provider, which throws NullPointerException if
     * this returns null.
     */
    EventStore getEventsStore();

    ParticipantStore getParticipantStore();

    SponsorStore getSponsorStore();

    CheckPointStore getCheckPointStore();

    AverageSpeedStore getAverageSpeedStore();

    RaceInfoStore getRaceInfoStore();

    TrackingSystemStore getTrackingSystemStore();

    MyRacesStore getMyRacesStore();

    TrackingSystemService getTrackingSystemService();

    void inject(EventListViewImpl view);

    void inject(EventDetailViewImpl view);

    void inject(InfoViewImpl view);

    void inject(MainActivity activity);

    void inject(HomeViewImpl view);
}
