/*
 * Provider for the interactor binding: get reads an EventStore from the given provider and passes
 * it to EventsModule.providesInteractor, which builds a new interactor on every call. Caching
 * comes only from the DoubleCheck wrapper the component places around this factory.
 */
package it.dev.novecolli.module.eventlist.builder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.dev.novecolli.module.eventlist.interactor.IEventListInteractor;
import it.dev.novecolli.store.EventStore;

import javax.inject.Provider;

public final class EventsModule_ProvidesInteractorFactory implements Factory<IEventListInteractor> {

    private final EventsModule module;
    private final Provider<EventStore> eventsStoreProvider;

    public EventsModule_ProvidesInteractorFactory(
            EventsModule module, Provider<EventStore> eventsStoreProvider) {
        this.module = module;
        this.eventsStoreProvider = eventsStoreProvider;
    }

    @Override
    public IEventListInteractor get() {
        // A null from the module method becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                module.providesInteractor(eventsStoreProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IEventListInteractor> create(
            EventsModule module, Provider<EventStore> eventsStoreProvider) {
        return new EventsModule_ProvidesInteractorFactory(module, eventsStoreProvider);
    }

}
