/*
 * Dagger factory for the ParticipantStore binding. get() delegates to the module and throws
 * NullPointerException with the fixed message if the module returns null.
 */
package it.dev.novecolli.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.dev.novecolli.store.ParticipantStore;

public final class ApplicationModule_ProvideParticipantStoreFactory implements Factory<ParticipantStore> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideParticipantStoreFactory(ApplicationModule module) {
        this.module = module;
    }

    /**
     * Caches nothing, so each call builds a new ParticipantStoreImpl.
     */
    @Override
    public ParticipantStore get() {
        return Preconditions.checkNotNull(this.module.provideParticipantStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ParticipantStore> create(ApplicationModule module) {
        return new ApplicationModule_ProvideParticipantStoreFactory(module);
    }

}
