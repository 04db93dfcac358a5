/*
 * Single-method contract for reacting to a back-button press.
 */
package it.dev.novecolli.app;

public interface OnBackPressedListener {
    void onBackPressed();
}
