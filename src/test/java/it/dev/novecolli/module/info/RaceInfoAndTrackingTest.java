/*
 * Tests for the Race info and Tracking screens. A browser is installed before launch so that
 * button clicks record the URL they open. The info screen has five slots whose titles and URLs
 * start from the default race data, and a stored RaceInfo replaces the slot chosen by its
 * orderNum. Tracking opens a built-in URL until the tracking store holds one of its own.
 */
package it.dev.novecolli.module.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;

import it.dev.novecolli.AppDriver;
import it.dev.novecolli.R;
import it.dev.novecolli.model.RaceInfo;
import it.dev.novecolli.module.info.presenter.InfoPresenter;
import it.dev.novecolli.module.info.view.InfoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Race info and the Tracking screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RaceInfoAndTrackingTest {

    /**
     * Index i of BUTTONS and TITLES is the same slot, and the index equals the orderNum that fills
     * it: orderNum 1 lands on top_right and 4 on bottom below.
     */
    private static final int[] BUTTONS = {R.id.top_left_button, R.id.top_right_button,
            R.id.top_center_button, R.id.center_button, R.id.bottom_button};
    private static final int[] TITLES = {R.id.top_left_title, R.id.top_right_title,
            R.id.top_center_title, R.id.center_title, R.id.bottom_title};

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() {
        // Without an activity to handle the URL intent, openedUrl would have nothing to report.
        AppDriver.installBrowser();
        app.launch();
    }

    private static RaceInfo raceInfo(int orderNum, String title) {
        RaceInfo raceInfo = new RaceInfo();
        raceInfo.setOrderNum(orderNum);
        raceInfo.setTitle(title);
        // The URL ends in the orderNum, so the opened address shows which RaceInfo filled the
        // slot.
        raceInfo.setUrl("https://www.race-organizer.example/" + orderNum);
        return raceInfo;
    }

    @Test
    public void raceInfoButtonsAreTitledByOrderNumAndOpenTheirUrls() {
        app.click(R.id.race_button);
        assertEquals("Race info", app.text(R.id.toolbar_title));
        String[] titles = {"Routes", "Rules", "Registration", "Race village", "Contacts"};
        String[] pages = {"routes", "rules", "registration", "village", "contacts"};
        // Each slot opens its English page, proving the titles and URLs pair up by index.
        for (int i = 0; i < BUTTONS.length; i++) {
            assertEquals(titles[i], app.text(TITLES[i]));
            app.click(BUTTONS[i]);
            assertEquals("https://www.race-organizer.example/en/" + pages[i], app.openedUrl());
        }
    }

    @Test
    public void storedRaceInfosFillOnlyTheirSlots() {
        app.click(R.id.race_button);
        // orderNum 7 has no slot and changes nothing; two infos share orderNum 1 and the later
        // one, "Second again", takes the slot.
        AppDriver.component().getRaceInfoStore().storeRaceInfos(new RaceInfo[]{
                raceInfo(4, "Last"), raceInfo(7, "Nowhere"), raceInfo(1, "Second"), raceInfo(1, "Second again")});
        ((InfoPresenter) app.activity.getPresenter(InfoPresenter.TAG)).updateContent();
        app.idle();

        assertEquals("Second again", app.text(R.id.top_right_title));
        assertEquals("Last", app.text(R.id.bottom_title));
        app.click(R.id.top_right_button);
        assertEquals("https://www.race-organizer.example/1", app.openedUrl());
        // Slots without a race info keep what they showed.
        assertEquals("Routes", app.text(R.id.top_left_title));
    }

    @Test
    public void trackingOpensTheBuiltInAppUrlOrTheStoredOne() {
        app.click(R.id.tracking_system_button);
        assertEquals("Tracking", app.text(R.id.toolbar_title));
        assertNotNull(((ImageView) app.view(R.id.marker_icon)).getDrawable());

        app.click(R.id.open_app_button);
        assertEquals("https://tracking-app.example/open", app.openedUrl());

        // Set without any refresh: the click reads the store at the moment it happens.
        AppDriver.component().getTrackingSystemStore().setTrackingExternalAppUrl("https://tracking.example/app");
        app.click(R.id.open_app_button);
        assertEquals("https://tracking.example/app", app.openedUrl());
    }
}
