/*
 * Reads the race info array from RaceInfoStore off the main thread and hands the result to an
 * InfoInteractorCallback.
 */
package it.dev.novecolli.module.info.interactor;

import android.os.AsyncTask;

import it.dev.novecolli.model.RaceInfo;
import it.dev.novecolli.store.RaceInfoStore;

public class FetchContentTask extends AsyncTask<Void, Void, RaceInfo[]> {

    private RaceInfoStore mRaceInfoStore;
    private InfoInteractorCallback mCallback;

    FetchContentTask(RaceInfoStore raceInfoStore, InfoInteractorCallback callback) {
        mRaceInfoStore = raceInfoStore;
        mCallback = callback;
    }

    @Override
    protected RaceInfo[] doInBackground(Void... voids) {
        // Runs on the AsyncTask background thread, so the store read does not block the UI.
        return mRaceInfoStore.getRaceInfos();
    }

    @Override
    protected void onPostExecute(RaceInfo[] raceInfos) {
        mCallback.onFetchRaceInfosFinished(raceInfos);
    }
}
