/*
 * Tests the content refresh that MainActivity runs on launch and resume, reading the status codes
 * AppDriver collects in app.statuses. A refresh first reports FIREBASE_UPDATE after filling the
 * stores from remote-config values, then the website check reports UPDATE_STARTED and
 * UPDATE_FINISHED, UP_TO_DATE or CHECK_FOR_UPDATE_ERROR. Each test starts the website server only
 * where it needs one, which decides which of these paths the refresh takes. The progress view must
 * end hidden on every path.
 */
package it.dev.novecolli.service.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import it.dev.novecolli.AppDriver;
import it.dev.novecolli.R;
import it.dev.novecolli.app.ApplicationComponent;
import it.dev.novecolli.stub.RaceWebsiteServer;

import java.io.IOException;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The content refresh through MainActivity: remote-config defaults, then the race website stub.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentRefreshTest {

    private final AppDriver app = new AppDriver();
    private RaceWebsiteServer mWebsite;

    @After
    public void tearDown() {
        // The dead-website test never starts a server, so there is nothing to stop.
        if (mWebsite != null) {
            mWebsite.stop();
        }
    }

    private void resume() {
        // Clearing first leaves only this resume's codes; pause then resume triggers a new
        // refresh, and awaitRefresh waits for it to end.
        app.statuses.clear();
        app.controller.pause().resume();
        app.awaitRefresh();
    }

    @Test
    public void resumeFillsTheStoresThenStoresTheWebsiteNewsAndRefreshesTheShownModule() throws IOException {
        mWebsite = RaceWebsiteServer.start(RaceWebsiteServer.DEFAULT_PORT);
        app.launch();
        ApplicationComponent component = AppDriver.component();

        // These values come from the in-app defaults, since no remote values are fetched.
        assertTrue(component.getTrackingSystemStore().isTrackingSystemEnabled());
        assertEquals("", component.getTrackingSystemStore().getTrackingExternalAppUrl());
        assertEquals(1810440000000L, component.getRaceInfoStore().getRaceDate());
        assertEquals(57, component.getRaceInfoStore().getRaceEdition());
        assertEquals(5, component.getRaceInfoStore().getRaceInfos().length);
        assertEquals(3, component.getSponsorStore().getSponsors().size());
        // Speeds are keyed by checkpoint id, so get(2) reads checkpoint 2.
        assertEquals(24.0, component.getAverageSpeedStore().loadSpeeds().get(2).getValue(), 0);

        // The remote-config step always reports before the website check starts.
        assertEquals(Arrays.asList(StatusCode.FIREBASE_UPDATE, StatusCode.UPDATE_STARTED, StatusCode.UPDATE_FINISHED), app.statuses);
        assertEquals(3, component.getEventsStore().getEvents().size());
        assertEquals("Registrations open", component.getEventsStore().getEvent(101).getElementLanguage().getHeader());
        // Type 1 marks an announcement; entries from the Events array get type 2.
        assertEquals(1, component.getEventsStore().getEvent(101).getType());
        assertEquals(View.GONE, app.view(R.id.progress).getVisibility());

        // The same LastUpdateDB again: nothing to update.
        resume();
        // Same LastUpdateDB, so UP_TO_DATE follows FIREBASE_UPDATE with no UPDATE_STARTED.
        assertEquals(Arrays.asList(StatusCode.FIREBASE_UPDATE, StatusCode.UP_TO_DATE), app.statuses);
        assertEquals(View.GONE, app.view(R.id.progress).getVisibility());
    }

    @Test
    public void newsShownWhileTheNewsArriveAreRefreshed() throws IOException {
        app.launch();
        app.click(R.id.news_button);
        // Launched with no server, nothing is stored and the news list shows its empty view.
        assertEquals(View.VISIBLE, app.view(R.id.empty).getVisibility());

        // Started after launch on the same port, so the next resume reaches it.
        mWebsite = RaceWebsiteServer.start(RaceWebsiteServer.DEFAULT_PORT);
        resume();
        assertEquals(StatusCode.UPDATE_FINISHED, app.statuses.get(app.statuses.size() - 1));
        // The news module already on screen is refreshed by the update without being reopened.
        assertEquals(View.GONE, app.view(R.id.empty).getVisibility());
    }

    @Test
    public void aDeadWebsiteIsAnErrorAndHidesTheProgress() {
        app.launch();
        // The failed website check still ends with the progress hidden and no events stored.
        assertEquals(Arrays.asList(StatusCode.FIREBASE_UPDATE, StatusCode.CHECK_FOR_UPDATE_ERROR), app.statuses);
        assertEquals(View.GONE, app.view(R.id.progress).getVisibility());
        assertEquals(0, AppDriver.component().getEventsStore().getEvents().size());
    }
}
