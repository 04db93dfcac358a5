/*
 * Reads the race date and edition from the race info store off the main thread and packs them into
 * a new HomePresenterModel. When done, it hands that model to the callback on the main thread.
 */
package it.dev.novecolli.module.home.interactor;

import android.os.AsyncTask;

import it.dev.novecolli.module.home.presenter.model.HomePresenterModel;
import it.dev.novecolli.store.RaceInfoStore;

public class FetchHomeContentTask extends AsyncTask<Void, Void, HomePresenterModel> {

    private RaceInfoStore mRaceInfoStore;
    private HomeInteractorCallback mCallback;

    FetchHomeContentTask(RaceInfoStore raceInfoStore, HomeInteractorCallback callback) {
        this.mRaceInfoStore = raceInfoStore;
        this.mCallback = callback;
    }

    @Override
    protected HomePresenterModel doInBackground(Void... voids) {
        HomePresenterModel presenterModel = new HomePresenterModel();

        presenterModel.setRaceDateMillis(mRaceInfoStore.getRaceDate());
        presenterModel.setRaceEdition(mRaceInfoStore.getRaceEdition());

        return presenterModel;
    }

    @Override
    protected void onPostExecute(HomePresenterModel presenterModel) {
        // AsyncTask runs this on the UI thread after doInBackground returns, so the callback may
        // update views directly.
        mCallback.onFetchHomeDataFinished(presenterModel);
    }
}
