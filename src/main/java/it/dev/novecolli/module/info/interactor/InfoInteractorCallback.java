/*
 * Receives the fetched race info array once a fetch completes.
 */
package it.dev.novecolli.module.info.interactor;

import it.dev.novecolli.model.RaceInfo;

public interface InfoInteractorCallback {

    void onFetchRaceInfosFinished(RaceInfo[] raceInfos);
}
