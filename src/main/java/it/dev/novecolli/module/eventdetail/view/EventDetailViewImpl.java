/*
 * Fragment that shows one event: it builds the detail layout, sizes the header image to the screen
 * width, and, when the presenter calls renderViewModel, fills in title, date, colors, HTML
 * description and image, then logs a Firebase Analytics view event. Links tapped in the
 * description go through handleUrl, which lets the WebView open YouTube links itself and passes
 * other URLs to the presenter found through MainActivity. Its FirebaseAnalytics field is injected
 * in onActivityCreated, and the WebView is paused and resumed with the fragment.
 */
package it.dev.novecolli.module.eventdetail.view;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import it.dev.novecolli.R;
import it.dev.novecolli.app.MainActivity;
import it.dev.novecolli.module.eventdetail.presenter.EventDetailPresenter;
import it.dev.novecolli.module.eventdetail.view.model.EventDetailViewModel;
import it.dev.novecolli.util.Analytics;
import it.dev.novecolli.util.Constants;
import it.dev.novecolli.widget.HindTypeface;

import javax.inject.Inject;

public class EventDetailViewImpl extends Fragment implements EventDetailView {

    private TextView mDate;
    private ImageView mImage;
    private TextView mTitle;
    /**
     * Shows the event description as HTML loaded from a string.
     */
    private WebView mDescription;
    private NestedScrollView mNestedScrollView;
    /**
     * Progress indicator, hidden when there is no image or once the image load succeeds or fails.
     */
    private View mProgress;
    private View mTopLine;
    private RelativeLayout mImageContainer;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;

