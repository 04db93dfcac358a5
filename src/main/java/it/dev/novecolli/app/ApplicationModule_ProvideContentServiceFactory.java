/*
 * Dagger factory that builds the ContentService. It asks each of eight store providers for an
 * instance and passes them to ApplicationModule.provideContentService in that method's parameter
 * order. The providers come in through the constructor or create, so the component decides whether
 * each store is shared or fresh; this factory only forwards what they return. Each get() resolves
 * all eight providers and calls the module again, then rejects a null result with a
 * NullPointerException carrying the fixed message.
 */
package it.dev.novecolli.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.dev.novecolli.service.content.ContentService;
import it.dev.novecolli.store.AverageSpeedStore;
import it.dev.novecolli.store.CheckPointStore;
import it.dev.novecolli.store.EventStore;
import it.dev.novecolli.store.LastUpdateStore;
import it.dev.novecolli.store.ParticipantStore;
import it.dev.novecolli.store.RaceInfoStore;
import it.dev.novecolli.store.SponsorStore;
import it.dev.novecolli.store.TrackingSystemStore;

import javax.inject.Provider;

public final class ApplicationModule_ProvideContentServiceFactory implements Factory<ContentService> {
    private final ApplicationModule module;
    /**
     * One Provider per store parameter of provideContentService, kept unresolved so that no store
     * is obtained until get() runs.
     */
    private final Provider<LastUpdateStore> lastUpdateStoreProvider;
    private final Provider<AverageSpeedStore> averageSpeedStoreProvider;
    private final Provider<CheckPointStore> checkPointStoreProvider;
    private final Provider<EventStore> eventsStoreProvider;
    private final Provider<ParticipantStore> participantStoreProvider;
    private final Provider<SponsorStore> sponsorStoreProvider;
    private final Provider<RaceInfoStore> raceInfoStoreProvider;
    private final Provider<TrackingSystemStore> trackingSystemStoreProvider;

    /**
     * Each provider parameter has a distinct store type, so a mismatch between this signature,
     * create and the module method fails to compile instead of mixing up stores.
     */
    public ApplicationModule_ProvideContentServiceFactory(ApplicationModule module,
                                                          Provider<LastUpdateStore> lastUpdateStoreProvider,
                                                          Provider<AverageSpeedStore> averageSpeedStoreProvider,
                                                          Provider<CheckPointStore> checkPointStoreProvider,
                                                          Provider<EventStore> eventsStoreProvider,
                                                          Provider<ParticipantStore> participantStoreProvider,
                                                          Provider<SponsorStore> sponsorStoreProvider,
                                                          Provider<RaceInfoStore> raceInfoStoreProvider,
                                                          Provider<TrackingSystemStore> trackingSystemStoreProvider) {
        this.module = module;
        this.lastUpdateStoreProvider = lastUpdateStoreProvider;
        this.averageSpeedStoreProvider = averageSpeedStoreProvider;
        this.checkPointStoreProvider = checkPointStoreProvider;
        this.eventsStoreProvider = eventsStoreProvider;
        this.participantStoreProvider = participantStoreProvider;
        this.sponsorStoreProvider = sponsorStoreProvider;
        this.raceInfoStoreProvider = raceInfoStoreProvider;
        this.trackingSystemStoreProvider = trackingSystemStoreProvider;
    }

    /**
     * Builds a new ContentServiceImpl on every call; a single shared instance depends on how the
     * component wraps this factory.
     */
    @Override
    public ContentService get() {
        // Java evaluates arguments left to right, so the last-update store is resolved first and
        // the tracking-system store last; if any provider throws, the module method is never
        // reached.
        return Preconditions.checkNotNull(
                this.module.provideContentService(
                        this.lastUpdateStoreProvider.get(),
                        this.averageSpeedStoreProvider.get(),
                        this.checkPointStoreProvider.get(),
                        this.eventsStoreProvider.get(),
                        this.participantStoreProvider.get(),
                        this.sponsorStoreProvider.get(),
                        this.raceInfoStoreProvider.get(),
                        this.trackingSystemStoreProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static counterpart of the constructor, taking the same nine arguments in the same order.
     */
    public static Factory<ContentService> create(ApplicationModule module,
                                                 Provider<LastUpdateStore> lastUpdateStoreProvider,
                                                 Provider<AverageSpeedStore> averageSpeedStoreProvider,
                                                 Provider<CheckPointStore> checkPointStoreProvider,
                                                 Provider<EventStore> eventsStoreProvider,
                                                 Provider<ParticipantStore> participantStoreProvider,
                                                 Provider<SponsorStore> sponsorStoreProvider,
                                                 Provider<RaceInfoStore> raceInfoStoreProvider,
                                                 Provider<TrackingSystemStore> trackingSystemStoreProvider) {
        return new ApplicationModule_ProvideContentServiceFactory(
                module,
                lastUpdateStoreProvider,
                averageSpeedStoreProvider,
                checkPointStoreProvider,
                eventsStoreProvider,
                participantStoreProvider,
                sponsorStoreProvider,
                raceInfoStoreProvider,
                trackingSystemStoreProvider);
    }

}
