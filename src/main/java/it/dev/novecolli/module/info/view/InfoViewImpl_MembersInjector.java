/*
 * Sets the package-private FirebaseAnalytics field of InfoViewImpl from a provider.
 */
package it.dev.novecolli.module.info.view;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoViewImpl_MembersInjector implements MembersInjector<InfoViewImpl> {
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public InfoViewImpl_MembersInjector(Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static MembersInjector<InfoViewImpl> create(
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new InfoViewImpl_MembersInjector(mFirebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(InfoViewImpl instance) {
    // Asks the provider on every injection; the static setter below does the assignment.
    injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
  }

  /**
   * This setter is static, so the field can be set without an injector instance.
   */
  public static void injectMFirebaseAnalytics(InfoViewImpl instance,
      FirebaseAnalytics mFirebaseAnalytics) {
    instance.mFirebaseAnalytics = mFirebaseAnalytics;
  }
}
