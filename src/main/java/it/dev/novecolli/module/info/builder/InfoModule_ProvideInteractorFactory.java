/*
 * Calls InfoModule.provideInteractor with a store taken from its provider and returns the result,
 * so every get builds a new interactor. DaggerInfoComponent wraps this factory in DoubleCheck to
 * keep one instance per component.
 */
package it.dev.novecolli.module.info.builder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.dev.novecolli.module.info.interactor.InfoInteractor;
import it.dev.novecolli.store.RaceInfoStore;

import javax.inject.Provider;

public final class InfoModule_ProvideInteractorFactory implements Factory<InfoInteractor> {
  private final InfoModule module;

  private final Provider<RaceInfoStore> raceInfoStoreProvider;

  public InfoModule_ProvideInteractorFactory(
      InfoModule module, Provider<RaceInfoStore> raceInfoStoreProvider) {
    this.module = module;
    this.raceInfoStoreProvider = raceInfoStoreProvider;
  }

  @Override
  public InfoInteractor get() {
    // The store is requested on every get, and a null interactor from the module raises an
    // exception instead of being returned.
    return Preconditions.checkNotNull(
        module.provideInteractor(raceInfoStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InfoInteractor> create(
      InfoModule module, Provider<RaceInfoStore> raceInfoStoreProvider) {
    return new InfoModule_ProvideInteractorFactory(module, raceInfoStoreProvider);
  }
}
