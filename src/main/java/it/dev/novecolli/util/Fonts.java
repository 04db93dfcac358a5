package it.dev.novecolli.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class Fonts {

    /**
     * Largest system font scale the layouts are drawn for.
     */
    private static final float MAX_FONT_SCALE = 1.15f;

    /**
     * Caps the configuration's font scale at MAX_FONT_SCALE and applies it to the context's
     * resources; smaller scales are left as they are.
     */
    public static void adjustFontScale(Context context, Configuration configuration) {
        if (configuration.fontScale > MAX_FONT_SCALE) {
            configuration.fontScale = MAX_FONT_SCALE;
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            context.getResources().updateConfiguration(configuration, metrics);
        }
    }
}
