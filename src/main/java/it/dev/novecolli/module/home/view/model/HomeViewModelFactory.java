/*
 * Two builders from one presenter model: the header view model, which also takes an edition
 * numeral, and the sponsor rows.
 */
package it.dev.novecolli.module.home.view.model;

import it.dev.novecolli.module.home.presenter.model.HomePresenterModel;

import java.util.List;

public interface HomeViewModelFactory {
    HomeViewModel create(HomePresenterModel presenterModel, String editionRomanNumeral);

    List<HomeSponsorViewModel> create(HomePresenterModel presenterModel);
}
