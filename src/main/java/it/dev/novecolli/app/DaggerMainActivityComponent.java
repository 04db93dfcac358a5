/*
 * Serves activity-level injection by forwarding to a parent ApplicationComponent. Every getter and
 * inject method takes its object from that parent, so stores, services and analytics are whatever
 * instances the parent returns, not new ones. Each value is null-checked before it is returned or
 * injected, turning a null from the parent into a NullPointerException with a fixed message.
 * Builder must be given the parent before build; the module setter only checks its argument and
 * keeps nothing.
 */
package it.dev.novecolli.app;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

import it.dev.novecolli.module.eventdetail.view.EventDetailViewImpl;
import it.dev.novecolli.module.eventdetail.view.EventDetailViewImpl_MembersInjector;
import it.dev.novecolli.module.eventlist.view.EventListViewImpl;
import it.dev.novecolli.module.eventlist.view.EventListViewImpl_MembersInjector;
import it.dev.novecolli.module.home.view.HomeViewImpl;
import it.dev.novecolli.module.home.view.HomeViewImpl_MembersInjector;
import it.dev.novecolli.module.info.view.InfoViewImpl;
import it.dev.novecolli.module.info.view.InfoViewImpl_MembersInjector;
import it.dev.novecolli.service.trackingsystem.TrackingSystemService;
import it.dev.novecolli.store.AverageSpeedStore;
import it.dev.novecolli.store.CheckPointStore;
import it.dev.novecolli.store.EventStore;
import it.dev.novecolli.store.ParticipantStore;
import it.dev.novecolli.store.RaceInfoStore;
import it.dev.novecolli.store.SponsorStore;
import it.dev.novecolli.store.TrackingSystemStore;
import it.dev.novecolli.store.myraces.MyRacesStore;

public final class DaggerMainActivityComponent implements MainActivityComponent {
    /**
     * The only state of this component. It is set once in initialize from the builder and is never
     * null, since Builder.build rejects a missing parent.
     */
    private ApplicationComponent applicationComponent;

    private DaggerMainActivityComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Copies the parent reference. No providers are created here, because every request is
     * forwarded to the parent when it is made.
     */
    private void initialize(final Builder builder) {
        this.applicationComponent = builder.applicationComponent;
    }

    @Override
    public void inject(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
    }

    @Override
    public void inject(HomeViewImpl homeViewImpl) {
        injectHomeViewImpl(homeViewImpl);
    }

    @Override
    public void inject(EventListViewImpl eventListViewImpl) {
        injectEventListViewImpl(eventListViewImpl);
    }

    @Override
    public void inject(EventDetailViewImpl eventDetailViewImpl) {
        injectEventDetailViewImpl(eventDetailViewImpl);
    }

    @Override
    public void inject(InfoViewImpl infoViewImpl) {
        injectInfoViewImpl(infoViewImpl);
    }

    /**
     * Each getter from here on forwards to the parent and null-checks the result. Any caching
     * belongs to the parent, so repeated calls return whatever the parent returns each time.
     */
    @Override
    public FirebaseAnalytics getFirebaseAnalytics() {
        return Preconditions.checkNotNull(applicationComponent.getFirebaseAnalytics(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public TrackingSystemService getTrackingSystemService() {
        return Preconditions.checkNotNull(applicationComponent.getTrackingSystemService(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AverageSpeedStore getAverageSpeedStore() {
        return Preconditions.checkNotNull(applicationComponent.getAverageSpeedStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public CheckPointStore getCheckPointStore() {
        return Preconditions.checkNotNull(applicationComponent.getCheckPointStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public EventStore getEventsStore() {
        return Preconditions.checkNotNull(applicationComponent.getEventsStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public MyRacesStore getMyRacesStore() {
        return Preconditions.checkNotNull(applicationComponent.getMyRacesStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ParticipantStore getParticipantStore() {
        return Preconditions.checkNotNull(applicationComponent.getParticipantStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public RaceInfoStore getRaceInfoStore() {
        return Preconditions.checkNotNull(applicationComponent.getRaceInfoStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SponsorStore getSponsorStore() {
        return Preconditions.checkNotNull(applicationComponent.getSponsorStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public TrackingSystemStore getTrackingSystemStore() {
        return Preconditions.checkNotNull(applicationComponent.getTrackingSystemStore(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Sets two fields on the activity: the content service and the local notification manager.
     * Both come from the parent, so with DaggerApplicationComponent as parent the activity gets
     * the same cached objects the notification service and reboot receiver get.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
        MainActivity_MembersInjector.injectMContentService(instance, Preconditions.checkNotNull(applicationComponent.getContentService(), "Cannot return null from a non-@Nullable component method"));
        MainActivity_MembersInjector.injectMLocalNotificationManager(instance, Preconditions.checkNotNull(applicationComponent.getLocalNotificationManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * This injector and the three view injectors below it each set only the Firebase analytics
     * field from the parent. Every view therefore logs through the same analytics object the
     * parent returns.
     */
    private HomeViewImpl injectHomeViewImpl(HomeViewImpl instance) {
        HomeViewImpl_MembersInjector.injectMFirebaseAnalytics(instance, Preconditions.checkNotNull(applicationComponent.getFirebaseAnalytics(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private EventListViewImpl injectEventListViewImpl(EventListViewImpl instance) {
        EventListViewImpl_MembersInjector.injectMFirebaseAnalytics(instance, Preconditions.checkNotNull(applicationComponent.getFirebaseAnalytics(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private EventDetailViewImpl injectEventDetailViewImpl(EventDetailViewImpl instance) {
        EventDetailViewImpl_MembersInjector.injectMFirebaseAnalytics(instance, Preconditions.checkNotNull(applicationComponent.getFirebaseAnalytics(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private InfoViewImpl injectInfoViewImpl(InfoViewImpl instance) {
        InfoViewImpl_MembersInjector.injectMFirebaseAnalytics(instance, Preconditions.checkNotNull(applicationComponent.getFirebaseAnalytics(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * The parent component is the one required input. Without it every forwarded call would
         * dereference null, so build fails early with an IllegalStateException.
         */
        public MainActivityComponent build() {
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMainActivityComponent(this);
        }

        @Deprecated
        public Builder mainActivityModule(MainActivityModule mainActivityModule) {
            Preconditions.checkNotNull(mainActivityModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            // Rejects null here with a NullPointerException, before build's own check runs.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
