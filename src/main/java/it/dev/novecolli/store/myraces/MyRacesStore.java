/*
 * Contract for reading saved races and exporting them to CSV. TAG is the log tag the
 * implementation uses.
 */
package it.dev.novecolli.store.myraces;

import it.dev.novecolli.model.MyRaceItem;

import java.util.List;

public interface MyRacesStore {

    String TAG = MyRacesStore.class.getSimpleName();

    List<MyRaceItem> loadRaceItems();

    MyRacesExportResult exportRaceItemsToCsv(String csvFileName);
}
