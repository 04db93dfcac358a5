/*
 * Contract for storing LastUpdate records and reading one back by an integer type.
 */
package it.dev.novecolli.store;

import it.dev.novecolli.model.LastUpdate;

public interface LastUpdateStore {
    String TAG = LastUpdateStore.class.getSimpleName();

    LastUpdate getLastUpdate(int type);

    void storeLastUpdate(LastUpdate lastUpdate);

    void clear();
}
