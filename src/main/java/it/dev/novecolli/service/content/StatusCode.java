/*
 * Outcome codes the content tasks pass to their callbacks when a step ends.
 */
package it.dev.novecolli.service.content;

public enum StatusCode {
    CHECK_FOR_UPDATE_STARTED, CHECK_FOR_UPDATE_ERROR,
    FIREBASE_UPDATE, FIREBASE_UPDATE_ERROR,
    UP_TO_DATE,
    UPDATE_STARTED, UPDATE_FINISHED, UPDATE_ERROR
}
