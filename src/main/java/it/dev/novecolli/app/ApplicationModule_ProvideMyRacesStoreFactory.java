/*
 * Dagger factory for the MyRacesStore binding: get() delegates to the module and throws
 * NullPointerException with the fixed message on a null result.
 */
package it.dev.novecolli.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.dev.novecolli.store.myraces.MyRacesStore;

public final class ApplicationModule_ProvideMyRacesStoreFactory implements Factory<MyRacesStore> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideMyRacesStoreFactory(ApplicationModule module) {
        this.module = module;
    }

    /**
     * Caches nothing, so each call builds a new MyRacesStoreImpl.
     */
    @Override
    public MyRacesStore get() {
        return Preconditions.checkNotNull(this.module.provideMyRacesStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MyRacesStore> create(ApplicationModule module) {
        return new ApplicationModule_ProvideMyRacesStoreFactory(module);
    }

}
