/*
 * Dagger factory for the FirebaseRemoteConfig binding. It returns the instance the module created
 * and configured in its constructor, and throws NullPointerException if that instance is null.
 */
package it.dev.novecolli.app;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideFirebaseRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideFirebaseRemoteConfigFactory(ApplicationModule module) {
        this.module = module;
    }

    /**
     * Repeated calls yield one object, since the module returns its stored field.
     */
    @Override
    public FirebaseRemoteConfig get() {
        return Preconditions.checkNotNull(this.module.provideFirebaseRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FirebaseRemoteConfig> create(ApplicationModule module) {
        return new ApplicationModule_ProvideFirebaseRemoteConfigFactory(module);
    }

    /**
     * Proxies {@link ApplicationModule#provideFirebaseRemoteConfig()}.
     */
    public static FirebaseRemoteConfig proxyProvideFirebaseRemoteConfig(ApplicationModule module) {
        // Calls the package-private provider directly, without the null check get() applies, so
        // callers receive exactly what the module returns.
        return module.provideFirebaseRemoteConfig();
    }
}
