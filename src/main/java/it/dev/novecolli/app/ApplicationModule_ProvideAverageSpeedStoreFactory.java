/*
 * Dagger factory for the AverageSpeedStore binding: get() delegates to the module and throws
 * NullPointerException with the fixed message if the module returns null.
 */
package it.dev.novecolli.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.dev.novecolli.store.AverageSpeedStore;

public final class ApplicationModule_ProvideAverageSpeedStoreFactory implements Factory<AverageSpeedStore> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideAverageSpeedStoreFactory(ApplicationModule module) {
        this.module = module;
    }

    /**
     * Caches nothing, so each call builds a new AverageSpeedStoreImpl; sharing must come from the
     * component.
     */
    @Override
    public AverageSpeedStore get() {
        return Preconditions.checkNotNull(this.module.provideAverageSpeedStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AverageSpeedStore> create(ApplicationModule module) {
        return new ApplicationModule_ProvideAverageSpeedStoreFactory(module);
    }
}
