/*
 * Starts each race-info fetch as a new FetchContentTask that shares one RaceInfoStore.
 */
package it.dev.novecolli.module.info.interactor;

import it.dev.novecolli.store.RaceInfoStore;

public class InfoInteractorImpl implements InfoInteractor {

    private RaceInfoStore mRaceInfoStore;

    public InfoInteractorImpl(RaceInfoStore raceInfoStore) {
        mRaceInfoStore = raceInfoStore;
    }

    public void fetchRaceInfo(InfoInteractorCallback callback) {
        // An AsyncTask instance can run only once, so each request needs a new task.
        new FetchContentTask(mRaceInfoStore, callback).execute();
    }
}
