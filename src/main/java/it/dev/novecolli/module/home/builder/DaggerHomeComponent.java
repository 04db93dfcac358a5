/*
 * Implements HomeComponent by wiring providers that give a HomePresenterImpl its HomeInteractor
 * and HomeViewModelFactory. The Builder collects a HomeModule, defaulted when absent, and a
 * required MainActivityComponent before the constructor sets up providers. The two store providers
 * read from the parent component on every call. The interactor and view-model-factory providers
 * are wrapped in DoubleCheck, so each component instance creates them once and reuses them across
 * injections.
 */
package it.dev.novecolli.module.home.builder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import it.dev.novecolli.app.MainActivityComponent;
import it.dev.novecolli.module.home.interactor.HomeInteractor;
import it.dev.novecolli.module.home.presenter.HomePresenterImpl;
import it.dev.novecolli.module.home.presenter.HomePresenterImpl_MembersInjector;
import it.dev.novecolli.module.home.view.model.HomeViewModelFactory;
import it.dev.novecolli.store.RaceInfoStore;
import it.dev.novecolli.store.SponsorStore;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
  private Provider<RaceInfoStore> raceInfoStoreProvider;

  private Provider<SponsorStore> sponsorStoreProvider;

  private Provider<HomeInteractor> provideInteractorProvider;

  private Provider<HomeViewModelFactory> provideViewModelFactoryProvider;

  private DaggerHomeComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The store providers are assigned before the interactor factory that takes them;
   * builder.homeModule is never null here because build() fills it.
   */
  private void initialize(final Builder builder) {
    this.raceInfoStoreProvider =
        new RaceInfoStoreProvider(builder.mainActivityComponent);
    this.sponsorStoreProvider =
        new SponsorStoreProvider(builder.mainActivityComponent);
    // DoubleCheck caches the first result, so every injection from this component gets the same
    // interactor, matching the module's fragment scope.
    this.provideInteractorProvider =
        DoubleCheck.provider(HomeModule_ProvideInteractorFactory.create(builder.homeModule, raceInfoStoreProvider, sponsorStoreProvider));
    this.provideViewModelFactoryProvider =
        DoubleCheck.provider(HomeModule_ProvideViewModelFactoryFactory.create(builder.homeModule));
  }

  @Override
  public void inject(HomePresenterImpl presenter) {
    injectHomePresenterImpl(presenter);
  }

  /**
   * Sets the presenter's interactor and view-model factory through the members injector, taking
   * each from its cached provider.
   */
  private HomePresenterImpl injectHomePresenterImpl(HomePresenterImpl instance) {
    HomePresenterImpl_MembersInjector.injectMInteractor(instance, provideInteractorProvider.get());
    HomePresenterImpl_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private HomeModule homeModule;

    private MainActivityComponent mainActivityComponent;

    private Builder() {
    }

    /**
     * A missing HomeModule is replaced by a new default one, but a missing MainActivityComponent
     * throws IllegalStateException, since both store providers read from it.
     */
    public HomeComponent build() {
      if (homeModule == null) {
        this.homeModule = new HomeModule();
      }
      if (mainActivityComponent == null) {
        throw new IllegalStateException(MainActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    public Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
      return this;
    }
  }

  /**
   * Asks the parent component on every get() without caching; a null store makes checkNotNull
   * throw NullPointerException with the given message.
   */
  private static class RaceInfoStoreProvider implements Provider<RaceInfoStore> {
    private final MainActivityComponent mainActivityComponent;

    RaceInfoStoreProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public RaceInfoStore get() {
      return Preconditions.checkNotNull(mainActivityComponent.getRaceInfoStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SponsorStoreProvider implements Provider<SponsorStore> {
    private final MainActivityComponent mainActivityComponent;

    SponsorStoreProvider(MainActivityComponent mainActivityComponent) {
      this.mainActivityComponent = mainActivityComponent;
    }

    @Override
    public SponsorStore get() {
      return Preconditions.checkNotNull(mainActivityComponent.getSponsorStore(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
