package it.dev.novecolli.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import it.dev.novecolli.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launchShowsRaceDateAndEditionFromRemoteConfigDefaults() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();
        assertEquals("16 MAY 2027", ((TextView) activity.findViewById(R.id.race_date)).getText().toString());
        assertEquals("57", ((TextView) activity.findViewById(R.id.edition_number)).getText().toString());
        assertEquals("th", ((TextView) activity.findViewById(R.id.edition_superscript)).getText().toString());
    }
}
