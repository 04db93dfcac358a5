/*
 * Supplies the event detail interactor, built on the event store, and the view-model factory. Both
 * are marked fragment-scoped, so a component caches one of each.
 */
package it.dev.novecolli.module.eventdetail.builder;

import dagger.Provides;

import it.dev.novecolli.app.FragmentScope;
import it.dev.novecolli.module.eventdetail.interactor.EventDetailInteractor;
import it.dev.novecolli.module.eventdetail.interactor.EventDetailInteractorImpl;
import it.dev.novecolli.module.eventdetail.view.model.EventDetailViewModelFactory;
import it.dev.novecolli.module.eventdetail.view.model.EventDetailViewModelFactoryImpl;
import it.dev.novecolli.store.EventStore;

@dagger.Module
public class EventDetailModule {

    @Provides
    @FragmentScope
    public EventDetailInteractor provideInteractor(EventStore eventsStore) {
        return new EventDetailInteractorImpl(eventsStore);
    }

    @Provides
    @FragmentScope
    public EventDetailViewModelFactory provideViewModelFactory() {
        return new EventDetailViewModelFactoryImpl();
    }

}
