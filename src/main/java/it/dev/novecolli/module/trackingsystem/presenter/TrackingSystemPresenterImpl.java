/*
 * Fragment that acts as the tracking-system presenter: the hosting activity, cast to
 * TrackingSystemRouter, receives every navigation request, and a Dagger component taken from
 * MainActivity supplies the store. Both come from the lifecycle, so onAttach must run before any
 * router call and onActivityCreated before the store is read. The open-app action reads the
 * store's URL and hands it, or a built-in default, to the router.
 */
package it.dev.novecolli.module.trackingsystem.presenter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import it.dev.novecolli.app.MainActivity;
import it.dev.novecolli.module.trackingsystem.builder.DaggerTrackingSystemComponent;
import it.dev.novecolli.module.trackingsystem.router.TrackingSystemRouter;
import it.dev.novecolli.module.trackingsystem.view.TrackingSystemView;
import it.dev.novecolli.store.TrackingSystemStore;

import javax.inject.Inject;

public class TrackingSystemPresenterImpl
        extends Fragment
        implements TrackingSystemPresenter {

    private static final String DEFAULT_WINNING_TRIAL_APP_URL = "https://tracking-app.example/open";

    @Inject TrackingSystemStore mTrackingSystemStore;

    private TrackingSystemRouter mRouter;

    public static TrackingSystemPresenterImpl newInstance() {
        final TrackingSystemPresenterImpl instance = new TrackingSystemPresenterImpl();
        // Retained across configuration changes, so the injected store survives while the router
        // is reset on each detach and attach.
        instance.setRetainInstance(true);
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host implements TrackingSystemRouter.
        mRouter = (TrackingSystemRouter) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DaggerTrackingSystemComponent.builder()
                .mainActivityComponent(((MainActivity) getActivity()).getComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, calls reach a do-nothing router instead of the departed activity.
        mRouter = TrackingSystemRouter.DUMMY_ROUTER;
    }

    @Override
    public void updateContent() {

    }

    @Override
    public void onOpenTrackingAppButtonClick() {
        String trackingExternalAppUrl = mTrackingSystemStore.getTrackingExternalAppUrl();
        // Null and empty are both treated as unset and fall back to the default URL.
        if (trackingExternalAppUrl == null || trackingExternalAppUrl.isEmpty()) {
            trackingExternalAppUrl = DEFAULT_WINNING_TRIAL_APP_URL;
        }
        mRouter.openExternalUrl(trackingExternalAppUrl);
    }

    @Override
    public void showMenu() {
        mRouter.showMenu();
    }

    private TrackingSystemView getTrackingSystemView() {
        if (getActivity() == null) {
            return null;
        }
        return (TrackingSystemView) ((MainActivity) getActivity()).getView(TrackingSystemView.TAG);
    }
}
