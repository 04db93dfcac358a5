/*
 * Sets the two @Inject fields of EventListPresenter from Dagger providers. injectMembers asks each
 * provider for one value per call, first the interactor and then the view-model factory, and
 * writes each value straight into the presenter's package-private fields. The static inject
 * methods let a caller set a single field without building this injector.
 */
package it.dev.novecolli.module.eventlist.presenter;

import dagger.MembersInjector;

import it.dev.novecolli.module.eventlist.interactor.IEventListInteractor;
import it.dev.novecolli.module.eventlist.view.model.IEventListViewModelFactory;

import javax.inject.Provider;

public final class EventListPresenter_MembersInjector implements MembersInjector<EventListPresenter> {
  private final Provider<IEventListInteractor> mInteractorProvider;

  private final Provider<IEventListViewModelFactory> mViewModelFactoryProvider;

  public EventListPresenter_MembersInjector(
      Provider<IEventListInteractor> mInteractorProvider,
      Provider<IEventListViewModelFactory> mViewModelFactoryProvider) {
    this.mInteractorProvider = mInteractorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<EventListPresenter> create(
      Provider<IEventListInteractor> mInteractorProvider,
      Provider<IEventListViewModelFactory> mViewModelFactoryProvider) {
    return new EventListPresenter_MembersInjector(mInteractorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EventListPresenter instance) {
    // Each get may return a new or a shared instance, depending on the provider's scope; this
    // class does not cache the result.
    injectMInteractor(instance, mInteractorProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMInteractor(EventListPresenter instance, IEventListInteractor mInteractor) {
    instance.mInteractor = mInteractor;
  }

  public static void injectMViewModelFactory(EventListPresenter instance,
      IEventListViewModelFactory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
