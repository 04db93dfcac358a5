/*
 * Retained fragment that acts as the home presenter: it loads home data through the injected
 * interactor, pushes view models to the home view, and forwards navigation requests to the host
 * activity as a HomeRouter. Control runs from updateContent to the interactor callback and into
 * updateHomeData. That method renders the race header and asks for sponsors, whose callback lands
 * in updateSponsors. Injection in onActivityCreated must come before updateContent, since that
 * call uses the interactor.
 */
package it.dev.novecolli.module.home.presenter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import it.dev.novecolli.R;
import it.dev.novecolli.app.MainActivity;
import it.dev.novecolli.module.home.builder.DaggerHomeComponent;
import it.dev.novecolli.module.home.interactor.HomeInteractor;
import it.dev.novecolli.module.home.presenter.model.HomePresenterModel;
import it.dev.novecolli.module.home.router.HomeRouter;
import it.dev.novecolli.module.home.view.HomeView;
import it.dev.novecolli.module.home.view.model.HomeViewModel;
import it.dev.novecolli.module.home.view.model.HomeViewModelFactory;

import javax.inject.Inject;

public class HomePresenterImpl extends Fragment implements HomePresenter {

    @Inject HomeInteractor mInteractor;
    @Inject HomeViewModelFactory mViewModelFactory;

    private HomeRouter mRouter;

    public static HomePresenterImpl newInstance() {
        HomePresenterImpl instance = new HomePresenterImpl();
        // Retaining the instance lets the presenter outlive activity recreation; onAttach then
        // binds the router to the new activity.
        instance.setRetainInstance(true);
        return instance;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement HomeRouter; any other host fails here with a
        // ClassCastException.
        mRouter = (HomeRouter) context;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        DaggerHomeComponent.builder()
            .mainActivityComponent(((MainActivity)getActivity()).getComponent())
            .build()
            .inject(this);

        updateContent();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Swapping in the no-op router makes late navigation calls do nothing instead of reaching
        // the activity it was attached to.
        mRouter = HomeRouter.DUMMY_ROUTER;
    }

    @Override public void updateContent() {
        mInteractor.fetchHomeData(new HomeInteractorCallback());
    }

    @Override public void showLiveTrackingSystem() {
        mRouter.showLiveTrackingSystem();
    }

    @Override public void showEvents() {
        mRouter.showEvents();
    }

    @Override public void showRaceInfo() {
        mRouter.showRaceInfo();
    }

    @Override public void showSponsorLink(String link) {
        mRouter.showSponsorLink(link);
    }

    @Override public void showSocialUrl(String url) {
        mRouter.showSocialUrl(url);
    }

    public void updateHomeData(HomePresenterModel presenterModel) {
        // Callbacks can arrive while the fragment is detached; then nothing is rendered and the
        // sponsor fetch below is skipped too.
        if (getActivity() == null) {
            return;
        }
        HomeView view = (HomeView)((MainActivity)getActivity()).getView(HomeView.TAG);

        // A missing home view only skips the header render; the sponsor fetch below still runs.
        if (view != null) {
            HomeViewModel viewModel = mViewModelFactory.create(presenterModel, getString(R.string.home_race_edition));
            view.renderViewModel(viewModel);
        }

        // Sponsors are requested only after the home data has arrived, and the same model is
        // passed along.
        mInteractor.fetchSponsors(presenterModel, new HomeInteractorCallback());
    }

    public void updateSponsors(HomePresenterModel presenterModel) {
        if (getActivity() == null) {
            return;
        }
        HomeView view = (HomeView)((MainActivity)getActivity()).getView(HomeView.TAG);

        if (view != null) {
            // Nothing further is fetched here, so this step ends the loading chain started by
            // updateContent.
            view.renderViewModel(mViewModelFactory.create(presenterModel));
        }
    }

    @Override public void showMenu() {
        mRouter.showMenu();
    }

    /**
     * One callback class serves both interactor steps; each completion calls back into the
     * presenter's matching update method.
     */
    private class HomeInteractorCallback implements it.dev.novecolli.module.home.interactor.HomeInteractorCallback {
        @Override
        public void onFetchHomeDataFinished(HomePresenterModel presenterModel) {
            updateHomeData(presenterModel);
        }

        @Override
        public void onFetchSponsorsFinished(HomePresenterModel presenterModel) {
            updateSponsors(presenterModel);
        }
    }
}