    @Inject FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_event_detail, container, false);

        mImageContainer = view.findViewById(R.id.image_container);
        mNestedScrollView = view.findViewById(R.id.scroll);
        mProgress = view.findViewById(R.id.progress);
        mTopLine = view.findViewById(R.id.top_line);
        mImage = view.findViewById(R.id.image);
        mDate = view.findViewById(R.id.date);
        mTitle = view.findViewById(R.id.title);
        mDescription = view.findViewById(R.id.description);
        mCollapsingToolbarLayout = view.findViewById(R.id.collapsing_toolbar);

        View backButton = view.findViewById(R.id.back_button);
        backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Guarded because the click can arrive after the fragment has lost its
                        // activity.
                        if (getActivity() != null) getActivity().onBackPressed();
                    }
                });

        mDescription.setBackgroundColor(
                ContextCompat.getColor(getActivity(), R.color.novecolli_light_gray));
        WebSettings webSettings = mDescription.getSettings();
        // Scripts in the description run, while file access in the WebView is turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        // Both overloads share handleUrl: the String form is called on older platform versions,
        // the WebResourceRequest form from API 24 on.
        mDescription.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return handleUrl(url);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(
                            WebView view, WebResourceRequest request) {
                        return handleUrl(request.getUrl().toString());
                    }
                });

        return view;
    }

    /**
     * Returns whether the WebView must not load the URL itself: empty URLs and URLs containing the
     * YouTube prefix give false, so the WebView loads them in place; any other URL gives true and
     * is passed to the presenter to open externally.
     */
    private boolean handleUrl(String url) {
        final String youtubePrefix = "https://www.youtube.com/";
        boolean result =
                TextUtils.isEmpty(url) || url.contains(youtubePrefix);
        // With no presenter, i.e. the fragment is detached, the URL is neither opened nor loaded,
        // since true is still returned.
        if (!result && getPresenter() != null) {
            getPresenter().openExternalUrl(url);
        }

        return !result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MainActivity activity = (MainActivity) getActivity();
        // Fills mFirebaseAnalytics from the activity component; renderViewModel logs through it.
        activity.getComponent().inject(this);
        mCollapsingToolbarLayout.setExpandedTitleColor(
                ContextCompat.getColor(getContext(), android.R.color.white));
        mCollapsingToolbarLayout.setContentScrimColor(
                ContextCompat.getColor(getContext(), android.R.color.transparent));
        mCollapsingToolbarLayout.setStatusBarScrimColor(
                ContextCompat.getColor(getContext(), R.color.novecolli_red));
        // Collapsed and expanded titles use the same HindTypeface.LIGHT font, loaded from assets.
        mCollapsingToolbarLayout.setCollapsedTitleTypeface(
                Typeface.createFromAsset(getActivity().getAssets(), HindTypeface.LIGHT));
        mCollapsingToolbarLayout.setExpandedTitleTypeface(
                Typeface.createFromAsset(getActivity().getAssets(), HindTypeface.LIGHT));

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int imageContainerWidth = metrics.widthPixels;
        // The header is the full screen width and ratio times as tall, truncated to int; e.g.
        // width 1080 with a ratio of 0.5 gives height 540.
        int imageContainerHeight = (int) (imageContainerWidth * Constants.LIST_ITEM_EVENT_RATIO);

        ViewGroup.LayoutParams params = mImageContainer.getLayoutParams();
        params.height = imageContainerHeight;
        params.width = imageContainerWidth;
        // Changing LayoutParams in place needs requestLayout to take effect; the container and the
        // image get identical sizes.
        mImageContainer.requestLayout();
        ViewGroup.LayoutParams paramsImage = mImage.getLayoutParams();
        paramsImage.height = imageContainerHeight;
        paramsImage.width = imageContainerWidth;
        mImage.requestLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the WebView's pause state in step with the fragment lifecycle.
        mDescription.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDescription.onPause();
    }

    @Override
    public void renderViewModel(EventDetailViewModel viewModel) {
        mTitle.setText(viewModel.getTitle());
        // The title background, the top line and, on Lollipop and later, the status bar all use
        // the view model's top line color.
        mTitle.setBackgroundResource(viewModel.getTopLineColorRes());
        mDate.setText(viewModel.getDate());
        mTopLine.setBackgroundResource(viewModel.getTopLineColorRes());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            // setStatusBarColor only applies when the window draws the system bar backgrounds, so
            // the flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(
                    ContextCompat.getColor(getContext(), viewModel.getTopLineColorRes()));
        }
        // No base URL is given, so the HTML string loads under about:blank and relative links have
        // nothing to resolve against.
        mDescription.loadDataWithBaseURL(
                null, viewModel.getDescription(), "text/html", "UTF-8", null);

        if (!viewModel.hasImage()) {

            // Without an image, the spinner is hidden and the splash logo is centered on dark
            // gray.
            mProgress.setVisibility(View.GONE);
            mImage.setScaleType(ImageView.ScaleType.CENTER);
            mImage.setBackgroundColor(
                    ContextCompat.getColor(getContext(), R.color.novecolli_dark_gray));
            mImage.setImageResource(R.drawable.splash_logo);
        } else {
            Glide.with(getActivity())
                    .load(viewModel.getImageUrl())
                    .asBitmap()
                    .centerCrop()
                    .listener(
                            new RequestListener<String, Bitmap>() {

                                // Returning true stops Glide from applying an error drawable; only
                                // the spinner is hidden.
                                @Override
                                public boolean onException(
                                        Exception e,
                                        String model,
                                        Target<Bitmap> target,
                                        boolean isFirstResource) {
                                    mProgress.setVisibility(View.GONE);

                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(
                                        Bitmap resource,
                                        String model,
                                        Target<Bitmap> target,
                                        boolean isFromMemoryCache,
                                        boolean isFirstResource) {
                                    // Returning true means Glide does not set the bitmap on the
                                    // target itself, so it is set here.
                                    mProgress.setVisibility(View.GONE);
                                    mImage.setImageBitmap(resource);

                                    return true;
                                }
                            })
                    .into(mImage);
        }
        // An analytics event is logged on every render; the item id and content type carry the
        // event detail tag, and the name and value carry the view model's analytics title.
        final String eventViewedTag = Analytics.Event.EVENT_DETAIL;
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, eventViewedTag);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, viewModel.getAnalyticsTitle());
        bundle.putString(FirebaseAnalytics.Param.VALUE, viewModel.getAnalyticsTitle());
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, eventViewedTag);
        mFirebaseAnalytics.logEvent(eventViewedTag, bundle);
    }

    @Override
    public void onBackPressed() {
        // Invoked as the OnBackPressedListener; switches the scroll view to software rendering.
        mNestedScrollView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Returns null when the fragment has no activity, otherwise whatever MainActivity returns for
     * EventDetailPresenter.TAG.
     */
    private EventDetailPresenter getPresenter() {
        EventDetailPresenter presenter = null;
        if (getActivity() != null) {
            presenter =
                    (EventDetailPresenter)
                            ((MainActivity) getActivity()).getPresenter(EventDetailPresenter.TAG);
        }
        return presenter;
    }
}
