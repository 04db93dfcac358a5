/*
 * Contract for starting an asynchronous race-info fetch that reports back through a callback.
 */
package it.dev.novecolli.module.info.interactor;

public interface InfoInteractor {

    void fetchRaceInfo(InfoInteractorCallback callback);
}
