/*
 * Dagger factory for the SponsorStore binding: get() delegates to the module and throws
 * NullPointerException on a null result.
 */
package it.dev.novecolli.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.dev.novecolli.store.SponsorStore;

public final class ApplicationModule_ProvideSponsorStoreFactory implements Factory<SponsorStore> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideSponsorStoreFactory(ApplicationModule module) {
        this.module = module;
    }

    /**
     * Caches nothing, so each call builds a new SponsorStoreImpl.
     */
    @Override
    public SponsorStore get() {
        return Preconditions.checkNotNull(this.module.provideSponsorStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SponsorStore> create(ApplicationModule module) {
        return new ApplicationModule_ProvideSponsorStoreFactory(module);
    }

}
