/*
 * Sets the injected FirebaseAnalytics field of HomeViewImpl from a Dagger provider. injectMembers
 * takes one value from the provider per call and writes it straight into the package-visible
 * field. The static create method builds the injector, and the static setter lets a caller set the
 * field directly.
 */
package it.dev.novecolli.module.home.view;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class HomeViewImpl_MembersInjector implements MembersInjector<HomeViewImpl> {
    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

    public HomeViewImpl_MembersInjector(Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
        this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    }

    public static MembersInjector<HomeViewImpl> create(
            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
        return new HomeViewImpl_MembersInjector(mFirebaseAnalyticsProvider);
    }

    @Override
    public void injectMembers(HomeViewImpl instance) {
        injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    }

    public static void injectMFirebaseAnalytics(
            HomeViewImpl instance, FirebaseAnalytics mFirebaseAnalytics) {
        instance.mFirebaseAnalytics = mFirebaseAnalytics;
    }
}
