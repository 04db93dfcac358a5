/*
 * Fills the two @Inject fields of InfoPresenterImpl from providers by writing its package-private
 * fields directly.
 */
package it.dev.novecolli.module.info.presenter;

import dagger.MembersInjector;

import it.dev.novecolli.module.info.interactor.InfoInteractor;
import it.dev.novecolli.module.info.view.model.InfoViewModelFactory;

import javax.inject.Provider;

public final class InfoPresenterImpl_MembersInjector implements MembersInjector<InfoPresenterImpl> {
  private final Provider<InfoInteractor> mInteractorProvider;

  private final Provider<InfoViewModelFactory> mViewModelFactoryProvider;

  public InfoPresenterImpl_MembersInjector(
      Provider<InfoInteractor> mInteractorProvider,
      Provider<InfoViewModelFactory> mViewModelFactoryProvider) {
    this.mInteractorProvider = mInteractorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static MembersInjector<InfoPresenterImpl> create(
      Provider<InfoInteractor> mInteractorProvider,
      Provider<InfoViewModelFactory> mViewModelFactoryProvider) {
    return new InfoPresenterImpl_MembersInjector(mInteractorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InfoPresenterImpl instance) {
    // Asks each provider for a value on every call, the interactor first and then the view model
    // factory; whether a value is new or shared depends on the provider.
    injectMInteractor(instance, mInteractorProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * These setters are static, so a single field can be set without building a MembersInjector.
   */
  public static void injectMInteractor(InfoPresenterImpl instance,
      InfoInteractor mInteractor) {
    instance.mInteractor = mInteractor;
  }

  public static void injectMViewModelFactory(InfoPresenterImpl instance,
      InfoViewModelFactory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
