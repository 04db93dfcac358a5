/*
 * Robolectric tests of the event detail screen: setUp starts the stub race website, installs the
 * browser, launches the app and opens the news list, and tearDown stops the server. open lays the
 * list out, taps a row and keeps the detail view, on which the tests check the title, date, the
 * HTML handed to the WebView, the image placeholder, link handling and the way back.
 */
package it.dev.novecolli.module.eventdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import it.dev.novecolli.AppDriver;
import it.dev.novecolli.R;
import it.dev.novecolli.module.eventdetail.view.EventDetailView;
import it.dev.novecolli.module.eventlist.view.EventListView;
import it.dev.novecolli.stub.RaceWebsiteServer;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventDetailTest {

    private final AppDriver app = new AppDriver();
    private RaceWebsiteServer mWebsite;
    private View mDetail;

    @Before
    public void setUp() throws IOException {
        AppDriver.installBrowser();
        mWebsite = RaceWebsiteServer.start(RaceWebsiteServer.DEFAULT_PORT);
        app.launch();
        app.click(R.id.news_button);
    }

    @After
    public void tearDown() {
        mWebsite.stop();
    }

    /**
     * Opens the row as a user taps it; rows are newest first (see NewsTest).
     */
    private void open(int row) {
        // An 8000-pixel height lets the list create child views for the rows the tests open;
        // getChildAt returns null for a row that was not laid out.
        ListView list = AppDriver.layOut(app.view(R.id.list), 1080, 8000);
        // performItemClick calls the list's item click listener as a tap would.
        list.performItemClick(list.getChildAt(row), row, row);
        app.idle();
        mDetail = app.activity.getView(EventDetailView.TAG).getView();
    }

    private WebView description() {
        return mDetail.findViewById(R.id.description);
    }

    @Test
    public void detailShowsTitleDateAndTheHtmlTextWithFontSizeAndLinkColour() {
        open(0);
        assertEquals("Route presentation", ((TextView) mDetail.findViewById(R.id.title)).getText().toString());
        assertEquals("10 December 2026", ((TextView) mDetail.findViewById(R.id.date)).getText().toString());
        // Reads the HTML last passed to loadDataWithBaseURL, which holds the whole page including
        // the inline style.
        String html = shadowOf(description()).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<p>The new routes are presented in the town hall.</p>"));
        assertTrue(html, html.contains("font-size: 16px;"));
        // Events (type 2) take the red links, announcements the blue ones.
        assertTrue(html, html.contains("a:link    { color: rgb(198, 40, 40); }"));
        // No ${ left means each template placeholder was filled.
        assertFalse(html, html.contains("${"));

        app.pressBack();
        open(1);
        html = shadowOf(description()).getLastLoadDataWithBaseURL().data;
        // Row 1 is an announcement, so its links use the blue colour.
        assertTrue(html, html.contains("color: rgb(21, 101, 192);"));
    }

    @Test
    public void withoutAnImageThePlaceholderShows() {
        open(2);
        ImageView image = mDetail.findViewById(R.id.image);
        // getCreatedFromResId shows the drawable came from the splash_logo resource, and the
        // progress view is hidden since no image loads.
        assertEquals(R.drawable.splash_logo, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, mDetail.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void linksOpenOutsideTheAppExceptYouTube() {
        open(0);
        WebView webView = description();
        // True means the client handled the URL itself, here by starting an outside intent that
        // openedUrl then reads.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://www.race-organizer.example/en/registration"));
        assertEquals("https://www.race-organizer.example/en/registration", app.openedUrl());

        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://www.youtube.com/watch?v=route"));
        // An empty URL is also left to the WebView, and neither of these two calls starts
        // anything.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, ""));
        assertNull(app.openedUrl());
    }

    @Test
    public void backButtonAndBackKeyReturnToTheList() {
        open(0);
        app.click(mDetail.findViewById(R.id.back_button));
        // The detail view is removed, not just hidden, and the list view is visible again.
        assertNull(app.activity.getView(EventDetailView.TAG));
        assertTrue(app.activity.getView(EventListView.TAG).isVisible());

        open(1);
        app.pressBack();
        assertNull(app.activity.getView(EventDetailView.TAG));
        assertNotNull(app.activity.getView(EventListView.TAG));
    }
}
