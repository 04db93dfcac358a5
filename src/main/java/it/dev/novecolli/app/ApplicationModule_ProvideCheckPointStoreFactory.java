/*
 * Dagger factory for the CheckPointStore binding: get() delegates to the module and throws
 * NullPointerException with the fixed message on a null result.
 */
package it.dev.novecolli.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.dev.novecolli.store.CheckPointStore;

public final class ApplicationModule_ProvideCheckPointStoreFactory implements Factory<CheckPointStore> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideCheckPointStoreFactory(ApplicationModule module) {
        this.module = module;
    }

    /**
     * Caches nothing, so each call creates a fresh CheckPointStoreImpl around the module's
     * Application.
     */
    @Override
    public CheckPointStore get() {
        return Preconditions.checkNotNull(this.module.provideCheckPointStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CheckPointStore> create(ApplicationModule module) {
        return new ApplicationModule_ProvideCheckPointStoreFactory(module);
    }
}
