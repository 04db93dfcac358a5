/*
 * Receives the results of the two asynchronous home loads, each delivered as a HomePresenterModel.
 */
package it.dev.novecolli.module.home.interactor;

import it.dev.novecolli.module.home.presenter.model.HomePresenterModel;

public interface HomeInteractorCallback {

    void onFetchHomeDataFinished(HomePresenterModel homePresenterModel);
    void onFetchSponsorsFinished(HomePresenterModel homePresenterModel);
}
