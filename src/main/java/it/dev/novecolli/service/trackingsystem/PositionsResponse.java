package it.dev.novecolli.service.trackingsystem;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer of positions.php: one item per race number asked for.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class PositionsResponse {

    private PositionItemResponse[] positions;

    public PositionItemResponse[] getPositions() {
        return positions;
    }

    public void setPositions(PositionItemResponse[] positions) {
        this.positions = positions;
    }
}
