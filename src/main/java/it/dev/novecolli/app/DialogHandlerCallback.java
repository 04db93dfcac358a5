/*
 * Receives the dialog requests that DialogHandler decodes from messages, split into show and
 * dismiss by dialog type.
 */
package it.dev.novecolli.app;

public interface DialogHandlerCallback {
    void showDialogFromHandler(final DialogHandler.Type type, final String title, final String message);
    void dismissDialogFromHandler(final DialogHandler.Type type);
}
