/*
 * Robolectric tests of the Home screen: setUp registers the browser before AppDriver.launch, so
 * each test starts after the first content refresh, with link intents resolvable. The tests check
 * the race date, edition and countdown blocks, the sponsor strip, and the social and module
 * buttons, reading opened URLs through the driver.
 */
package it.dev.novecolli.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.dev.novecolli.AppDriver;
import it.dev.novecolli.R;
import it.dev.novecolli.module.eventlist.view.EventListView;
import it.dev.novecolli.module.home.presenter.HomePresenter;
import it.dev.novecolli.module.info.view.InfoView;
import it.dev.novecolli.module.trackingsystem.view.TrackingSystemView;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Expected race time in epoch milliseconds, the base of the days countdown computed below.
     */
    private static final long RACE_DATE = 1810440000000L;

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() {
        AppDriver.installBrowser();
        app.launch();
    }

    private String countdown(int blockId) {
        // Each countdown block is an included layout whose subtitle view holds the number and
        // whose title view holds the unit label.
        return ((TextView) app.view(blockId).findViewById(R.id.subtitle)).getText().toString();
    }

    @Test
    public void launchShowsRaceDateEditionAndCountdownFromRemoteConfigDefaults() {
        assertEquals("16 MAY 2027", app.text(R.id.race_date));
        assertEquals("57", app.text(R.id.edition_number));
        assertEquals("th", app.text(R.id.edition_superscript));
        assertEquals(View.VISIBLE, app.view(R.id.edition_label).getVisibility());

        // Whole days left, truncated: 3.9 days remaining reads as 3.
        long days = TimeUnit.MILLISECONDS.toDays(RACE_DATE - System.currentTimeMillis());
        assertEquals(String.valueOf(days), countdown(R.id.days_countdown));
        assertEquals("Days", ((TextView) app.view(R.id.days_countdown).findViewById(R.id.title)).getText().toString());
        // Hours and seconds are only range-checked, since they change while the test runs.
        assertTrue(Integer.parseInt(countdown(R.id.hours_countdown)) < 24);
        assertTrue(Integer.parseInt(countdown(R.id.seconds_countdown)) < 60);
    }

    @Test
    public void passedRaceDateShowsAnEndedCountdown() {
        // A race time one minute in the past; updateContent then redraws Home from the store.
        AppDriver.component().getRaceInfoStore().storeRaceDate(System.currentTimeMillis() - 60_000);
        ((HomePresenter) app.activity.getPresenter(HomePresenter.TAG)).updateContent();
        app.idle();
        // The countdown started at launch no longer ticks over the ended one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // A passed date shows zero in every unit rather than negative values.
        assertEquals("0", countdown(R.id.days_countdown));
        assertEquals("0", countdown(R.id.hours_countdown));
        assertEquals("0", countdown(R.id.minutes_countdown));
        assertEquals("0", countdown(R.id.seconds_countdown));
    }

    @Test
    public void sponsorStripShowsAndATapOpensTheSponsorLink() {
        assertEquals(View.VISIBLE, app.view(R.id.sponsor_container).getVisibility());
        // The RecyclerView is in no drawn window, so it is laid out by hand at 1080 by 200 before
        // any view holder exists.
        RecyclerView sponsors = AppDriver.layOut(app.view(R.id.sponsor), 1080, 200);

        View first = sponsors.findViewHolderForAdapterPosition(0).itemView;
        app.click(first);
        // Each tap starts a VIEW intent; openedUrl consumes it, so the next read sees the second
        // sponsor's intent.
        assertEquals("https://www.sponsor-one.example/", app.openedUrl());
        View second = sponsors.findViewHolderForAdapterPosition(1).itemView;
        app.click(second);
        assertEquals("https://www.sponsor-two.example/", app.openedUrl());
    }

    @Test
    public void socialButtonsOpenTheirPages() {
        int[] buttons = {R.id.facebook, R.id.twitter, R.id.google_plus, R.id.instagram, R.id.youtube};
        // Hosts pair with buttons by index; each URL must start with https, the host and a slash.
        String[] hosts = {"www.facebook.com", "twitter.com", "plus.google.com", "www.instagram.com", "www.youtube.com"};
        for (int i = 0; i < buttons.length; i++) {
            app.click(buttons[i]);
            String url = app.openedUrl();
            assertNotNull(url);
            assertTrue(url, url.startsWith("https://" + hosts[i] + "/"));
        }
    }

    @Test
    public void moduleButtonsOpenTrackingNewsAndRaceInfo() {
        app.click(R.id.tracking_system_button);
        assertNotNull(app.activity.getView(TrackingSystemView.TAG));
        // Back returns to Home, whose presenter must still be registered.
        app.pressBack();
        assertNotNull(app.activity.getPresenter(HomePresenter.TAG));

        app.click(R.id.news_button);
        assertNotNull(app.activity.getView(EventListView.TAG));
        app.pressBack();

        app.click(R.id.race_button);
        assertNotNull(app.activity.getView(InfoView.TAG));
    }
}
