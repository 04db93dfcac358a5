/*
 * Provider for the view-model factory binding: each get calls
 * EventsModule.providesViewModelFactory again, so a fresh factory results unless the caller caches
 * it, as the component does with DoubleCheck.
 */
package it.dev.novecolli.module.eventlist.builder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.dev.novecolli.module.eventlist.view.model.IEventListViewModelFactory;

public final class EventsModule_ProvidesViewModelFactoryFactory implements Factory<IEventListViewModelFactory> {

    private final EventsModule module;

    public EventsModule_ProvidesViewModelFactoryFactory(EventsModule module) {
        this.module = module;
    }

    @Override
    public IEventListViewModelFactory get() {
        // A null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.providesViewModelFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IEventListViewModelFactory> create(EventsModule module) {
        return new EventsModule_ProvidesViewModelFactoryFactory(module);
    }

}
