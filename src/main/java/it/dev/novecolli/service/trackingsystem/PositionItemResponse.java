/*
 * Holds one entry of the positions reply as Jackson reads it: a race number and that participant's
 * check points, which fetchPositions keys by race number.
 */
package it.dev.novecolli.service.trackingsystem;

import it.dev.novecolli.model.CheckPoint;

class PositionItemResponse {

    private int raceNumber;

    private CheckPoint[] checkPoints;

    public int getRaceNumber() {
        return raceNumber;
    }

    public void setRaceNumber(int raceNumber) {
        this.raceNumber = raceNumber;
    }

    public CheckPoint[] getCheckPoints() {
        return checkPoints;
    }

    public void setCheckPoints(CheckPoint[] checkPoints) {
        this.checkPoints = checkPoints;
    }
}
