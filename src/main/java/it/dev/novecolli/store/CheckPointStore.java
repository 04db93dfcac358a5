/*
 * Contract for storing checkpoints and loading them, optionally sorted by a caller-supplied
 * comparator.
 */
package it.dev.novecolli.store;

import it.dev.novecolli.model.CheckPoint;

import java.util.Comparator;
import java.util.List;

public interface CheckPointStore {
    List<CheckPoint> loadCheckPoints(Comparator<CheckPoint> comparator);

    void storeCheckPoint(CheckPoint cp);

    void clear();
}
