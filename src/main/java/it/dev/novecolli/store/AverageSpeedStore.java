/*
 * Contract for persisting and loading average speeds keyed by checkpoint.
 */
package it.dev.novecolli.store;

import it.dev.novecolli.model.Speed;

import java.util.Map;

public interface AverageSpeedStore {
    void storeSpeed(Speed speed);

    Map<Integer, Speed> loadSpeeds();

    void clear();
}
