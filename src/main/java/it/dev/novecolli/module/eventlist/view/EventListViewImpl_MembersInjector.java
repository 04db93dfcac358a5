/*
 * Writes a FirebaseAnalytics instance from a Dagger provider into EventListViewImpl's
 * package-private field. injectMembers fetches one value per call, and the static
 * injectMFirebaseAnalytics sets the field without an injector instance.
 */
package it.dev.novecolli.module.eventlist.view;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventListViewImpl_MembersInjector implements MembersInjector<EventListViewImpl> {
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public EventListViewImpl_MembersInjector(Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  public static MembersInjector<EventListViewImpl> create(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new EventListViewImpl_MembersInjector(mFirebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(EventListViewImpl instance) {
    injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
  }

  public static void injectMFirebaseAnalytics(EventListViewImpl instance,
      FirebaseAnalytics mFirebaseAnalytics) {
    instance.mFirebaseAnalytics = mFirebaseAnalytics;
  }
}
