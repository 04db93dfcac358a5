/*
 * Binds the Info screen's interactor and view-model factory interfaces to their concrete
 * implementations.
 */
package it.dev.novecolli.module.info.builder;

import dagger.Module;
import dagger.Provides;

import it.dev.novecolli.app.FragmentScope;
import it.dev.novecolli.module.info.interactor.InfoInteractor;
import it.dev.novecolli.module.info.interactor.InfoInteractorImpl;
import it.dev.novecolli.module.info.view.model.InfoViewModelFactory;
import it.dev.novecolli.module.info.view.model.InfoViewModelFactoryImpl;
import it.dev.novecolli.store.RaceInfoStore;

@Module
public class InfoModule {

    /**
     * Scoped, so within one InfoComponent the interactor is built once, around the RaceInfoStore
     * that the parent component supplies.
     */
    @FragmentScope
    @Provides
    public InfoInteractor provideInteractor(RaceInfoStore store) {
        return new InfoInteractorImpl(store);
    }

    /**
     * Also scoped; the factory needs no inputs.
     */
    @FragmentScope
    @Provides
    public InfoViewModelFactory provideViewModelFactory() {
        return new InfoViewModelFactoryImpl();
    }
}
