/*
 * Runs the app component's TrackingSystemService against a TrackingServer stub on this machine,
 * started before each test and stopped after unless the test stopped it itself. Each service call
 * answers through one shared callback, which keeps the result in a field and raises mAnswered.
 * await() idles until that flag is up and then lowers it, so every call needs an await() before
 * its fields are read. The last tests check ParticipantStore's ordering of followed participants
 * and its finish flags.
 */
package it.dev.novecolli.service.trackingsystem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import it.dev.novecolli.AppDriver;
import it.dev.novecolli.Loopers;
import it.dev.novecolli.app.ApplicationComponent;
import it.dev.novecolli.model.CheckPoint;
import it.dev.novecolli.model.Participant;
import it.dev.novecolli.service.ServiceError;
import it.dev.novecolli.store.ParticipantStore;
import it.dev.novecolli.stub.TrackingServer;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tracking service as ApplicationModule builds it, against the tracking-server stub.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingServiceTest {

    private final ApplicationComponent mComponent = AppDriver.component();
    private final TrackingSystemService mService = mComponent.getTrackingSystemService();
    private TrackingServer mServer;

    private List<CheckPoint> mCheckPoints;
    private Participant[] mParticipants;
    private Map<Integer, CheckPoint[]> mPositions;
    private ServiceError mError;
    /**
     * Raised by every callback method and lowered only by await() or by hand; a flag left up would
     * let the next await() pass before its own answer arrives.
     */
    private boolean mAnswered;

    /**
     * Each method overwrites only its own result field, so after a call only that field and mError
     * describe it, while the other fields still hold earlier answers.
     */
    private final TrackingSystemServiceCallback mCallback = new TrackingSystemServiceCallback() {
        @Override
        public void onFetchAndStoreCheckPointsFinished(List<CheckPoint> checkPoints, ServiceError error) {
            mCheckPoints = checkPoints;
            answered(error);
        }

        @Override
        public void onSearchParticipantsFinished(Participant[] participants, ServiceError error) {
            mParticipants = participants;
            answered(error);
        }

        @Override
        public void onFetchPositionsFinished(Map<Integer, CheckPoint[]> participantsCheckPoints, ServiceError error) {
            mPositions = participantsCheckPoints;
            answered(error);
        }
    };

    private void answered(ServiceError error) {
        mError = error;
        mAnswered = true;
    }

    @Before
    public void setUp() throws IOException {
        mServer = TrackingServer.start(TrackingServer.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        if (mServer != null) {
            // Tests that stop the server themselves set mServer to null, so it isn't stopped a
            // second time here.
            mServer.stop();
        }
    }

    private void await() {
        // Fails the test if idleUntil gives up before any answer arrives.
        assertTrue(Loopers.idleUntil(() -> mAnswered));
        mAnswered = false;
    }

    /**
     * Null fields are left out of the search. Returns the query object, not a match, so the
     * fetchPositions step passes participants that hold just a race number.
     */
    private Participant search(String firstName, String lastName, Integer raceNumber) {
        Participant participant = new Participant();
        participant.setFirstName(firstName);
        participant.setLastName(lastName);
        participant.setRaceNumber(raceNumber);
        mService.searchParticipants(participant, mCallback);
        await();
        return participant;
    }

    /**
     * Each participant becomes first name, last name, race number and a semicolon, e.g. Marco
     * Rossi 101; an empty array gives an empty string.
     */
    private static String names(Participant[] participants) {
        StringBuilder names = new StringBuilder();
        for (Participant participant : participants) {
            names.append(participant.getFirstName()).append(' ').append(participant.getLastName())
                    .append(' ').append(participant.getRaceNumber()).append(';');
        }
        return names.toString();
    }

    @Test
    public void checkPointsSearchAndPositionsComeFromTheTrackingServer() {
        mService.fetchAndStoreCheckPoints(mCallback);
        await();
        assertNull(mError);
        assertEquals(4, mCheckPoints.size());
        // Loaded by descending id, so Finish, the highest id, comes first and Start, the lowest of
        // the four, comes last.
        List<CheckPoint> stored = mComponent.getCheckPointStore().loadCheckPoints(Comparator.comparingInt(CheckPoint::getId).reversed());
        assertEquals("Finish", stored.get(0).getName());
        assertEquals("Start", stored.get(3).getName());

        // The search ignores case, so marco finds Marco Rossi 101, and a first and last name
        // together narrow Luca Rossi to the single match 105.
        search("marco", null, null);
        assertNull(mError);
        assertEquals("Marco Rossi 101;", names(mParticipants));
        search(null, null, 103);
        assertEquals("Luca Bianchi 103;", names(mParticipants));
        search("Luca", "Rossi", null);
        assertEquals("Luca Rossi 105;", names(mParticipants));

        mService.fetchPositions(new Participant[]{search(null, null, 101), search(null, null, 102)}, mCallback);
        await();
        assertNull(mError);
        // Positions are keyed by race number: 101 has three checkpoints, the third Barbotto at
        // 09:40:33, and 102 has one.
        assertEquals(2, mPositions.size());
        assertEquals(3, mPositions.get(101).length);
        assertEquals("Barbotto", mPositions.get(101)[2].getName());
        assertEquals("09:40:33", mPositions.get(101)[2].getTime());
        assertEquals(1, mPositions.get(102).length);
    }

    @Test
    public void searchResultsWithoutRaceNumbersAreLeftOut() {
        search(null, "Neri", null);
        assertNull(mError);
        assertEquals(0, mParticipants.length);
    }

    @Test
    public void tooManyResultsAndNoSearchFieldAreTheirOwnErrors() {
        search(null, "Rossi", null);
        assertEquals(ServiceError.SEARCH_TOO_MANY_RESULTS, mError);
        // Too many matches still answers an empty array, while a search with no field set answers
        // null, so callers check the error before the array.
        assertEquals(0, mParticipants.length);

        search(null, null, null);
        assertEquals(ServiceError.SEARCH_INVALID_PARAMETERS, mError);
        assertNull(mParticipants);
    }

    @Test
    public void positionsSkipItemsWithoutCheckPoints() {
        Participant unknown = new Participant();
        unknown.setRaceNumber(999);
        Participant started = new Participant();
        started.setRaceNumber(103);
        mService.fetchPositions(new Participant[]{unknown, started}, mCallback);
        await();
        assertNull(mError);
        // 999 gets no key at all, while 103 is present with an empty array, so readers must handle
        // both a missing key and an empty entry.
        assertFalse(mPositions.containsKey(999));
        assertArrayEquals(new CheckPoint[0], mPositions.get(103));
    }

    @Test
    public void noNetworkAnswersNetworkErrorWithoutARequest() {
        mServer.stop();
        mServer = null;
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        mService.fetchAndStoreCheckPoints(mCallback);
        // With no network, fetchAndStoreCheckPoints answers before returning, so the flag is
        // checked at once and lowered by hand as await() would.
        assertTrue(mAnswered);
        assertEquals(ServiceError.NETWORK_ERROR, mError);
        mAnswered = false;
        search("Marco", null, null);
        assertEquals(ServiceError.NETWORK_ERROR, mError);
        // A null participant array is accepted here; the answer is NETWORK_ERROR with a null map.
        mService.fetchPositions(null, mCallback);
        await();
        assertEquals(ServiceError.NETWORK_ERROR, mError);
        assertNull(mPositions);
    }

    @Test
    public void aDeadServerIsAServerError() {
        mServer.stop();
        mServer = null;
        // The network is up but nothing listens on the port, which the service reports as
        // SERVER_ERROR.
        mService.fetchAndStoreCheckPoints(mCallback);
        await();
        assertEquals(ServiceError.SERVER_ERROR, mError);
        search("Marco", null, null);
        assertEquals(ServiceError.SERVER_ERROR, mError);
    }

    @Test
    public void followedParticipantsAreSortedByLastThenFirstNameWithTheirFinishFlags() {
        ParticipantStore store = mComponent.getParticipantStore();
        // Stored as 101, 103, 102 but read back sorted by last then first name: Bianchi Luca,
        // Rossi Anna, Rossi Marco, so followed[2] is 101.
        for (int raceNumber : new int[]{101, 103, 102}) {
            search(null, null, raceNumber);
            store.storeParticipant(mParticipants[0]);
        }
        Participant[] followed = store.getParticipants();
        assertEquals("Luca Bianchi 103;Anna Rossi 102;Marco Rossi 101;", names(followed));

        assertFalse(store.hasNotifiedParticipantFinished(followed[2]));
        store.notifyParticipantFinished(followed[2], new java.util.Date());
        assertTrue(store.hasNotifiedParticipantFinished(followed[2]));
        store.clearParticipant(followed[2]);
        assertEquals(2, store.getParticipants().length);
        // The finish flag outlives clearParticipant and is dropped by clearParticipants.
        assertTrue(store.hasNotifiedParticipantFinished(followed[2]));
        store.clearParticipants();
        assertFalse(store.hasNotifiedParticipantFinished(followed[2]));
    }

    @Test
    public void anUnreadableFollowedParticipantIsLeftOut() {
        ParticipantStore store = mComponent.getParticipantStore();
        search(null, null, 101);
        store.storeParticipant(mParticipants[0]);
        Context context = RuntimeEnvironment.getApplication();
        // Writes a cut-off JSON value under key 106 in the preferences file named after the
        // package plus _participants; getParticipants skips it and keeps 101.
        context.getSharedPreferences(context.getPackageName() + "_participants", Context.MODE_PRIVATE)
                .edit().putString("106", "{\"firstName\": ").apply();
        assertEquals("Marco Rossi 101;", names(store.getParticipants()));
    }
}
