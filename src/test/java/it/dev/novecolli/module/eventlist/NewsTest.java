/*
 * Robolectric tests that launch the app through AppDriver and open the news list, with a
 * RaceWebsiteServer running so the refresh at launch stores three news items. The helpers lay the
 * list out, read the row titles, test the announcement label and apply a filter through the filter
 * dialog, each by fresh view lookups. Each test checks one behaviour of the list: order and
 * labels, filtering, the empty view, image requests on reused rows and opening a detail. The
 * server must be up before launch, because the news only reach the store during that first
 * refresh.
 */
package it.dev.novecolli.module.eventlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import it.dev.novecolli.AppDriver;
import it.dev.novecolli.R;
import it.dev.novecolli.module.eventdetail.view.EventDetailView;
import it.dev.novecolli.module.eventlist.presenter.IEventListPresenter;
import it.dev.novecolli.module.eventlist.view.EventListFilterView;
import it.dev.novecolli.stub.RaceWebsiteServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private final AppDriver app = new AppDriver();
    private RaceWebsiteServer mWebsite;

    @Before
    public void setUp() throws IOException {
        // Every test starts the server on the same DEFAULT_PORT, so tearDown must stop it or the
        // next start would find the port taken.
        mWebsite = RaceWebsiteServer.start(RaceWebsiteServer.DEFAULT_PORT);
        app.launch();
        app.click(R.id.news_button);
    }

    @After
    public void tearDown() {
        mWebsite.stop();
    }

    private ListView list() {
        // A ListView creates child rows only during layout, so each read lays it out first; 8000
        // pixels of height lets all three news rows exist as children, so getChildCount matches
        // the item count.
        return AppDriver.layOut(app.view(R.id.list), 1080, 8000);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        ListView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children are read in screen order, so the list keeps the adapter's order of the rows
            // on screen.
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private boolean announcementShown(int row) {
        return list().getChildAt(row).findViewById(R.id.announcement_label).getVisibility() == View.VISIBLE;
    }

    private void chooseFilter(int radioId) {
        app.click(R.id.toolbar_right_icon);
        // The dialog is found by its tag; checking a radio alone must apply the filter and dismiss
        // it, which the assertNull after idle confirms.
        RadioButton radio = app.activity.getView(EventListFilterView.TAG).getView().findViewById(radioId);
        radio.setChecked(true);
        // Lets the posted dismissal and list refresh run before the dialog is checked as gone.
        app.idle();
        assertNull(app.activity.getView(EventListFilterView.TAG));
    }

    @Test
    public void storedNewsAreListedNewestFirstWithTheAnnouncementLabel() {
        assertEquals("News", ((TextView) app.view(R.id.toolbar_title)).getText().toString());
        assertEquals(View.GONE, app.view(R.id.empty).getVisibility());
        List<String> titles = titles();
        assertEquals(3, titles.size());
        // Newest first: the row that shows "10 December 2026" comes before the two older items.
        assertEquals("Route presentation", titles.get(0));
        assertEquals("Registrations open", titles.get(1));
        assertEquals("Winter training ride", titles.get(2));
        // Only the announcement at row 1 shows the label; the events at rows 0 and 2 keep it
        // hidden.
        assertFalse(announcementShown(0));
        assertTrue(announcementShown(1));
        assertEquals("10 December 2026", ((TextView) list().getChildAt(0).findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void filterDialogOpensOnTheCurrentFilterAndFiltersTheList() {
        app.click(R.id.toolbar_right_icon);
        View dialog = app.activity.getView(EventListFilterView.TAG).getView();
        // With no filter chosen yet, the dialog opens on "all".
        assertTrue(((RadioButton) dialog.findViewById(R.id.filter_all)).isChecked());
        // Closing without a choice must leave the filter as it was, which the next step builds on.
        app.click(dialog.findViewById(R.id.close_button));
        assertNull(app.activity.getView(EventListFilterView.TAG));

        chooseFilter(R.id.filter_events);
        assertEquals(List.of("Route presentation", "Winter training ride"), titles());

        app.click(R.id.toolbar_right_icon);
        dialog = app.activity.getView(EventListFilterView.TAG).getView();
        // The dialog reopens on the filter currently applied, not on the default.
        assertTrue(((RadioButton) dialog.findViewById(R.id.filter_events)).isChecked());
        assertFalse(((RadioButton) dialog.findViewById(R.id.filter_all)).isChecked());
        // Back dismisses the dialog without changing the filter.
        app.pressBack();

        chooseFilter(R.id.filter_announcements);
        assertEquals(List.of("Registrations open"), titles());

        chooseFilter(R.id.filter_all);
        assertEquals(3, titles().size());
    }

    @Test
    public void noStoredNewsShowsTheEmptyView() {
        // Clearing the store does not touch the screen; updateContent makes the presenter reload,
        // and idle lets that reload reach the list before the empty view is checked.
        AppDriver.component().getEventsStore().clear();
        ((IEventListPresenter) app.activity.getPresenter(IEventListPresenter.TAG)).updateContent();
        app.idle();
        assertEquals(View.VISIBLE, app.view(R.id.empty).getVisibility());
        assertEquals(0, titles().size());
    }

    @Test
    public void aRowReboundToNewsWithoutAnImageDropsTheEarlierImageLoad() {
        ListView list = list();
        // A null convertView makes the adapter inflate a new row; binding news 0 starts an image
        // load whose request Glide keeps on the ImageView, so a fresh target can read it back.
        View row = list.getAdapter().getView(0, null, list);
        ImageView image = row.findViewById(R.id.image);
        assertNotNull(new GlideDrawableImageViewTarget(image).getRequest());
        // Rebinding that same row to news 2 must clear the request; otherwise the earlier image
        // could still arrive in the reused row.
        list.getAdapter().getView(2, row, list);
        assertNull(new GlideDrawableImageViewTarget(image).getRequest());
    }

    @Test
    public void aRowOpensItsDetail() {
        ListView list = list();
        // Position 2 and id 2 pick the third row, "Winter training ride", which the detail must
        // then show.
        list.performItemClick(list.getChildAt(2), 2, 2);
        app.idle();
        assertNotNull(app.activity.getView(EventDetailView.TAG));
        View detail = app.activity.getView(EventDetailView.TAG).getView();
        assertEquals("Winter training ride", ((TextView) detail.findViewById(R.id.title)).getText().toString());
    }
}
