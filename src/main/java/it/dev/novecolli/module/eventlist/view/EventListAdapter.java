/*
 * Backs the event ListView with a list of item view models, inflating one card per row and
 * recycling rows through a ViewHolder stored as the view's tag. Every row's image and loading view
 * are sized to the screen width minus both side margins, with the height derived from a fixed
 * ratio, so all cards match. Images load through Glide: a progress view shows until the load
 * succeeds or fails, and a missing or failed URL shows a centered placeholder. setEvents replaces
 * the list by reference, so callers must call notifyDataSetChanged afterwards.
 */
package it.dev.novecolli.module.eventlist.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import it.dev.novecolli.R;
import it.dev.novecolli.module.eventlist.view.model.EventListItemViewModel;
import it.dev.novecolli.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter showing the list of events.
 */
class EventListAdapter extends BaseAdapter {

    /**
     * Fixed for the adapter's lifetime: screen width in pixels less the margin on both sides, e.g.
     * 1080 - 2 * 16 = 1048.
     */
    private final int mImageWidth;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Starts empty so getCount returns 0 before the first setEvents call.
     */
    private List<EventListItemViewModel> mItemViewModelList = new ArrayList<>();

    /**
     * Constructor.
     *
     * @param activity activity using this adapter
     */
    EventListAdapter(Activity activity) {
        mContext = activity;
        mInflater = LayoutInflater.from(activity);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mImageWidth = metrics.widthPixels - (mContext.getResources().getDimensionPixelSize(
                R.dimen.event_list_margins) * 2);
    }

    /**
     * Set events to be shown in view.
     *
     * @param itemViewModels view model of the events to show
     */
    void setEvents(List<EventListItemViewModel> itemViewModels) {
        // Keeps the caller's list itself rather than a copy; later changes to that list show up
        // once the adapter is notified.
        mItemViewModelList = itemViewModels;
    }

    @Override
    public int getCount() {
        return mItemViewModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemViewModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int i, View reuse, ViewGroup viewGroup) {
        ViewHolder holder;

        // A null reuse view means there is no row to recycle: inflate the card and cache its child
        // lookups in a holder stored as the view's tag.
        if (reuse == null) {
            reuse = mInflater.inflate(R.layout.list_item_event, viewGroup, false);
            holder = new ViewHolder();
            // The inflated layout's root must be a CardView for this cast to succeed.
            holder.cardView = (CardView) reuse;
            holder.loading = reuse.findViewById(R.id.progress);
            holder.info = reuse.findViewById(R.id.info);
            holder.date = reuse.findViewById(R.id.date);
            holder.title = reuse.findViewById(R.id.title);
            holder.announcementLabel = reuse.findViewById(R.id.announcement_label);
            holder.image = reuse.findViewById(R.id.image);
            reuse.setTag(holder);
        } else {
            holder = (ViewHolder) reuse.getTag();
        }

        // If the ratio were 0.5, a 1048-pixel width would give a 524-pixel height; the cast
        // truncates any fraction.
        int imageHeight = (int) (Constants.LIST_ITEM_EVENT_RATIO * mImageWidth);

        // Sizes are reapplied on every bind, recycled or not, and the loading view gets the same
        // box so it covers the image area exactly.
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        params.height = imageHeight;
        params.width = mImageWidth;
        holder.image.requestLayout();

        params = holder.loading.getLayoutParams();
        params.height = imageHeight;
        params.width = mImageWidth;
        holder.loading.requestLayout();

        final EventListItemViewModel itemViewModel = (EventListItemViewModel) getItem(i);

        // Visibility is set in both branches because a recycled row may still carry the previous
        // item's state.
        if (itemViewModel.canShowAnnouncement()) {
            holder.announcementLabel.setVisibility(View.VISIBLE);
        } else {
            holder.announcementLabel.setVisibility(View.GONE);
        }

        // Reset to visible on each bind; either the no-URL branch or a Glide listener hides it
        // again.
        holder.loading.setVisibility(View.VISIBLE);
        holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mContext,
                itemViewModel.getBorderColor()));

        holder.date.setText(itemViewModel.getDate());
        holder.title.setText(itemViewModel.getTitle());

        // Cancels any load still pending for a recycled row, so a late image from the previous
        // item cannot land in this one.
        Glide.clear(holder.image);
        // For a null or empty URL no load is started, the header background is cleared and the
        // placeholder is centered.
        if (TextUtils.isEmpty(itemViewModel.getImageUrl())) {
            holder.loading.setVisibility(View.GONE);
            holder.info.setBackgroundColor(ContextCompat.getColor(mContext,
                    android.R.color.transparent));
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            holder.image.setImageResource(R.drawable.event_list_cell_placeholder);
        } else {
            // Only rows with an image URL get the header background drawable behind the info area.
            holder.info.setBackground(ContextCompat.getDrawable(mContext,
                    R.drawable.list_item_event_header_background));
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Copied into a final local so the anonymous listener can reach the holder.
            final ViewHolder finalHolder = holder;
            Glide.with(mContext)
                    .load(itemViewModel.getImageUrl())
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model,
                                                   Target<GlideDrawable> target,
                                                   boolean isFirstResource) {
                            // Failure falls back to the same centered placeholder as a missing
                            // URL. Returning true keeps Glide from replacing it.
                            finalHolder.loading.setVisibility(View.GONE);
                            finalHolder.image.setScaleType(ImageView.ScaleType.CENTER);
                            finalHolder.image.setImageResource(R.drawable.
                                    event_list_cell_placeholder);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model,
                                                       Target<GlideDrawable> target,
                                                       boolean isFromMemoryCache,
                                                       boolean isFirstResource) {
                            // Returning false lets Glide put the drawable into the target itself;
                            // the listener only hides the progress view.
                            finalHolder.loading.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .dontAnimate()
                    .into(holder.image);
        }

        return reuse;
    }

    /**
     * Cached child views of one row, reused across binds to avoid repeated findViewById calls.
     */
    private static class ViewHolder {
        TextView announcementLabel;
        CardView cardView;
        ImageView image;
        TextView date;
        TextView title;
        LinearLayout info;
        View loading;
    }
}
