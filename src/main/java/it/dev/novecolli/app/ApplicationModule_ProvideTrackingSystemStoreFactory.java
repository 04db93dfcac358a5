/*
 * Supplies the module's TrackingSystemStore on each get call and rejects a null result with a
 * NullPointerException. It has no other dependencies, so create takes only the module.
 */
package it.dev.novecolli.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.dev.novecolli.store.TrackingSystemStore;

public final class ApplicationModule_ProvideTrackingSystemStoreFactory implements Factory<TrackingSystemStore>{
    private final ApplicationModule module;

    public ApplicationModule_ProvideTrackingSystemStoreFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public TrackingSystemStore get() {
        return Preconditions.checkNotNull(module.provideTrackingSystemStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TrackingSystemStore> create(ApplicationModule module) {
        return new ApplicationModule_ProvideTrackingSystemStoreFactory(module);
    }
}
