/*
 * Acts as the info screen presenter inside a Fragment with no layout. It fetches race info through
 * the injected interactor, builds a view model and pushes it to the InfoView that MainActivity
 * holds. Navigation goes through the host activity as an InfoRouter, which is replaced by a no-op
 * router on detach.
 */
package it.dev.novecolli.module.info.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import it.dev.novecolli.app.MainActivity;
import it.dev.novecolli.model.RaceInfo;
import it.dev.novecolli.module.info.builder.DaggerInfoComponent;
import it.dev.novecolli.module.info.builder.InfoModule;
import it.dev.novecolli.module.info.interactor.InfoInteractor;
import it.dev.novecolli.module.info.router.InfoRouter;
import it.dev.novecolli.module.info.view.InfoView;
import it.dev.novecolli.module.info.view.model.InfoViewModelFactory;

import javax.inject.Inject;

public class InfoPresenterImpl extends Fragment implements InfoPresenter {

    @Inject
    InfoInteractor mInteractor;

    @Inject
    InfoViewModelFactory mViewModelFactory;

    private InfoRouter mRouter;

    public static InfoPresenterImpl newInstance() {
        InfoPresenterImpl fragment = new InfoPresenterImpl();
        // Keeps this instance, with its injected fields and router, across configuration changes.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement InfoRouter, or this cast throws.
        mRouter = (InfoRouter) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection happens here, before updateContent, because the fetch needs mInteractor.
        DaggerInfoComponent.builder()
            .mainActivityComponent(((MainActivity) getActivity()).getComponent())
            .infoModule(new InfoModule())
            .build()
            .inject(this);

        updateContent();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mRouter = InfoRouter.DUMMY_ROUTER;
    }

    @Override
    public void updateContent() {
        // The private overload serves as the callback and runs on the main thread once the task
        // ends.
        mInteractor.fetchRaceInfo(this::updateContent);
    }

    @Override
    public void showRaceInfoUrl(String url) {
        // Null or empty URLs are dropped here, so the router never receives them.
        if (!TextUtils.isEmpty(url)) {
            mRouter.showRaceInfoUrl(url);
        }
    }

    @Override
    public void showMenu() {
        mRouter.showMenu();
    }

    private void updateContent(RaceInfo[] raceInfos) {
        // The fetch can finish after the fragment detaches, and rendering is then skipped.
        if (getActivity() == null) { return; }

        InfoView view = (InfoView) ((MainActivity)getActivity()).getView(InfoView.TAG);
        if (view != null) {
            view.renderViewModel(mViewModelFactory.create(raceInfos));
        }
    }
}
