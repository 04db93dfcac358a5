/*
 * Contract for the race's date, edition number and RaceInfo array, each stored and read back
 * separately, plus clearing all of them.
 */
package it.dev.novecolli.store;

import it.dev.novecolli.model.RaceInfo;

public interface RaceInfoStore {
    String TAG = RaceInfoStore.class.getSimpleName();

    long getRaceDate();

    void storeRaceDate(long raceDate);

    int getRaceEdition();

    void storeRaceEdition(int raceEdition);

    RaceInfo[] getRaceInfos();

    void storeRaceInfos(RaceInfo[] raceInfos);

    void clear();
}
