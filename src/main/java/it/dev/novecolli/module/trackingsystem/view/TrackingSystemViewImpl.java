/*
 * Fragment that draws the tracking-system screen and forwards its two taps, the toolbar icon and
 * the open-app button, to the presenter, which it looks up in MainActivity by tag at click time
 * rather than holding a reference. It tints the marker image with a theme colour when the view is
 * built, gets its analytics instance injected once the activity exists, and logs a screen event on
 * every resume.
 */
package it.dev.novecolli.module.trackingsystem.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import it.dev.novecolli.R;
import it.dev.novecolli.app.MainActivity;
import it.dev.novecolli.module.trackingsystem.builder.DaggerTrackingSystemComponent;
import it.dev.novecolli.module.trackingsystem.presenter.TrackingSystemPresenter;
import it.dev.novecolli.util.Analytics;

import javax.inject.Inject;

public class TrackingSystemViewImpl
        extends Fragment
        implements TrackingSystemView {

    @Inject FirebaseAnalytics mFirebaseAnalytics;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_tracking_system, container, false);

        final View toolbarLayout = rootView.findViewById(R.id.toolbar_layout);
        final View toolbarLeftIcon = rootView.findViewById(R.id.toolbar_left_icon);
        TextView toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.menu_tracking_system);
        toolbarLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.novecolli_red));
        // getPresenter returns null while detached, so a late tap is ignored.
        toolbarLeftIcon.setOnClickListener(v -> {
            TrackingSystemPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.showMenu();
            }
        });

        final View openAppButton = rootView.findViewById(R.id.open_app_button);
        openAppButton.setOnClickListener(view -> {
            TrackingSystemPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.onOpenTrackingAppButtonClick();
            }
        });

        ImageView markerIcon = rootView.findViewById(R.id.marker_icon);
        // The marker is shown as a recoloured copy; the loaded bitmap is only read.
        markerIcon.setImageDrawable(paintMarkerIcon());

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Precondition: the host is a MainActivity; the field set here is first read in onResume,
        // which the fragment lifecycle runs later.
        super.onActivityCreated(savedInstanceState);

        MainActivity activity = (MainActivity) getActivity();

        // Inject dependencies
        DaggerTrackingSystemComponent.builder()
                .mainActivityComponent(activity.getComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same event constant fills all four parameters and names the event, so each resume
        // logs one identical event.
        Bundle firebaseAnalyticsBundle = new Bundle();
        firebaseAnalyticsBundle.putString(FirebaseAnalytics.Param.ITEM_ID, Analytics.Event.TRACKING_SYSTEM);
        firebaseAnalyticsBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, Analytics.Event.TRACKING_SYSTEM);
        firebaseAnalyticsBundle.putString(FirebaseAnalytics.Param.VALUE, Analytics.Event.TRACKING_SYSTEM);
        firebaseAnalyticsBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, Analytics.Event.TRACKING_SYSTEM);
        mFirebaseAnalytics.logEvent(Analytics.Event.TRACKING_SYSTEM, firebaseAnalyticsBundle);
    }

    /**
     * Assumes the marker resource loads as a BitmapDrawable; any other drawable type makes the
     * cast throw ClassCastException.
     */
    private Drawable paintMarkerIcon() {
        Context context = getContext();
        final BitmapDrawable drawableWithoutFilter = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.marker);
        final int colorToTranspose = ContextCompat.getColor(context, R.color.novecolli_dark_gray);
        final Bitmap markerIconBitmap = paint(drawableWithoutFilter.getBitmap(), colorToTranspose);
        return new BitmapDrawable(context.getResources(), markerIconBitmap);
    }

    /**
     * Draws the source into a new ARGB_8888 bitmap of equal size through an SRC_IN colour filter,
     * which keeps each pixel's alpha and replaces its colour: a pixel at half opacity comes out as
     * the given colour at half opacity, and fully transparent pixels stay transparent.
     */
    private Bitmap paint(Bitmap source, int color) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0f, 0f, paint);
        return result;
    }

    /**
     * Returns null when no activity is attached; otherwise casts whatever MainActivity holds under
     * the presenter's TAG.
     */
    private TrackingSystemPresenter getPresenter() {
        MainActivity activity = (MainActivity) getActivity();
        // If activity is not available, return null
        if (activity == null) {
            return null;
        }
        return (TrackingSystemPresenter) activity.getPresenter(TrackingSystemPresenter.TAG);
    }
}
