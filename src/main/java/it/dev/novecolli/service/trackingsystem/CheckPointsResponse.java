/*
 * Jackson target wrapping the checkPoints array; unknown keys are skipped, and the array stays
 * null when the answer lacks that key.
 */
package it.dev.novecolli.service.trackingsystem;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import it.dev.novecolli.model.CheckPoint;

/**
 * Answer of checkpoints.php.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CheckPointsResponse {

    private CheckPoint[] checkPoints;

    public CheckPoint[] getCheckPoints() {
        return checkPoints;
    }

    public void setCheckPoints(CheckPoint[] checkPoints) {
        this.checkPoints = checkPoints;
    }
}
