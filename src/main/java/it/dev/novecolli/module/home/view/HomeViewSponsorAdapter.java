/*
 * Feeds a RecyclerView a seemingly endless run of sponsor tiles: it reports Integer.MAX_VALUE
 * items and folds each adapter position back onto the sponsor list by modulo. The caller supplies
 * the list through setViewModel and a click listener through setOnItemClickListener. Each bind
 * looks up the sponsor, attaches the click handler through ViewHolder.bind, then loads the image
 * through a shared Glide RequestManager. setViewModel only stores the reference, so rows already
 * bound keep their old sponsor until they are bound again.
 */
package it.dev.novecolli.module.home.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import it.dev.novecolli.R;
import it.dev.novecolli.module.home.view.model.HomeSponsorViewModel;

import java.util.List;

class HomeViewSponsorAdapter extends RecyclerView.Adapter<HomeViewSponsorAdapter.ViewHolder> {

    /**
     * Reported as the item count so the list acts as unbounded; getCircularPosition maps the huge
     * positions back onto the real list.
     */
    static final int SPONSOR_COUNT = Integer.MAX_VALUE;

    private List<HomeSponsorViewModel> mViewModel;
    private Activity mActivity;
    private OnItemClickListener mListener;
    private RequestManager mRequestManager;

    HomeViewSponsorAdapter(Activity activity) {
        mActivity = activity;
        // Built from the application context, so requests are not tied to this activity's
        // lifecycle; onBindViewHolder checks isFinishing itself before it starts a load.
        mRequestManager = Glide.with(activity.getApplicationContext());
    }

    public void setViewModel(List<HomeSponsorViewModel> viewModel) {
        this.mViewModel = viewModel;
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    private HomeSponsorViewModel getItem(int position) {
        // Null when no list is set or it is empty; otherwise the position wraps, so with 3
        // sponsors position 7 gives 7 % 3 = 1, the second sponsor.
        if (mViewModel == null || mViewModel.isEmpty()) return null;
        return mViewModel.get(getCircularPosition(position));
    }

    private int getCircularPosition(int position) {
        // Keeps the modulo from dividing by zero when there are no sponsors.
        if (getCircularCount() == 0) return 0;
        return position % getCircularCount();
    }

    private int getCircularCount() {
        return mViewModel != null ? mViewModel.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mActivity).inflate(R.layout.list_item_sponsor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomeSponsorViewModel viewModel = getItem(position);

        // Runs before the null check, so a row with no sponsor still gets a click handler, which
        // passes null to the listener.
        holder.bind(viewModel, mListener);

        // Load the sponsor image with Glide unless the activity is finishing
        if (viewModel != null && !mActivity.isFinishing()) {
            mRequestManager
                    .load(viewModel.getImageUrl())
                    .placeholder(R.drawable.sponsor_placeholder)
                    .dontAnimate()
                    .into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        return SPONSOR_COUNT;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so the same sponsor repeated at different positions gets a
        // different id each time.
        return position;
    }

    interface OnItemClickListener {
        void onItemClick(HomeSponsorViewModel viewModel);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView image;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            this.image = view.findViewById(R.id.sponsor_image);
        }

        /**
         * The listener is captured when the row is bound, so a listener set later reaches only
         * rows bound after that.
         */
        void bind(final HomeSponsorViewModel viewModel, final OnItemClickListener listener) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(viewModel);
                    }
                }
            });
        }
    }
}
