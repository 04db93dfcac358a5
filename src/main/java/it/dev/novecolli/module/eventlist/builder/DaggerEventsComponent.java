/*
 * Implements EventsComponent with Dagger providers. The Builder collects a required
 * MainActivityComponent and an optional EventsModule, and initialize wires a provider chain from
 * the activity's EventStore through the module's factories. inject then hands the resulting
 * interactor and view-model factory to an EventListPresenter. Both module bindings are wrapped in
 * DoubleCheck, so each component instance creates them once and reuses them across inject calls.
 */
package it.dev.novecolli.module.eventlist.builder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import it.dev.novecolli.app.MainActivityComponent;
import it.dev.novecolli.module.eventlist.interactor.IEventListInteractor;
import it.dev.novecolli.module.eventlist.presenter.EventListPresenter;
import it.dev.novecolli.module.eventlist.presenter.EventListPresenter_MembersInjector;
import it.dev.novecolli.module.eventlist.view.model.IEventListViewModelFactory;
import it.dev.novecolli.store.EventStore;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerEventsComponent implements EventsComponent {

    /**
     * Not cached: every get asks the MainActivityComponent again, though it is read only when the
     * cached interactor is first built.
     */
    private Provider<EventStore> getEventsStoreProvider;
    private Provider<IEventListInteractor> providesInteractorProvider;
    private Provider<IEventListViewModelFactory> providesViewModelFactoryProvider;

    private DaggerEventsComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // This must be set before the interactor provider below, which captures it when created.
        this.getEventsStoreProvider =
                new EventsStoreProvider(builder.mainActivityComponent);
        // DoubleCheck builds the interactor lazily on the first get and returns that same instance
        // afterward, matching the module's @FragmentScope.
        this.providesInteractorProvider =
                DoubleCheck.provider(
                        EventsModule_ProvidesInteractorFactory.create(
                                builder.eventsModule, getEventsStoreProvider));
        this.providesViewModelFactoryProvider =
                DoubleCheck.provider(
                        EventsModule_ProvidesViewModelFactoryFactory.create(builder.eventsModule));
    }

    @Override
    public void inject(EventListPresenter eventListPresenter) {
        injectEventListPresenter(eventListPresenter);
    }

    private EventListPresenter injectEventListPresenter(EventListPresenter instance) {
        // Sets the interactor and then the view-model factory; each get returns the component's
        // single cached instance.
        EventListPresenter_MembersInjector.injectMInteractor(instance, providesInteractorProvider.get());
        EventListPresenter_MembersInjector.injectMViewModelFactory(instance, providesViewModelFactoryProvider.get());
        return instance;
    }

    public static final class Builder {
        private EventsModule eventsModule;
        private MainActivityComponent mainActivityComponent;

        private Builder() {
        }

        /**
         * A missing module is replaced by a new EventsModule, but a missing MainActivityComponent
         * fails with IllegalStateException, because the EventStore can only come from it.
         */
        public EventsComponent build() {
            if (eventsModule == null) {
                this.eventsModule = new EventsModule();
            }
            if (mainActivityComponent == null) {
                throw new IllegalStateException(MainActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerEventsComponent(this);
        }

        public Builder eventsModule(EventsModule eventsModule) {
            // A null argument throws here at once rather than later in build.
            this.eventsModule = Preconditions.checkNotNull(eventsModule);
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
            // A null store from the activity component throws NullPointerException with this
            // message instead of reaching the interactor.
            return Preconditions.checkNotNull(
                    mainActivityComponent.getEventsStore(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
