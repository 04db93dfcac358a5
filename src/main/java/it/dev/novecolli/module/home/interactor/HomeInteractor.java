/*
 * Starts asynchronous loads of home screen data and of sponsors, reporting each result through a
 * HomeInteractorCallback instead of returning it.
 */
package it.dev.novecolli.module.home.interactor;

import it.dev.novecolli.module.home.presenter.model.HomePresenterModel;

public interface HomeInteractor {

    String TAG = HomeInteractor.class.getSimpleName();

    void fetchHomeData(HomeInteractorCallback callback);

    void fetchSponsors(HomePresenterModel homePresenterModel, HomeInteractorCallback callback);

}
