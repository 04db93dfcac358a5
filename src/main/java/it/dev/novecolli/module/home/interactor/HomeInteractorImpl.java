/*
 * Implements HomeInteractor by starting a new AsyncTask for each request: one reads race info and
 * the other reads sponsors into a given model. Both methods return at once, and results arrive
 * later through the callback.
 */
package it.dev.novecolli.module.home.interactor;

import it.dev.novecolli.module.home.presenter.model.HomePresenterModel;
import it.dev.novecolli.store.RaceInfoStore;
import it.dev.novecolli.store.SponsorStore;

public class HomeInteractorImpl implements HomeInteractor {

    private RaceInfoStore mRaceInfoStore;
    private SponsorStore mSponsorStore;

    public HomeInteractorImpl(RaceInfoStore raceInfoStore, SponsorStore sponsorStore) {
        this.mRaceInfoStore = raceInfoStore;
        this.mSponsorStore = sponsorStore;
    }

    @Override
    public void fetchHomeData(HomeInteractorCallback callback) {
        // A fresh task is needed on each call because an AsyncTask can be executed only once.
        new FetchHomeContentTask(mRaceInfoStore, callback).execute();
    }

    @Override
    public void fetchSponsors(HomePresenterModel homePresenterModel, HomeInteractorCallback callback) {
        new FetchSponsorsTask(mSponsorStore, homePresenterModel, callback).execute();
    }
}
