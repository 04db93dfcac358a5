/*
 * Adapts HomeModule.provideInteractor to a Dagger Factory. Each get() pulls fresh values from both
 * store providers, asks the module for a new interactor and rejects a null result. The component
 * wraps this factory in DoubleCheck when it needs a single instance.
 */
package it.dev.novecolli.module.home.builder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.dev.novecolli.module.home.interactor.HomeInteractor;
import it.dev.novecolli.store.RaceInfoStore;
import it.dev.novecolli.store.SponsorStore;

import javax.inject.Provider;

public final class HomeModule_ProvideInteractorFactory implements Factory<HomeInteractor> {
  private final HomeModule module;

  private final Provider<RaceInfoStore> raceInfoStoreProvider;

  private final Provider<SponsorStore> sponsorStoreProvider;

  public HomeModule_ProvideInteractorFactory(
      HomeModule module,
      Provider<RaceInfoStore> raceInfoStoreProvider,
      Provider<SponsorStore> sponsorStoreProvider) {
    this.module = module;
    this.raceInfoStoreProvider = raceInfoStoreProvider;
    this.sponsorStoreProvider = sponsorStoreProvider;
  }

  @Override
  public HomeInteractor get() {
    // Each call builds a new interactor; a null return from the module throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideInteractor(raceInfoStoreProvider.get(), sponsorStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that DaggerHomeComponent uses to build this factory.
   */
  public static Factory<HomeInteractor> create(
      HomeModule module,
      Provider<RaceInfoStore> raceInfoStoreProvider,
      Provider<SponsorStore> sponsorStoreProvider) {
    return new HomeModule_ProvideInteractorFactory(module, raceInfoStoreProvider, sponsorStoreProvider);
  }
}
