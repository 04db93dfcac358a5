/*
 * Injects the view's FirebaseAnalytics field: injectMembers reads the stored Provider once per
 * call and assigns the result straight into mFirebaseAnalytics, so that field must stay
 * non-private.
 */
package it.dev.novecolli.module.trackingsystem.view;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackingSystemViewImpl_MembersInjector implements MembersInjector<TrackingSystemViewImpl> {
    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

    public TrackingSystemViewImpl_MembersInjector(
            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
        this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    }

    /**
     * Factory equivalent to the constructor, returning the instance typed as the MembersInjector
     * interface.
     */
    public static MembersInjector<TrackingSystemViewImpl> create(Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
        return new TrackingSystemViewImpl_MembersInjector(mFirebaseAnalyticsProvider);
    }

    @Override
    public void injectMembers(TrackingSystemViewImpl instance) {
        injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    }

    /**
     * Usable on its own to assign an analytics instance already in hand.
     */
    public static void injectMFirebaseAnalytics(TrackingSystemViewImpl instance, FirebaseAnalytics mFirebaseAnalytics) {
        instance.mFirebaseAnalytics = mFirebaseAnalytics;
    }
}
