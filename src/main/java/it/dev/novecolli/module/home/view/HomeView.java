/*
 * Rendering contract for the home screen, with one overload for the race header and one for the
 * sponsor list.
 */
package it.dev.novecolli.module.home.view;

import it.dev.novecolli.module.home.view.model.HomeSponsorViewModel;
import it.dev.novecolli.module.home.view.model.HomeViewModel;

import java.util.List;

public interface HomeView {

    String TAG = HomeView.class.getSimpleName();

    void renderViewModel(HomeViewModel viewModel);
    void renderViewModel(List<HomeSponsorViewModel> viewModels);
}
