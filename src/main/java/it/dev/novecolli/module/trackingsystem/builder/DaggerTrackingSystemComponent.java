/*
 * Implements TrackingSystemComponent by pulling every dependency from a MainActivityComponent.
 * Callers run builder(), then mainActivityComponent(...), then build(), and after that inject().
 * Injecting the presenter sets its tracking-system store, and injecting the view sets its Firebase
 * Analytics instance. Each value is fetched from the parent component on every inject call.
 */
package it.dev.novecolli.module.trackingsystem.builder;

import dagger.internal.Preconditions;

import it.dev.novecolli.app.MainActivityComponent;
import it.dev.novecolli.module.trackingsystem.presenter.TrackingSystemPresenterImpl;
import it.dev.novecolli.module.trackingsystem.presenter.TrackingSystemPresenterImpl_MembersInjector;
import it.dev.novecolli.module.trackingsystem.view.TrackingSystemViewImpl;
import it.dev.novecolli.module.trackingsystem.view.TrackingSystemViewImpl_MembersInjector;

public final class DaggerTrackingSystemComponent implements TrackingSystemComponent {
    private MainActivityComponent mainActivityComponent;

    private DaggerTrackingSystemComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only the parent component is kept; there is no state of its own.
     */
    private void initialize(final Builder builder) {
        this.mainActivityComponent = builder.mainActivityComponent;
    }

    @Override
    public void inject(TrackingSystemPresenterImpl obj) {
        injectTrackingSystemPresenterImpl(obj);
    }

    @Override
    public void inject(TrackingSystemViewImpl obj) {
        injectTrackingSystemViewImpl(obj);
    }

    private TrackingSystemPresenterImpl injectTrackingSystemPresenterImpl(
            TrackingSystemPresenterImpl instance) {
        // checkNotNull throws a NullPointerException with this message if the parent returns null.
        TrackingSystemPresenterImpl_MembersInjector.injectMTrackingSystemStore(
                instance,
                Preconditions.checkNotNull(
                        mainActivityComponent.getTrackingSystemStore(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private TrackingSystemViewImpl injectTrackingSystemViewImpl(TrackingSystemViewImpl instance) {
        TrackingSystemViewImpl_MembersInjector.injectMFirebaseAnalytics(
                instance,
                Preconditions.checkNotNull(
                        mainActivityComponent.getFirebaseAnalytics(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private MainActivityComponent mainActivityComponent;

        private Builder() {}

        public TrackingSystemComponent build() {
            // build fails with IllegalStateException unless mainActivityComponent was called
            // first.
            if (mainActivityComponent == null) {
                throw new IllegalStateException(
                        MainActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerTrackingSystemComponent(this);
        }

        /**
         * The module is only checked for null and then dropped, since it provides nothing.
         */
        @Deprecated
        public Builder trackingSystemModule(TrackingSystemModule trackingSystemModule) {
            Preconditions.checkNotNull(trackingSystemModule);
            return this;
        }

        public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
            // A null parent is rejected here, before build is reached.
            this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
            return this;
        }
    }
}
