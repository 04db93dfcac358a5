/*
 * Builds a TrackingSystemService by fetching a CheckPointStore from its provider and passing it to
 * the module's provider method. Each get call asks the module again, so any reuse of the result
 * must come from a wrapper such as DoubleCheck.
 */
package it.dev.novecolli.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.dev.novecolli.service.trackingsystem.TrackingSystemService;
import it.dev.novecolli.store.CheckPointStore;

public final class ApplicationModule_ProvideTrackingSystemServiceFactory implements Factory<TrackingSystemService>{
    private final ApplicationModule module;

    private final javax.inject.Provider<CheckPointStore> checkPointStoreProvider;

    public ApplicationModule_ProvideTrackingSystemServiceFactory(ApplicationModule module, javax.inject.Provider<CheckPointStore> checkPointStoreProvider) {
        this.module = module;
        this.checkPointStoreProvider = checkPointStoreProvider;
    }

    @Override
    public TrackingSystemService get() {
        // Preconditions.checkNotNull throws a NullPointerException with this message when the
        // module returns null, so the failure shows up here and not later in a caller.
        return Preconditions.checkNotNull(module.provideTrackingSystemService(checkPointStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TrackingSystemService> create(ApplicationModule module, javax.inject.Provider<CheckPointStore> checkPointStoreProvider) {
        return new ApplicationModule_ProvideTrackingSystemServiceFactory(module, checkPointStoreProvider);
    }
}
