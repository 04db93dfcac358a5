/*
 * Injects the presenter's store field: the Provider given at construction or through create is
 * read once per injectMembers call, and its value is assigned directly to mTrackingSystemStore,
 * which is why that field cannot be private.
 */
package it.dev.novecolli.module.trackingsystem.presenter;

import dagger.MembersInjector;

import it.dev.novecolli.store.TrackingSystemStore;

import javax.inject.Provider;

public final class TrackingSystemPresenterImpl_MembersInjector
        implements MembersInjector<TrackingSystemPresenterImpl> {
    private final Provider<TrackingSystemStore> mTrackingSystemStoreProvider;

    public TrackingSystemPresenterImpl_MembersInjector(
            Provider<TrackingSystemStore> mTrackingSystemStoreProvider) {
        this.mTrackingSystemStoreProvider = mTrackingSystemStoreProvider;
    }

    public static MembersInjector<TrackingSystemPresenterImpl>
            create(Provider<TrackingSystemStore> mTrackingSystemStoreProvider) {
        return new TrackingSystemPresenterImpl_MembersInjector(mTrackingSystemStoreProvider);
    }

    @Override
    public void injectMembers(TrackingSystemPresenterImpl instance) {
        injectMTrackingSystemStore(instance, mTrackingSystemStoreProvider.get());
    }

    /**
     * The static form lets a caller assign a store it already holds, without a Provider.
     */
    public static void injectMTrackingSystemStore(
            TrackingSystemPresenterImpl instance, TrackingSystemStore mTrackingSystemStore) {
        instance.mTrackingSystemStore = mTrackingSystemStore;
    }
}
