/*
 * Called once per finished website update check, success or failure.
 */
package it.dev.novecolli.service.content;

interface CheckForWebsiteContentUpdateCallback {

    void onCheckForUpdateFinished(CheckForWebsiteContentUpdateResult result);
}
