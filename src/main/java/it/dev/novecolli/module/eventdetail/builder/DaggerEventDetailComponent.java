/*
 * Implements EventDetailComponent by wiring three providers once at construction and using them to
 * fill a presenter's fields. The event store is fetched from the parent MainActivityComponent on
 * every request. The interactor and the view-model factory are each wrapped in DoubleCheck, so one
 * component instance creates each of them at most once and reuses it for every presenter it
 * injects. Instances come only from the Builder, which requires the parent component and supplies
 * a default module when none is given.
 */
package it.dev.novecolli.module.eventdetail.builder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import it.dev.novecolli.app.MainActivityComponent;
import it.dev.novecolli.module.eventdetail.interactor.EventDetailInteractor;
import it.dev.novecolli.module.eventdetail.presenter.EventDetailPresenterImpl;
import it.dev.novecolli.module.eventdetail.presenter.EventDetailPresenterImpl_MembersInjector;
import it.dev.novecolli.module.eventdetail.view.model.EventDetailViewModelFactory;
import it.dev.novecolli.store.EventStore;

import javax.inject.Provider;

public final class DaggerEventDetailComponent implements EventDetailComponent {
    private Provider<EventStore> getEventsStoreProvider;

    private Provider<EventDetailInteractor> provideInteractorProvider;

    private Provider<EventDetailViewModelFactory> provideViewModelFactoryProvider;

    private DaggerEventDetailComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: the store provider must exist before the interactor factory that takes it as
     * an argument.
     */
    private void initialize(final Builder builder) {

        this.getEventsStoreProvider =
                new EventsStoreProvider(builder.mainActivityComponent);

        this.provideInteractorProvider =
                DoubleCheck.provider(
                        EventDetailModule_ProvideInteractorFactory.create(
                                builder.eventDetailModule, getEventsStoreProvider));

        this.provideViewModelFactoryProvider =
                DoubleCheck.provider(
                        EventDetailModule_ProvideViewModelFactoryFactory.create(builder.eventDetailModule));
    }

    @Override
    public void inject(EventDetailPresenterImpl presenter) {
        injectEventDetailPresenterImpl(presenter);
    }

    private EventDetailPresenterImpl injectEventDetailPresenterImpl(EventDetailPresenterImpl instance) {
        // Both get() calls return the component's cached instance after the first injection.
        EventDetailPresenterImpl_MembersInjector.injectMInteractor(instance, provideInteractorProvider.get());
        EventDetailPresenterImpl_MembersInjector.injectMViewModelFactory(instance, provideViewModelFactoryProvider.get());
        return instance;
    }

    public static final class Builder {
        private EventDetailModule eventDetailModule;
        private MainActivityComponent mainActivityComponent;

        private Builder() {
        }

        public EventDetailComponent build() {
            // An unset module is replaced by a fresh default one, which needs no constructor
            // arguments.
            if (eventDetailModule == null) {
                this.eventDetailModule = new EventDetailModule();
            }
            // The parent component has no default, so building without it fails.
            if (mainActivityComponent == null) {
                throw new IllegalStateException(MainActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerEventDetailComponent(this);
        }

        public Builder eventDetailModule(EventDetailModule eventDetailModule) {
            // Passing null throws NullPointerException rather than falling back to the default
            // module.
            this.eventDetailModule = Preconditions.checkNotNull(eventDetailModule);
            return this;
        }

        public Builder mainActivityComponent(MainActivityComponent mainActivityComponent) {
            this.mainActivityComponent = Preconditions.checkNotNull(mainActivityComponent);
            return this;
        }
    }

    private static class EventsStoreProvider implements Provider<EventStore> {
        private final MainActivityComponent mainActivityComponent;

        EventsStoreProvider(MainActivityComponent mainActivityComponent) {
            this.mainActivityComponent = mainActivityComponent;
        }

        @Override
        public EventStore get() {
            // Delegates to the parent component on each call and throws NullPointerException with
            // this message if the parent returns null.
            return Preconditions.checkNotNull(mainActivityComponent.getEventsStore(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
