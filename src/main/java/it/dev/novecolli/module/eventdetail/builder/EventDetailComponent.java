/*
 * Fragment-scoped component that depends on MainActivityComponent and EventDetailModule, and
 * injects the event detail presenter with its interactor and view-model factory.
 */
package it.dev.novecolli.module.eventdetail.builder;

import dagger.Component;

import it.dev.novecolli.app.FragmentScope;
import it.dev.novecolli.app.MainActivityComponent;
import it.dev.novecolli.module.eventdetail.presenter.EventDetailPresenterImpl;

@FragmentScope
@Component(dependencies = MainActivityComponent.class, modules = EventDetailModule.class)
public interface EventDetailComponent {
    void inject(EventDetailPresenterImpl presenterImpl);
}
