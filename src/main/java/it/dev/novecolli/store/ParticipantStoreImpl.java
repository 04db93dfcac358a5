/*
 * Keeps two private SharedPreferences files: one maps race numbers to Participant objects
 * serialized as Jackson JSON, the other maps race numbers to the epoch millisecond time at which a
 * finish was notified. Participant reads parse a single entry or every entry, and the full list is
 * sorted by last name and then first name, both ignoring case. The notification file is written
 * only by notifyParticipantFinished and cleared only by clearParticipants, so clearing one
 * participant keeps its notification mark.
 */
package it.dev.novecolli.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import it.dev.novecolli.model.Participant;

import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONObject;

public class ParticipantStoreImpl implements ParticipantStore {

    private static final String SHARED_PREFERENCES_PARTICIPANTS = "_participants";
    private static final String SHARED_PREFERENCES_PARTICIPANT_NOTIFICATIONS = "_participantNotifications";

    private Context mContext;
    private ObjectMapper mObjectMapper;
    private SharedPreferences mSharedPreferencesParticipants;
    private SharedPreferences mSharedPreferencesParticipantNotifications;

    public ParticipantStoreImpl(Context context) {
        mContext = context;
        mObjectMapper = new ObjectMapper();
        init();
    }

    private void init() {
        String sharedPreferencesParticipants = mContext.getPackageName() + SHARED_PREFERENCES_PARTICIPANTS;
        mSharedPreferencesParticipants = mContext.getSharedPreferences(sharedPreferencesParticipants, Context.MODE_PRIVATE);

        String sharedPreferencesParticipantNotifications = mContext.getPackageName() + SHARED_PREFERENCES_PARTICIPANT_NOTIFICATIONS;
        mSharedPreferencesParticipantNotifications = mContext.getSharedPreferences(sharedPreferencesParticipantNotifications, Context.MODE_PRIVATE);
    }

    @Override
    public Participant getParticipant(String key) {
        Participant participant = null;

        try {
            // A missing key falls back to the string "null", which Jackson reads as null; a parse
            // error is logged and also returns null.
            String participantJson = mSharedPreferencesParticipants.getString(key, JSONObject.NULL.toString());
            participant = mObjectMapper.readValue(participantJson, Participant.class);
        } catch (IOException e) {
            Log.e(TAG, "Error while getting participant with raceNumber " + key + "!", e);
        }
        return participant;
    }

    /**
     * The array is sized from getAll(), and each key is then parsed through getParticipant. An
     * entry that fails to parse is left out.
     */
    @Override
    public Participant[] getParticipants() {
        Participant[] participants = new Participant[mSharedPreferencesParticipants.getAll().size()];

        int index = 0;
        // Example: three entries with the second unparsable; slot 0 is filled and index becomes 1,
        // slot 1 is null so index stays 1, the third entry overwrites slot 1 and index becomes 2,
        // and copyOf trims the array to length 2.
        for (String key : mSharedPreferencesParticipants.getAll().keySet()) {
            participants[index] = getParticipant(key);
            if (participants[index] != null) {
                index++;
            }
        }
        participants = Arrays.copyOf(participants, index);

        // Last names are compared first and only ties fall through to first names, e.g. lastName
        // "b" sorts after "A", and two entries with lastName "x" are ordered by firstName.
        Arrays.sort(participants, new Comparator<Participant>() {
            @Override
            public int compare(Participant lhs, Participant rhs) {
                int compareLastName = lhs.getLastName().compareToIgnoreCase(rhs.getLastName());
                if (compareLastName == 0)
                    return lhs.getFirstName().compareToIgnoreCase(rhs.getFirstName());
                return compareLastName;
            }
        });

        return participants;
    }

    @Override
    public boolean hasNotifiedParticipantFinished(Participant participant) {
        // A stored time above zero means notified; an absent key reads the default 0, and so would
        // a finish date at or before the epoch.
        return mSharedPreferencesParticipantNotifications.getLong(String.valueOf(participant.getRaceNumber()), 0) > 0;
    }

    @Override
    public void storeParticipant(Participant participant) {
        try {
            String key = String.valueOf(participant.getRaceNumber());
            SharedPreferences.Editor editor = mSharedPreferencesParticipants.edit();
            String participantJson = mObjectMapper.writeValueAsString(participant);
            editor.putString(key, participantJson);
            editor.apply();
        } catch (JsonProcessingException e) {
            Log.e(TAG, "Error while storing participant!", e);
        }
    }

    @Override
    public void notifyParticipantFinished(Participant participant, Date date) {
        // Records the finish date's epoch milliseconds under the same race-number key used for the
        // participant entry.
        mSharedPreferencesParticipantNotifications.edit().putLong(String.valueOf(participant.getRaceNumber()), date.getTime()).apply();
    }

    @Override
    public void clearParticipant(Participant participant) {
        mSharedPreferencesParticipants.edit().remove(String.valueOf(participant.getRaceNumber())).apply();
    }

    @Override
    public void clearParticipants() {
        mSharedPreferencesParticipants.edit().clear().apply();
        mSharedPreferencesParticipantNotifications.edit().clear().apply();
    }
}
