/*
 * Declares the fragment-scoped Dagger component that injects HomePresenterImpl, using HomeModule
 * bindings and the stores exposed by MainActivityComponent.
 */
package it.dev.novecolli.module.home.builder;

import dagger.Component;

import it.dev.novecolli.app.FragmentScope;
import it.dev.novecolli.app.MainActivityComponent;
import it.dev.novecolli.module.home.presenter.HomePresenterImpl;

@Component(dependencies = MainActivityComponent.class, modules = {HomeModule.class})
@FragmentScope
public interface HomeComponent {
    void inject(HomePresenterImpl presenter);
}
