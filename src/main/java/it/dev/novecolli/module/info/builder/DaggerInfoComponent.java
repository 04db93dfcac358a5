/*
 * Implements InfoComponent by linking InfoModule's providers to the RaceInfoStore exposed by a
 * MainActivityComponent. Builder collects both; it creates a default module if none is given and
 * fails without the parent component. initialize then builds the provider graph once: the store is
 * fetched from the parent each time it is requested, while the interactor and view-model factory
 * are wrapped in DoubleCheck so each is created at most once per component. inject hands those
 * single instances to an InfoPresenterImpl.
 */
package it.dev.novecolli.module.info.builder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import it.dev.novecolli.app.MainActivityComponent;
import it.dev.novecolli.module.info.interactor.InfoInteractor;
import it.dev.novecolli.module.info.presenter.InfoPresenterImpl;
import it.dev.novecolli.module.info.presenter.InfoPresenterImpl_MembersInjector;
import it.dev.novecolli.module.info.view.model.InfoViewModelFactory;
import it.dev.novecolli.store.RaceInfoStore;

import javax.inject.Provider;

public final class DaggerInfoComponent implements InfoComponent {
  private Provider<RaceInfoStore> getRaceInfoStoreProvider;

  private Provider<InfoInteractor> provideInteractorProvider;

  private Provider<InfoViewModelFactory> provideViewModelFactoryProvider;

  private DaggerInfoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Asks the parent component on every get; nothing is cached at this level.
    this.getRaceInfoStoreProvider = new RaceInfoStoreProvider(builder.mainActivityComponent);
    // DoubleCheck memoizes, which gives the @FragmentScope behaviour: every presenter injected by
    // this component shares one interactor, and the store is requested only when that interactor
    // is first built.
    this.provideInteractorProvider =
        DoubleCheck.provider(
            InfoModule_ProvideInteractorFactory.create(
                builder.infoModule, getRaceInfoStoreProvider));
    this.provideViewModelFactoryProvider =
        DoubleCheck.provider(
            InfoModule_ProvideViewModelFactoryFactory.create(builder.infoModule));
  }

  @Override
  public void inject(InfoPresenterImpl presenter) {
    injectInfoPresenterImpl(presenter);
  }

  /**
   * Sets the interactor, then the view-model factory; the first injection creates both and later
   * injections reuse them.
   */
  private InfoPresenterImpl injectInfoPresenterImpl(InfoPresenterImpl instance) {
    InfoPresenterImpl_MembersInjector.injectMInteractor(instance, provideInteractorProvider.get());
    InfoPresenterImpl_MembersInjector.injectMViewModelFactory(
        instance, provideViewModelFactoryProvider.get());
    return instance;
  }

  private static class RaceInfoStoreProvider implements Provider<RaceInfoStore> {
    private final MainActivityComponent mainActivityComponent;

    RaceInfoStoreProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public RaceInfoStore get() {
      // A null store from the parent fails here with an exception instead of reaching the
      // interactor.
      return Preconditions.checkNotNull(
          mainActivityComponent.getRaceInfoStore(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private InfoModule infoModule;

    private MainActivityComponent mainActivityComponent;

    private Builder() {
    }

    public InfoComponent build() {
      // InfoModule has a no-argument constructor, so it may be left out; the parent component may
      // not.
      if (infoModule == null) {
        this.infoModule = new InfoModule();
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInfoComponent(this);
    }

    public Builder infoModule(InfoModule infoModule) {
      // Rejects null at once, so build's default covers only a module that was never set.
      this.infoModule = Preconditions.checkNotNull(infoModule);
      return this;
    }

    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }
}
