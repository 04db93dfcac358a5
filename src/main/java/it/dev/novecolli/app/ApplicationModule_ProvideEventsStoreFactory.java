/*
 * Dagger factory for the EventStore binding: get() calls provideEventsStore on the held module and
 * throws NullPointerException on a null result.
 */
package it.dev.novecolli.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.dev.novecolli.store.EventStore;

public final class ApplicationModule_ProvideEventsStoreFactory implements Factory<EventStore> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideEventsStoreFactory(ApplicationModule module) {
        this.module = module;
    }

    /**
     * Caches nothing, so each call returns a new EventStoreImpl.
     */
    @Override
    public EventStore get() {
        return Preconditions.checkNotNull(this.module.provideEventsStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EventStore> create(ApplicationModule module) {
        return new ApplicationModule_ProvideEventsStoreFactory(module);
    }

}
