/*
 * Adapts EventDetailModule.provideViewModelFactory to a Factory. Every get() calls the module
 * again and yields a new EventDetailViewModelFactoryImpl, so reuse of a single instance depends on
 * the DoubleCheck wrapper in the event detail component.
 */
package it.dev.novecolli.module.eventdetail.builder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.dev.novecolli.module.eventdetail.view.model.EventDetailViewModelFactory;

public final class EventDetailModule_ProvideViewModelFactoryFactory
        implements Factory<EventDetailViewModelFactory> {
    private final EventDetailModule module;

    public EventDetailModule_ProvideViewModelFactoryFactory(EventDetailModule module) {
        this.module = module;
    }

    @Override
    public EventDetailViewModelFactory get() {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(
                module.provideViewModelFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EventDetailViewModelFactory> create(EventDetailModule module) {
        return new EventDetailModule_ProvideViewModelFactoryFactory(module);
    }
}
