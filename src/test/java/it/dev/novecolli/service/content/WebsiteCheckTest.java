/*
 * Tests ContentService.checkForUpdateFromBackground against RaceWebsiteServer serving en-GB.json
 * from a temporary folder, rewriting that file before each check. The English LastUpdate in the
 * preferences decides the result: a later LastUpdateDB stores the news and the new date, an equal
 * one is UP_TO_DATE, and an earlier one clears the stored date and is an error. Unparsable,
 * missing or unreachable answers give CHECK_FOR_UPDATE_ERROR. Malformed events give UPDATE_ERROR
 * and leave the stored events untouched.
 */
package it.dev.novecolli.service.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import it.dev.novecolli.AppDriver;
import it.dev.novecolli.Loopers;
import it.dev.novecolli.model.LanguageId;
import it.dev.novecolli.model.LastUpdate;
import it.dev.novecolli.store.EventStore;
import it.dev.novecolli.store.LastUpdateStore;
import it.dev.novecolli.store.LastUpdateStoreImpl;
import it.dev.novecolli.stub.RaceWebsiteServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The website check and the storing of its news (CheckForWebsiteContentUpdateTask,
 * StoreWebsiteContentTask), through the app's ContentService.
 */
@RunWith(RobolectricTestRunner.class)
public class WebsiteCheckTest {

    /**
     * The Events array holds one event with elementId 7, stored under that id; info() wraps it
     * with a LastUpdateDB.
     */
    private static final String EVENTS = "\"Announcements\": [], \"Events\": [{\"startDate\": \"10/12/2026\", "
            + "\"elementLanguage\": {\"elementId\": 7, \"header\": \"Seven\", \"text\": \"<p>7</p>\"}}]";

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private RaceWebsiteServer mWebsite;
    private Path mAnswer;
    // The component holds no getter for it; this reads the same preferences file.
    private final LastUpdateStore mLastUpdateStore = new LastUpdateStoreImpl(RuntimeEnvironment.getApplication());
    private final EventStore mEventStore = AppDriver.component().getEventsStore();

    @Before
    public void setUp() throws IOException {
        // The English answer is read from en-GB.json.
        mAnswer = mFolder.getRoot().toPath().resolve("en-GB.json");
        // The server serves files from the temporary folder, so rewriting the file changes the
        // next answer without a restart.
        mWebsite = RaceWebsiteServer.start(RaceWebsiteServer.DEFAULT_PORT, mFolder.getRoot().toPath());
    }

    @After
    public void tearDown() {
        mWebsite.stop();
    }

    private StatusCode check(String answer) throws IOException {
        Files.write(mAnswer, answer.getBytes(StandardCharsets.UTF_8));
        StatusCode[] result = new StatusCode[1];
        // The callback comes after background work; idleUntil runs loopers until it has set the
        // status.
        AppDriver.component().getContentService().checkForUpdateFromBackground(code -> result[0] = code);
        Loopers.idleUntil(() -> result[0] != null);
        return result[0];
    }

    private static String info(String lastUpdate) {
        return "{\"LastUpdateDB\": \"" + lastUpdate + "\", " + EVENTS + "}";
    }

