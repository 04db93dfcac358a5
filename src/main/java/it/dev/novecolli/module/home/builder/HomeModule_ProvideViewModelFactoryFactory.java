/*
 * Adapts HomeModule.provideViewModelFactory to a Dagger Factory: each get() asks the module for a
 * new HomeViewModelFactory and throws NullPointerException on null. DaggerHomeComponent wraps it
 * in DoubleCheck to keep one instance.
 */
package it.dev.novecolli.module.home.builder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.dev.novecolli.module.home.view.model.HomeViewModelFactory;

public final class HomeModule_ProvideViewModelFactoryFactory implements Factory<HomeViewModelFactory> {
  private final HomeModule module;

  public HomeModule_ProvideViewModelFactoryFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public HomeViewModelFactory get() {
    return Preconditions.checkNotNull(
        module.provideViewModelFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeViewModelFactory> create(HomeModule module) {
    return new HomeModule_ProvideViewModelFactoryFactory(module);
  }
}
