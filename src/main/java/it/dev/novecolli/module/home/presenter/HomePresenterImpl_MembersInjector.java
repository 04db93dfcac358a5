/*
 * Fills the two injected fields of HomePresenterImpl from Dagger providers. injectMembers pulls
 * one value from each provider and assigns it directly to the package-visible fields, which is why
 * those fields cannot be private. The static create method builds the injector from the providers,
 * and the two static setters let a caller set one field on its own.
 */
package it.dev.novecolli.module.home.presenter;

import dagger.MembersInjector;

import it.dev.novecolli.module.home.interactor.HomeInteractor;
import it.dev.novecolli.module.home.view.model.HomeViewModelFactory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class HomePresenterImpl_MembersInjector implements MembersInjector<HomePresenterImpl> {
    private final Provider<HomeInteractor> mInteractorProvider;
    private final Provider<HomeViewModelFactory> mViewModelFactoryProvider;

    public HomePresenterImpl_MembersInjector(
            Provider<HomeInteractor> mInteractorProvider,
            Provider<HomeViewModelFactory> mViewModelFactoryProvider) {
        this.mInteractorProvider = mInteractorProvider;
        this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    }

    public static MembersInjector<HomePresenterImpl> create(
            Provider<HomeInteractor> mInteractorProvider,
            Provider<HomeViewModelFactory> mViewModelFactoryProvider) {
        return new HomePresenterImpl_MembersInjector(
                mInteractorProvider, mViewModelFactoryProvider);
    }

    @Override
    public void injectMembers(HomePresenterImpl instance) {
        // Each injection asks the provider anew, so the provider's scope decides whether instances
        // are shared between presenters.
        injectMInteractor(instance, mInteractorProvider.get());
        injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    }

    public static void injectMInteractor(
            HomePresenterImpl instance, HomeInteractor mInteractor) {
        instance.mInteractor = mInteractor;
    }

    public static void injectMViewModelFactory(
            HomePresenterImpl instance, HomeViewModelFactory mViewModelFactory) {
        instance.mViewModelFactory = mViewModelFactory;
    }
}
