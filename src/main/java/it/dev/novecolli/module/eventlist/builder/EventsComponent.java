/*
 * Dagger component for the event list, scoped with @FragmentScope, that takes the EventStore from
 * MainActivityComponent and injects an EventListPresenter.
 */
package it.dev.novecolli.module.eventlist.builder;

import dagger.Component;

import it.dev.novecolli.app.FragmentScope;
import it.dev.novecolli.app.MainActivityComponent;
import it.dev.novecolli.module.eventlist.presenter.EventListPresenter;

@FragmentScope
@Component(modules = EventsModule.class, dependencies = MainActivityComponent.class)
public interface EventsComponent {

    void inject(EventListPresenter eventListPresenter);

}
