/*
 * Tests for the navigation drawer: its four module rows, the novecolli_red highlight of the
 * current module, module swaps on row clicks and the handling of back. The menu list is the menu
 * fragment's root view and is laid out again before each row read, because a module swap rebinds
 * the rows. Drawer state is read only after stepping the main looper and the drawer's scroll by
 * hand.
 */
package it.dev.novecolli.module.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import it.dev.novecolli.AppDriver;
import it.dev.novecolli.R;
import it.dev.novecolli.module.eventlist.view.EventListView;
import it.dev.novecolli.module.home.presenter.HomePresenter;
import it.dev.novecolli.module.info.view.InfoView;
import it.dev.novecolli.module.trackingsystem.view.TrackingSystemView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private final AppDriver app = new AppDriver();
    private ListView mList;

    @Before
    public void setUp() {
        app.launch();
        // The fragment's root view is itself the ListView, hence the cast.
        mList = (ListView) app.activity.getMenuFragment().getView();
        layOut();
    }

    private void layOut() {
        // 600 by 1600 pixels gives all four rows a child view.
        AppDriver.layOut(mList, 600, 1600);
    }

    private View row(int position) {
        // A fresh layout makes getChildAt reflect the latest binding, such as a moved highlight.
        layOut();
        return mList.getChildAt(position);
    }

    private boolean highlighted(int position) {
        int red = ContextCompat.getColor(app.activity, R.color.novecolli_red);
        // The cast assumes each row background is a ColorDrawable; a row counts as highlighted
        // only when its color equals novecolli_red.
        return ((ColorDrawable) row(position).getBackground()).getColor() == red;
    }

    private boolean drawerOpen() {
        DrawerLayout drawer = app.view(R.id.drawer_layout);
        // The drawer slides on animation frames, which nothing draws here.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(app.view(R.id.menu_content));
    }

    @Test
    public void menuIconOpensTheDrawerWithTheFourModulesAndHomeHighlighted() {
        app.click(R.id.toolbar_left_icon);
        assertTrue(drawerOpen());

        // getCount counts adapter items, not laid-out children.
        assertEquals(4, mList.getCount());
        String[] titles = {"Home", "Tracking", "News", "Race info"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) row(i).findViewById(R.id.title)).getText().toString());
        }
        assertTrue(highlighted(0));
        assertFalse(highlighted(2));

        app.click(R.id.toolbar_left_icon);
        assertFalse(drawerOpen());
    }

    @Test
    public void aRowSwapsTheModuleClosesTheDrawerAndMovesTheHighlight() {
        app.click(R.id.toolbar_left_icon);
        app.click(row(2));

        assertNotNull(app.activity.getView(EventListView.TAG));
        // Only one module lives at a time: Home's presenter is gone once News is shown.
        assertNull(app.activity.getPresenter(HomePresenter.TAG));
        assertFalse(drawerOpen());
        assertTrue(highlighted(2));
        assertFalse(highlighted(0));

        app.click(row(3));
        assertNotNull(app.activity.getView(InfoView.TAG));
        // Each swap removes the previous module's view, here News replaced by Race info.
        assertNull(app.activity.getView(EventListView.TAG));
        app.click(row(1));
        assertNotNull(app.activity.getView(TrackingSystemView.TAG));
    }

    @Test
    public void backReturnsHomeFromAModuleAndLeavesFromHome() {
        app.click(R.id.race_button);
        assertNotNull(app.activity.getView(InfoView.TAG));

        // From a module, back returns to Home and moves the highlight back to row 0; only back on
        // Home finishes the activity.
        app.pressBack();
        assertNotNull(app.activity.getPresenter(HomePresenter.TAG));
        assertNull(app.activity.getView(InfoView.TAG));
        assertTrue(highlighted(0));
        assertFalse(app.activity.isFinishing());

        app.pressBack();
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        app.click(R.id.toolbar_left_icon);
        assertTrue(drawerOpen());
        // An open drawer takes back first: it closes and the activity stays.
        app.pressBack();
        assertFalse(drawerOpen());
        assertFalse(app.activity.isFinishing());
    }
}