    private static LastUpdate lastUpdate(String date, int languageId) throws Exception {
        LastUpdate lastUpdate = new LastUpdate();
        // Stored dates use colons; the website's LastUpdateDB may also use dots, as the tests
        // below show.
        lastUpdate.setDate(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).parse(date));
        lastUpdate.setLanguageId(languageId);
        return lastUpdate;
    }

    @Test
    public void newerRemoteDateStoresTheNewsAndTheNewDate() throws Exception {
        // Stored 14/12 09:00 is before remote 15/12 10:30, so the check updates.
        mLastUpdateStore.storeLastUpdate(lastUpdate("14/12/2026 09:00:00", LanguageId.ENGLISH));
        assertEquals(StatusCode.UPDATE_FINISHED, check(info("15/12/2026 10:30:00")));
        assertEquals(lastUpdate("15/12/2026 10:30:00", LanguageId.ENGLISH).getDate(),
                mLastUpdateStore.getLastUpdate(LanguageId.ENGLISH).getDate());
        assertEquals("Seven", mEventStore.getEvent(7).getElementLanguage().getHeader());
        // Entries from the Events array are stored with type 2.
        assertEquals(2, mEventStore.getEvent(7).getType());
    }

    @Test
    public void noonIsLaterThanTheMorning() throws Exception {
        mLastUpdateStore.storeLastUpdate(lastUpdate("15/12/2026 11:00:00", LanguageId.ENGLISH));
        // 12:00 must read as noon, later than the stored 11:00, so this updates.
        assertEquals(StatusCode.UPDATE_FINISHED, check(info("15/12/2026 12:00:00")));
        // The dotted 12.00.00 equals the 12:00:00 stored by the previous check, so nothing
        // updates.
        assertEquals(StatusCode.UP_TO_DATE, check(info("15/12/2026 12.00.00")));
    }

    @Test
    public void equalDateInEitherFormatIsUpToDate() throws Exception {
        mLastUpdateStore.storeLastUpdate(lastUpdate("15/12/2026 10:30:00", LanguageId.ENGLISH));
        assertEquals(StatusCode.UP_TO_DATE, check(info("15/12/2026 10:30:00")));
        assertEquals(StatusCode.UP_TO_DATE, check(info("15/12/2026 10.30.00")));
        // An equal date stores no events, so id 7 never appears.
        assertNull(mEventStore.getEvent(7));
    }

    @Test
    public void storedDateNewerClearsTheStoreAndIsAnError() throws Exception {
        // Stored 16/12 is after remote 15/12: the check fails and removes the stored English date.
        mLastUpdateStore.storeLastUpdate(lastUpdate("16/12/2026 10:30:00", LanguageId.ENGLISH));
        assertEquals(StatusCode.CHECK_FOR_UPDATE_ERROR, check(info("15/12/2026 10:30:00")));
        assertNull(mLastUpdateStore.getLastUpdate(LanguageId.ENGLISH));
        // With nothing stored the next check updates.
        assertEquals(StatusCode.UPDATE_FINISHED, check(info("15/12/2026 10:30:00")));
    }

    @Test
    public void anotherLanguageStoredUpdates() throws Exception {
        // Only an Italian date is stored, so English has none and the check updates, storing an
        // English record.
        mLastUpdateStore.storeLastUpdate(lastUpdate("15/12/2026 10:30:00", LanguageId.ITALIAN));
        assertEquals(StatusCode.UPDATE_FINISHED, check(info("15/12/2026 10:30:00")));
        assertEquals(LanguageId.ENGLISH, mLastUpdateStore.getLastUpdate(LanguageId.ENGLISH).getLanguageId());
    }

    @Test
    public void unparsableEmptyOrMissingAnswersAreErrors() throws Exception {
        // In turn: an unparsable date, an empty answer, an HTML answer, a missing LastUpdateDB,
        // and then no server at all.
        assertEquals(StatusCode.CHECK_FOR_UPDATE_ERROR, check(info("yesterday")));
        assertEquals(StatusCode.CHECK_FOR_UPDATE_ERROR, check(""));
        assertEquals(StatusCode.CHECK_FOR_UPDATE_ERROR, check("<html>maintenance</html>"));
        assertEquals(StatusCode.CHECK_FOR_UPDATE_ERROR, check("{" + EVENTS + "}"));
        mWebsite.stop();
        assertEquals(StatusCode.CHECK_FOR_UPDATE_ERROR, check(info("15/12/2026 10:30:00")));
        // Restarted so tearDown has a running server to stop.
        mWebsite = RaceWebsiteServer.start(RaceWebsiteServer.DEFAULT_PORT, mFolder.getRoot().toPath());
    }

    @Test
    public void malformedEventsKeepTheStoredEvents() throws Exception {
        assertEquals(StatusCode.UPDATE_FINISHED, check(info("15/12/2026 10:30:00")));
        // The later date makes the check update, but the startDate cannot be parsed: UPDATE_ERROR,
        // event 7 kept and event 8 never stored.
        String malformed = "{\"LastUpdateDB\": \"16/12/2026 10:30:00\", \"Announcements\": [], "
                + "\"Events\": [{\"startDate\": \"the tenth\", \"elementLanguage\": {\"elementId\": 8}}]}";
        assertEquals(StatusCode.UPDATE_ERROR, check(malformed));
        assertEquals("Seven", mEventStore.getEvent(7).getElementLanguage().getHeader());
        assertNull(mEventStore.getEvent(8));
    }

    @Test
    public void eventsWithoutElementLanguageAreSkipped() throws Exception {
        // The announcement and the first event lack elementLanguage and are skipped; the rest
        // still stores and the check finishes.
        String answer = "{\"LastUpdateDB\": \"15/12/2026 10:30:00\", \"Announcements\": [{\"startDate\": \"01/12/2026\"}], "
                + "\"Events\": [{\"startDate\": \"11/12/2026\"}, {\"startDate\": \"10/12/2026\", "
                + "\"elementLanguage\": {\"elementId\": 7, \"header\": \"Seven\"}}]}";
        assertEquals(StatusCode.UPDATE_FINISHED, check(answer));
        assertEquals("Seven", mEventStore.getEvent(7).getElementLanguage().getHeader());
    }
}
