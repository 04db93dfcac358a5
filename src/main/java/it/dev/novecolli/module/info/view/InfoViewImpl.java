/*
 * Fragment that draws the info screen: a toolbar with a menu button and five race-info tiles,
 * three of which show images. It binds its views in onCreateView, gets FirebaseAnalytics injected
 * from the activity component, and then asks the presenter, found in MainActivity by tag, to
 * refresh; the presenter later calls renderViewModel. Tile clicks and the menu button go back to
 * that presenter, and every resume logs an analytics event.
 */
package it.dev.novecolli.module.info.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import it.dev.novecolli.R;
import it.dev.novecolli.app.MainActivity;
import it.dev.novecolli.model.RaceInfo;
import it.dev.novecolli.module.info.presenter.InfoPresenter;
import it.dev.novecolli.module.info.presenter.InfoPresenterImpl;
import it.dev.novecolli.module.info.view.model.InfoViewModel;
import it.dev.novecolli.util.Analytics;

import javax.inject.Inject;

public class InfoViewImpl extends Fragment implements InfoView {

    private View mToolbar;
    private View mToolbarMenuButton;
    private TextView mToolbarTitle;

    private View mTopLeftButton;
    private View mTopRightButton;
    private View mTopCenterButton;
    private View mCenterButton;
    private View mBottomButton;

    private TextView mTopLeftTitle;
    private TextView mTopRightTitle;
    private TextView mTopCenterTitle;
    private TextView mCenterTitle;
    private TextView mBottomTitle;

    private ImageView mTopCenterImage;
    private ImageView mCenterImage;
    private ImageView mBottomImage;


    /**
     * Set from the MainActivity component in onActivityCreated and read in onResume.
     */
    @Inject
    FirebaseAnalytics       mFirebaseAnalytics;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without being attached; the fragment manager adds the returned view
        // to the container.
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        mToolbar          = view.findViewById(R.id.toolbar_layout);
        mToolbarMenuButton= view.findViewById(R.id.toolbar_left_icon);
        mToolbarTitle     = view.findViewById(R.id.toolbar_title);

        mTopLeftButton    = view.findViewById(R.id.top_left_button);
        mTopRightButton   = view.findViewById(R.id.top_right_button);
        mTopCenterButton  = view.findViewById(R.id.top_center_button);
        mCenterButton     = view.findViewById(R.id.center_button);
        mBottomButton     = view.findViewById(R.id.bottom_button);

        mTopLeftTitle     = view.findViewById(R.id.top_left_title);
        mTopRightTitle    = view.findViewById(R.id.top_right_title);
        mTopCenterTitle   = view.findViewById(R.id.top_center_title);
        mCenterTitle      = view.findViewById(R.id.center_title);
        mBottomTitle      = view.findViewById(R.id.bottom_title);

        mTopCenterImage   = view.findViewById(R.id.top_center_image);
        mCenterImage      = view.findViewById(R.id.center_image);
        mBottomImage      = view.findViewById(R.id.bottom_image);

        mToolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.novecolli_red));

        // The presenter is looked up at click time rather than captured, so the current instance
        // handles the click.
        mToolbarMenuButton.setOnClickListener(v -> getPresenter().showMenu());

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((MainActivity) getActivity()).getComponent().inject(this);

        // getPresenter returns null while the fragment is detached, and the refresh is then
        // skipped.
        if (getPresenter() != null) {
            getPresenter().updateContent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same event constant fills all four parameters and also names the event.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, Analytics.Event.DISCOVER_THE_RACE);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, Analytics.Event.DISCOVER_THE_RACE);
        bundle.putString(FirebaseAnalytics.Param.VALUE, Analytics.Event.DISCOVER_THE_RACE);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, Analytics.Event.DISCOVER_THE_RACE);
        mFirebaseAnalytics.logEvent(Analytics.Event.DISCOVER_THE_RACE, bundle);
    }

    // region - INFO VIEW
    @Override
    public void renderViewModel(InfoViewModel viewModel) {
        // The title is a string resource id taken from the view model.
        mToolbarTitle.setText(viewModel.getToolbarTitleRes());
        mToolbarTitle.setVisibility(View.VISIBLE);

        // Each tile is wired only when the view model allows it; a skipped tile keeps whatever
        // text and click listener it already had.
        if (viewModel.canShowTopLeftRaceInfo()) {
            setUpInfoButton(mTopLeftButton, mTopLeftTitle, viewModel.getTopLeftRaceInfo());
        }
        if (viewModel.canShowTopRightRaceInfo()) {
            setUpInfoButton(mTopRightButton, mTopRightTitle, viewModel.getTopRightRaceInfo());
        }
        if (viewModel.canShowTopCenterRaceInfo()) {
            setUpInfoButton(mTopCenterButton, mTopCenterTitle, viewModel.getTopCenterRaceInfo());
        }
        if (viewModel.canShowCenterRaceInfo()) {
            setUpInfoButton(mCenterButton, mCenterTitle, viewModel.getCenterRaceInfo());
        }
        if (viewModel.canShowBottomRaceInfo()) {
            setUpInfoButton(mBottomButton, mBottomTitle, viewModel.getBottomRaceInfo());
        }

        // Glide is bound to the application context, so these loads are not tied to this
        // fragment's lifecycle; each slot takes a drawable resource id.
        RequestManager requestManager = Glide.with(getActivity().getApplicationContext());
        requestManager.load(viewModel.getTopCenterDrawableRes()).into(mTopCenterImage);
        requestManager.load(viewModel.getCenterDrawableRes()).into(mCenterImage);
        requestManager.load(viewModel.getBottomDrawableRes()).into(mBottomImage);
    }

    /**
     * Sets the tile title and a click listener that holds this RaceInfo, so a click reads the URL
     * from the render that set it up.
     */
    private void setUpInfoButton(View infoButton, TextView infoText, RaceInfo raceInfo) {
        infoText.setText(raceInfo.getTitle());
        infoButton.setOnClickListener(view -> showRaceInfoUrl(raceInfo.getUrl()));
    }

    /**
     * Clicks after detachment are ignored, and the presenter also drops empty URLs.
     */
    private void showRaceInfoUrl(String url) {
        if (getPresenter() != null) {
            getPresenter().showRaceInfoUrl(url);
        }
    }
    // endregion - INFO VIEW

    // region - UTILS
    @SuppressWarnings("WeakerAccess")
    private InfoPresenterImpl getPresenter() {
        // Returns null when detached so callers can skip work; otherwise it returns the presenter
        // registered under InfoPresenter.TAG, which must be an InfoPresenterImpl for the cast to
        // succeed.
        if (getActivity() == null) {
            return null;
        }
        return (InfoPresenterImpl) ((MainActivity)getActivity()).getPresenter(InfoPresenter.TAG);
    }
    // endregion - UTILS
}
