/*
 * Dagger factory for the FirebaseAnalytics binding. get() returns the instance the module obtained
 * in its constructor, or throws NullPointerException if that is null.
 */
package it.dev.novecolli.app;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideFirebaseAnalyticsFactory(ApplicationModule module) {
        this.module = module;
    }

    /**
     * Every call returns the same object, because the module hands back its stored field.
     */
    @Override
    public FirebaseAnalytics get() {
        return Preconditions.checkNotNull(this.module.provideFirebaseAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FirebaseAnalytics> create(ApplicationModule module) {
        return new ApplicationModule_ProvideFirebaseAnalyticsFactory(module);
    }

}
