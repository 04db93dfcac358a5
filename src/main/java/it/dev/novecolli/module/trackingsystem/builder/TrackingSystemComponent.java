/*
 * Dagger component in fragment scope that takes its bindings from MainActivityComponent and
 * injects the tracking-system presenter and view.
 */
package it.dev.novecolli.module.trackingsystem.builder;

import dagger.Component;

import it.dev.novecolli.app.FragmentScope;
import it.dev.novecolli.app.MainActivityComponent;
import it.dev.novecolli.module.trackingsystem.presenter.TrackingSystemPresenterImpl;
import it.dev.novecolli.module.trackingsystem.view.TrackingSystemViewImpl;

@Component(
        dependencies = {MainActivityComponent.class},
        modules = {TrackingSystemModule.class})
@FragmentScope
public interface TrackingSystemComponent {
    void inject(TrackingSystemPresenterImpl presenter);
    void inject(TrackingSystemViewImpl view);
}
