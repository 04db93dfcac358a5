/*
 * Loads the sponsor list from the sponsor store in the background. Then, on the main thread, it
 * stores the list in the presenter model it was given and passes that same model to the callback.
 */
package it.dev.novecolli.module.home.interactor;

import android.os.AsyncTask;

import it.dev.novecolli.model.Sponsor;
import it.dev.novecolli.module.home.presenter.model.HomePresenterModel;
import it.dev.novecolli.store.SponsorStore;

import java.util.List;

public class FetchSponsorsTask extends AsyncTask<Void, Void, List<Sponsor>> {

    private SponsorStore mSponsorStore;
    private HomePresenterModel mPresenterModel;
    private HomeInteractorCallback mCallback;

    FetchSponsorsTask(SponsorStore sponsorStore,
                      HomePresenterModel homePresenterModel,
                      HomeInteractorCallback callback) {
        this.mSponsorStore = sponsorStore;
        this.mPresenterModel = homePresenterModel;
        this.mCallback = callback;
    }

    @Override
    protected List<Sponsor> doInBackground(Void... voids) {
        return mSponsorStore.getSponsors();
    }

    @Override
    protected void onPostExecute(List<Sponsor> sponsors) {
        // The caller's own model is updated in place before the callback fires, so the callback
        // already sees the sponsors on it.
        mPresenterModel.setSponsorList(sponsors);
        mCallback.onFetchSponsorsFinished(mPresenterModel);
    }
}
