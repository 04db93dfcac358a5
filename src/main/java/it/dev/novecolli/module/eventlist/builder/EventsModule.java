/*
 * Declares the event list bindings: an EventListInteractor built over the supplied EventStore, and
 * an EventListViewModelFactory with no dependencies.
 */
package it.dev.novecolli.module.eventlist.builder;

import dagger.Module;
import dagger.Provides;

import it.dev.novecolli.app.FragmentScope;
import it.dev.novecolli.module.eventlist.interactor.EventListInteractor;
import it.dev.novecolli.module.eventlist.interactor.IEventListInteractor;
import it.dev.novecolli.module.eventlist.view.model.EventListViewModelFactory;
import it.dev.novecolli.module.eventlist.view.model.IEventListViewModelFactory;
import it.dev.novecolli.store.EventStore;

@Module
public class EventsModule {

    @Provides
    @FragmentScope
    public IEventListInteractor providesInteractor(EventStore eventStore) {
        return new EventListInteractor(eventStore);
    }

    @Provides
    @FragmentScope
    public IEventListViewModelFactory providesViewModelFactory() {
        return new EventListViewModelFactory();
    }

}
