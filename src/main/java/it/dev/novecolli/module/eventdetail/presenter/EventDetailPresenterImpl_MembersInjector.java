/*
 * Fills the two @Inject fields of EventDetailPresenterImpl: injectMembers pulls one instance from
 * each provider and assigns it straight into the field, so those fields must stay non-private and
 * in this package. The static inject methods set a single field each, and create only wraps the
 * providers.
 */
package it.dev.novecolli.module.eventdetail.presenter;

import dagger.MembersInjector;

import it.dev.novecolli.module.eventdetail.interactor.EventDetailInteractor;
import it.dev.novecolli.module.eventdetail.view.model.EventDetailViewModelFactory;

import javax.inject.Provider;

public final class EventDetailPresenterImpl_MembersInjector
    implements MembersInjector<EventDetailPresenterImpl> {
  /**
   * One provider per injected field, held for the injector's lifetime.
   */
  private final Provider<EventDetailInteractor> mInteractorProvider;

  private final Provider<EventDetailViewModelFactory> mViewModelFactoryProvider;

  public EventDetailPresenterImpl_MembersInjector(
      Provider<EventDetailInteractor> mInteractorProvider,
      Provider<EventDetailViewModelFactory> mViewModelFactoryProvider) {
    this.mInteractorProvider = mInteractorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<EventDetailPresenterImpl> create(
      Provider<EventDetailInteractor> mInteractorProvider,
      Provider<EventDetailViewModelFactory> mViewModelFactoryProvider) {
    return new EventDetailPresenterImpl_MembersInjector(
        mInteractorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EventDetailPresenterImpl instance) {
    // Providers are queried on every injectMembers call; whether that yields a new instance
    // depends on how each provider is scoped.
    injectMInteractor(instance, mInteractorProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMInteractor(
      EventDetailPresenterImpl instance, EventDetailInteractor mInteractor) {
    instance.mInteractor = mInteractor;
  }

  public static void injectMViewModelFactory(
      EventDetailPresenterImpl instance,
      EventDetailViewModelFactory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
