/*
 * Runs UpdateFirebaseContentTask directly against a Mockito FirebaseRemoteConfig, so each test
 * picks the values the task reads and checks what lands in the component's stores.
 * fetchAndActivate is stubbed to succeed at once, and update() starts the task and idles loopers
 * until its callback reports a status. In the cases below that status is FIREBASE_UPDATE, even
 * when a value fails to parse. Tests cover the tracking flag clearing tracking data, values given
 * as inline JSON or as an asset file name, and a parse error leaving stored data alone.
 */
package it.dev.novecolli.service.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import android.app.Application;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import it.dev.novecolli.AppDriver;
import it.dev.novecolli.Loopers;
import it.dev.novecolli.app.ApplicationComponent;
import it.dev.novecolli.model.CheckPoint;
import it.dev.novecolli.model.Participant;
import it.dev.novecolli.model.Sponsor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * UpdateFirebaseContentTask with Remote Config values other than the in-app defaults (a config
 * server would send them; the stand-in has none, so the client is mocked here).
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigContentTest {

    private final Application mApplication = RuntimeEnvironment.getApplication();
    private final ApplicationComponent mComponent = AppDriver.component();
    /**
     * Unstubbed Mockito methods return null for getString and false for getBoolean, so any key not
     * stubbed here reads as absent.
     */
    private final FirebaseRemoteConfig mConfig = mock(FirebaseRemoteConfig.class);

    @Before
    public void setUp() {
        // Tasks.forResult gives an already completed task, so the fetch never waits.
        when(mConfig.fetchAndActivate()).thenReturn(Tasks.forResult(true));
        when(mConfig.getBoolean("tracking_system_enabled")).thenReturn(true);
        when(mConfig.getString("tracking_system_external_app_url")).thenReturn("https://tracking.example/app");
    }

    private StatusCode update() {
        // A one-element array lets the lambda hand back the status; idleUntil runs loopers until
        // that slot is set.
        StatusCode[] result = new StatusCode[1];
        new UpdateFirebaseContentTask(mApplication, mConfig, mComponent.getAverageSpeedStore(),
                mComponent.getCheckPointStore(), mComponent.getParticipantStore(), mComponent.getSponsorStore(),
                mComponent.getRaceInfoStore(), mComponent.getTrackingSystemStore(), status -> result[0] = status).start();
        Loopers.idleUntil(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void trackingDisabledClearsCheckPointsAndParticipants() {
        CheckPoint checkPoint = new CheckPoint();
        checkPoint.setId(1);
        mComponent.getCheckPointStore().storeCheckPoint(checkPoint);
        Participant participant = new Participant();
        participant.setFirstName("Anna");
        participant.setLastName("Rossi");
        participant.setRaceNumber(102);
        mComponent.getParticipantStore().storeParticipant(participant);

        assertEquals(StatusCode.FIREBASE_UPDATE, update());
        // With tracking enabled, the stored check point survives the update.
        assertEquals(1, mComponent.getCheckPointStore().loadCheckPoints(null).size());
        assertEquals("https://tracking.example/app", mComponent.getTrackingSystemStore().getTrackingExternalAppUrl());

        // Re-stubbing flips the flag for the second run only.
        when(mConfig.getBoolean("tracking_system_enabled")).thenReturn(false);
        assertEquals(StatusCode.FIREBASE_UPDATE, update());
        assertFalse(mComponent.getTrackingSystemStore().isTrackingSystemEnabled());
        // Turning tracking off empties both the check point and participant stores.
        assertEquals(0, mComponent.getCheckPointStore().loadCheckPoints(null).size());
        assertEquals(0, mComponent.getParticipantStore().getParticipants().length);
    }

    @Test
    public void valuesHoldInlineJsonOrNameAnAssetFile() {
        // Sponsors arrive with order 2 then 1; the store returns them sorted by order, so the one
        // with order 1 comes first.
        when(mConfig.getString("sponsor_data_en")).thenReturn(
                "{\"sponsors\": [{\"id\": 9, \"order\": 2, \"link\": \"https://b.example/\"},"
                        + " {\"id\": 8, \"order\": 1, \"link\": \"https://a.example/\"}]}");
        // Not JSON but an asset file name: the race data are read from that file, whose fifth info
        // is "Contacts".
        when(mConfig.getString("race_data_v2_en")).thenReturn("race_data_en.json");
        // Entries are keyed by checkPointId, so the speed is read back with get(4).
        when(mConfig.getString("avg_speeds")).thenReturn("{\"avgSpeeds\": [{\"checkPointId\": 4, \"value\": 19.5}]}");

        assertEquals(StatusCode.FIREBASE_UPDATE, update());
        assertEquals("https://a.example/", mComponent.getSponsorStore().getSponsors().get(0).getLink());
        assertEquals(2, mComponent.getSponsorStore().getSponsors().size());
        assertEquals("Contacts", mComponent.getRaceInfoStore().getRaceInfos()[4].getTitle());
        assertEquals(19.5, mComponent.getAverageSpeedStore().loadSpeeds().get(4).getValue(), 0);
    }

    @Test
    public void aSponsorParseErrorKeepsTheOldSponsors() {
        Sponsor sponsor = new Sponsor();
        sponsor.setId(1);
        sponsor.setLink("https://old.example/");
        mComponent.getSponsorStore().storeSponsor(sponsor);
        // Truncated JSON: the parse fails, yet the status stays FIREBASE_UPDATE and the old
        // sponsor is kept.
        when(mConfig.getString("sponsor_data_en")).thenReturn("{\"sponsors\": [{\"id\": ");

        assertEquals(StatusCode.FIREBASE_UPDATE, update());
        assertEquals(1, mComponent.getSponsorStore().getSponsors().size());
        assertEquals("https://old.example/", mComponent.getSponsorStore().getSponsors().get(0).getLink());
    }
}
