/*
 * Injects the single @Inject field of EventDetailViewImpl: injectMembers takes a FirebaseAnalytics
 * from the provider and assigns it directly, so the field must stay non-private and in this
 * package.
 */
package it.dev.novecolli.module.eventdetail.view;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventDetailViewImpl_MembersInjector
    implements MembersInjector<EventDetailViewImpl> {
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public EventDetailViewImpl_MembersInjector(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  public static MembersInjector<EventDetailViewImpl> create(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new EventDetailViewImpl_MembersInjector(mFirebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(EventDetailViewImpl instance) {
    // The provider is queried on every call; its scope decides whether instances are shared.
    injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
  }

  public static void injectMFirebaseAnalytics(
      EventDetailViewImpl instance, FirebaseAnalytics mFirebaseAnalytics) {
    instance.mFirebaseAnalytics = mFirebaseAnalytics;
  }
}
