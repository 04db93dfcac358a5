/*
 * Runs as a single JUnit test in a fixed order: both stub servers on their default ports, a
 * MainActivity built through its full lifecycle, a wait until the progress view hides and the race
 * date has text, then a 1080 by 1920 layout, a recursive dump of the visible texts and a PNG
 * render. The finally block stops both servers even when a step throws.
 */
package it.dev.novecolli;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.dev.novecolli.app.MainActivity;
import it.dev.novecolli.stub.RaceWebsiteServer;
import it.dev.novecolli.stub.TrackingServer;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric (README): the stub servers, then BaseApplication and
 * MainActivity as Android starts them; prints the texts Home shows and writes target/home.png.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        RaceWebsiteServer website = RaceWebsiteServer.start(RaceWebsiteServer.DEFAULT_PORT);
        TrackingServer tracking = TrackingServer.start(TrackingServer.DEFAULT_PORT);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View progress = activity.findViewById(R.id.progress);
            // The result is not checked: after the 10-second default of Loopers.idleUntil the run
            // carries on and prints whatever Home shows by then.
            Loopers.idleUntil(() -> progress.getVisibility() != View.VISIBLE
                    && ((TextView) activity.findViewById(R.id.race_date)).length() > 0);

            View root = activity.getWindow().getDecorView();
            // Measured and laid out at a fixed 1080 by 1920, so the printed texts and the bitmap
            // below come from the same layout.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            System.out.println("Home shows:");
            printTexts(activity.findViewById(R.id.main_fragment));

            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // try-with-resources closes the stream even when compress fails; the target directory
            // must already exist, as FileOutputStream creates no directories.
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/home.png");
        } finally {
            website.stop();
            tracking.stop();
        }
    }

    private static void printTexts(View view) {
        // A hidden or gone view skips its whole subtree, so texts inside a gone container are not
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
