/*
 * Dagger factory for the RaceInfoStore binding: get() delegates to the module and throws
 * NullPointerException with the fixed message on a null result.
 */
package it.dev.novecolli.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.dev.novecolli.store.RaceInfoStore;

public final class ApplicationModule_ProvideRaceInfoStoreFactory implements Factory<RaceInfoStore> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideRaceInfoStoreFactory(ApplicationModule module) {
        this.module = module;
    }

    /**
     * Caches nothing, so each call builds a new RaceInfoStoreImpl.
     */
    @Override
    public RaceInfoStore get() {
        return Preconditions.checkNotNull(this.module.provideRaceInfoStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RaceInfoStore> create(ApplicationModule module) {
        return new ApplicationModule_ProvideRaceInfoStoreFactory(module);
    }

}
