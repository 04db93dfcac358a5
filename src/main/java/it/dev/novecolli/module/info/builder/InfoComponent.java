/*
 * Declares the fragment-scoped graph that injects InfoPresenterImpl, drawing on InfoModule's
 * bindings and on MainActivityComponent for the RaceInfoStore.
 */
package it.dev.novecolli.module.info.builder;

import dagger.Component;

import it.dev.novecolli.app.FragmentScope;
import it.dev.novecolli.app.MainActivityComponent;
import it.dev.novecolli.module.info.presenter.InfoPresenterImpl;

@FragmentScope
@Component(
        modules = InfoModule.class,
        dependencies = MainActivityComponent.class
)
public interface InfoComponent {
    void inject(InfoPresenterImpl presenterImpl);
}
