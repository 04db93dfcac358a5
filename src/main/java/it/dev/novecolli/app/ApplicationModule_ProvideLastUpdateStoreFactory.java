/*
 * Dagger factory for the LastUpdateStore binding: get() delegates to the module and throws
 * NullPointerException with the fixed message if it returns null.
 */
package it.dev.novecolli.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.dev.novecolli.store.LastUpdateStore;

public final class ApplicationModule_ProvideLastUpdateStoreFactory implements Factory<LastUpdateStore> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideLastUpdateStoreFactory(ApplicationModule module) {
        this.module = module;
    }

    /**
     * Caches nothing, so each call constructs another LastUpdateStoreImpl.
     */
    @Override
    public LastUpdateStore get() {
        return Preconditions.checkNotNull(this.module.provideLastUpdateStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LastUpdateStore> create(ApplicationModule module) {
        return new ApplicationModule_ProvideLastUpdateStoreFactory(module);
    }

}
