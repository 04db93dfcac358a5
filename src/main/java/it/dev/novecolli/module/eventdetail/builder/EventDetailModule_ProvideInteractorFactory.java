/*
 * Adapts EventDetailModule.provideInteractor to a Factory: each get() fetches the event store from
 * its provider and asks the module for a new interactor. Caching is left to the caller, and the
 * event detail component wraps this factory in DoubleCheck.
 */
package it.dev.novecolli.module.eventdetail.builder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.dev.novecolli.module.eventdetail.interactor.EventDetailInteractor;
import it.dev.novecolli.store.EventStore;

import javax.inject.Provider;

public final class EventDetailModule_ProvideInteractorFactory implements Factory<EventDetailInteractor> {
    private final EventDetailModule module;

    private final Provider<EventStore> eventsStoreProvider;

    public EventDetailModule_ProvideInteractorFactory(EventDetailModule module,
                                                      Provider<EventStore> eventsStoreProvider) {
        this.module = module;
        this.eventsStoreProvider = eventsStoreProvider;
    }

    @Override
    public EventDetailInteractor get() {
        // A null from the module is rejected with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                module.provideInteractor(eventsStoreProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EventDetailInteractor> create(EventDetailModule module,
                                                        Provider<EventStore> eventsStoreProvider) {
        return new EventDetailModule_ProvideInteractorFactory(module, eventsStoreProvider);
    }
}
