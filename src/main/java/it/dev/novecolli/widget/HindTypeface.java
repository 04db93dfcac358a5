/*
 * Asset paths of the four Hind font weights that the widget classes load.
 */
package it.dev.novecolli.widget;

public interface HindTypeface {

    String LIGHT = "fonts/Hind-Light.ttf";
    String MEDIUM = "fonts/Hind-Medium.ttf";
    String SEMI_BOLD = "fonts/Hind-SemiBold.ttf";
    String BOLD = "fonts/Hind-Bold.ttf";

}
