/*
 * Turns an array of RaceInfo entries into a ready InfoViewModel.
 */
package it.dev.novecolli.module.info.view.model;

import it.dev.novecolli.model.RaceInfo;

public interface InfoViewModelFactory {
    InfoViewModel create(RaceInfo[] raceInfo);
}
