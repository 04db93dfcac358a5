/*
 * Outcome of a website update check: a status code and the info JSON, which may be null on error
 * results.
 */
package it.dev.novecolli.service.content;

import org.json.JSONObject;

class CheckForWebsiteContentUpdateResult {

    private StatusCode statusCode;

    private JSONObject infoJson;

    CheckForWebsiteContentUpdateResult(StatusCode statusCode, JSONObject infoJson) {
        this.statusCode = statusCode;
        this.infoJson = infoJson;
    }

    StatusCode getStatusCode() {
        return statusCode;
    }

    public JSONObject getInfoJson() {
        return infoJson;
    }
}
