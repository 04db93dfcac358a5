/*
 * A single-method contract for code that can show the menu on request.
 */
package it.dev.novecolli.module.menu;

public interface MenuProvider {
    void showMenu();
}
