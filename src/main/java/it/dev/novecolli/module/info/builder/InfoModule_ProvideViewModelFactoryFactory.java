/*
 * Returns the result of InfoModule.provideViewModelFactory, a new InfoViewModelFactoryImpl on each
 * get unless wrapped in DoubleCheck, as DaggerInfoComponent does.
 */
package it.dev.novecolli.module.info.builder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.dev.novecolli.module.info.view.model.InfoViewModelFactory;

public final class InfoModule_ProvideViewModelFactoryFactory implements Factory<InfoViewModelFactory> {
  private final InfoModule module;

  public InfoModule_ProvideViewModelFactoryFactory(InfoModule module) {
    this.module = module;
  }

  @Override
  public InfoViewModelFactory get() {
    // A null from the module is rejected with an exception.
    return Preconditions.checkNotNull(
        module.provideViewModelFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InfoViewModelFactory> create(InfoModule module) {
    return new InfoModule_ProvideViewModelFactoryFactory(module);
  }
}
