/*
 * Shows a side menu of four modules (home, live tracking, events, race info) and highlights the
 * selected one. Clicking a row asks MainActivity to open the module named by the row's presenter
 * tag. The selected id lives in mSelectedMenuItem, which is saved across recreation and can also
 * be set from outside through setSelectedMenuItem. onCreateView must run before onActivityCreated,
 * because the adapter is attached to the list found there.
 */
package it.dev.novecolli.module.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import it.dev.novecolli.R;
import it.dev.novecolli.app.MainActivity;
import it.dev.novecolli.module.eventlist.presenter.IEventListPresenter;
import it.dev.novecolli.module.home.presenter.HomePresenter;
import it.dev.novecolli.module.info.presenter.InfoPresenter;
import it.dev.novecolli.module.trackingsystem.presenter.TrackingSystemPresenter;

public class MenuFragment extends Fragment {
    public static final String TAG = MenuFragment.class.getSimpleName();

    /**
     * Row ids compared against mSelectedMenuItem; they also match each row's position in the list.
     */
    public static final int MENU_ITEM_ID_HOME = 0;
    public static final int MENU_ITEM_ID_LIVE_TRACKING_SYSTEM = 1;
    public static final int MENU_ITEM_ID_EVENTS = 2;
    public static final int MENU_ITEM_ID_RACE_INFO = 3;

    /**
     * Bundle key for the selected id.
     */
    private static final String STATE_SELECTED_MENU_ITEM = "stateSelectedMenuItem";

    /**
     * Starts at 0 (home) from the field default when there is no saved state.
     */
    private int mSelectedMenuItem;
    private MenuAdapter mAdapter;
    private ListView mList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_content, container, false);
        mList = view.findViewById(R.id.list);
        // A bundle without the key falls back to home.
        if (savedInstanceState != null) {
            mSelectedMenuItem = savedInstanceState.getInt(STATE_SELECTED_MENU_ITEM, MENU_ITEM_ID_HOME);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle){
        super.onActivityCreated(bundle);
        // Array order is display order. Each tag is a presenter TAG that is passed to
        // activateModuleFromMenu on click.
        MenuItem[] menuItems = new MenuItem[]{
                new MenuItem(MENU_ITEM_ID_HOME, HomePresenter.TAG, getString(R.string.menu_home), R.drawable.home),
                new MenuItem(MENU_ITEM_ID_LIVE_TRACKING_SYSTEM, TrackingSystemPresenter.TAG, getString(R.string.menu_tracking_system), R.drawable.marker),
                new MenuItem(MENU_ITEM_ID_EVENTS, IEventListPresenter.TAG, getString(R.string.menu_events), R.drawable.news),
                new MenuItem(MENU_ITEM_ID_RACE_INFO, InfoPresenter.TAG, getString(R.string.menu_info), R.drawable.info)
        };

        // The adapter is built only after onCreateView has set mList. Until then
        // setSelectedMenuItem just stores the id.
        mAdapter = new MenuAdapter(getActivity());
        mAdapter.addAll(menuItems);
        mList.setAdapter(mAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_MENU_ITEM, mSelectedMenuItem);
    }

    /**
     * Can be called before the adapter exists; the stored id is then used when the rows are first
     * drawn.
     */
    public void setSelectedMenuItem(int selectedMenuItem) {
        mSelectedMenuItem = selectedMenuItem;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resource 0 is passed because getView inflates its own row layout.
     */
    private class MenuAdapter extends ArrayAdapter<MenuItem> {
        MenuAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View customView;
            // Reuses a recycled row when the list supplies one, so every field below is reset on
            // each call, including the background and the click listener.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                customView = inflater.inflate(R.layout.list_item_menu, parent, false);
            } else {
                customView = convertView;
            }
            MenuItem item = getItem(position);
            ImageView icon = customView.findViewById(R.id.icon);
            icon.setImageResource(item.iconRes);

            TextView title = customView.findViewById(R.id.title);
            title.setText(item.title);

            final int id = item.id;
            // Red marks the selected row and dark gray marks all others, so both branches are
            // needed when a recycled row changes state.
            if (id == mSelectedMenuItem) {
                customView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.novecolli_red));
            } else {
                customView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.novecolli_dark_gray));
            }

            customView.setSelected(id == mSelectedMenuItem);
            // The click handler reads the presenter tag back from the view rather than from the
            // item.
            customView.setTag(item.tag);
            customView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View theView) {
                    // The id comes from a final copy taken when the row was bound.
                    mSelectedMenuItem = id;
                    // Recolors the clicked row at once, before the full redraw below.
                    theView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.novecolli_red));
                    // getActivity returns null once the fragment is detached. The cast requires
                    // the host to be MainActivity.
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).activateModuleFromMenu((String) theView.getTag());
                    }
                    // Redraw the rows so that only the newly selected item is highlighted.
                    notifyDataSetChanged();
                }
            });

            return customView;
        }
    }

    /**
     * Immutable in practice: the fields are set once in the constructor and only read afterwards.
     */
    private class MenuItem {
        public int id;
        public String tag;
        public String title;
        int iconRes;

        MenuItem(int id, String tag, String title, int iconRes) {
            this.id = id;
            this.tag = tag;
            this.title = title;
            this.iconRes = iconRes;
        }
    }
}
