/*
 * Supplies the home screen's interactor, built from the race info and sponsor stores, and its
 * view-model factory. Both are fragment-scoped, so one component hands out one instance of each.
 */
package it.dev.novecolli.module.home.builder;

import dagger.Module;
import dagger.Provides;

import it.dev.novecolli.app.FragmentScope;
import it.dev.novecolli.module.home.interactor.HomeInteractor;
import it.dev.novecolli.module.home.interactor.HomeInteractorImpl;
import it.dev.novecolli.module.home.view.model.HomeViewModelFactory;
import it.dev.novecolli.module.home.view.model.HomeViewModelFactoryImpl;
import it.dev.novecolli.store.RaceInfoStore;
import it.dev.novecolli.store.SponsorStore;

@Module
public class HomeModule {

    @Provides
    @FragmentScope
    public HomeInteractor provideInteractor(RaceInfoStore raceInfoStore, SponsorStore sponsorStore) {
        return new HomeInteractorImpl(raceInfoStore, sponsorStore);
    }

    @Provides
    @FragmentScope
    public HomeViewModelFactory provideViewModelFactory() {
        return new HomeViewModelFactoryImpl();
    }
}
