/*
 * Test helper for the Robolectric tests: launch records every StatusCode the ContentService
 * reports, starts MainActivity, then waits in awaitRefresh until a refresh has ended. Each later
 * action, such as click or pressBack, ends by idling the main looper so posted work lands before
 * the asserts. Static helpers reach the component, lay out views that no window draws, and
 * register a browser so that openedUrl can read started intents.
 */
package it.dev.novecolli;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import it.dev.novecolli.app.ApplicationComponent;
import it.dev.novecolli.app.BaseApplication;
import it.dev.novecolli.app.MainActivity;
import it.dev.novecolli.service.content.ContentService;
import it.dev.novecolli.service.content.StatusCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Drives the app as a user would: MainActivity launched by Robolectric, with the component that
 * BaseApplication built, and the statuses its ContentService reports.
 */
public final class AppDriver {

    /**
     * Statuses that end a refresh, in success or failure; UPDATE_STARTED is not among them, since
     * an update still has to finish.
     */
    public static final List<StatusCode> DONE = Arrays.asList(StatusCode.UP_TO_DATE,
            StatusCode.CHECK_FOR_UPDATE_ERROR, StatusCode.UPDATE_FINISHED, StatusCode.UPDATE_ERROR);

    public final List<StatusCode> statuses = new ArrayList<>();
    public ActivityController<MainActivity> controller;
    public MainActivity activity;

    public static ApplicationComponent component() {
        return ((BaseApplication) RuntimeEnvironment.getApplication()).getComponent();
    }

    /**
     * Launches MainActivity and waits until its first content refresh has ended.
     */
    public AppDriver launch(Intent intent) {
        // The observer is added before the activity is built, so statuses reported during setup
        // are recorded too.
        ContentService.ContentObserver recorder = (observable, data) -> statuses.add((StatusCode) data);
        component().getContentService().addContentObserver(recorder);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        awaitRefresh();
        return this;
    }

    public AppDriver launch() {
        return launch(null);
    }

    public void awaitRefresh() {
        // Done once any terminal status is seen and, if an update started, the last terminal
        // status comes after it: [UPDATE_STARTED, UPDATE_FINISHED] passes, while
        // [CHECK_FOR_UPDATE_ERROR, UPDATE_STARTED] keeps waiting.
        assertTrue("content refresh did not end: " + statuses, Loopers.idleUntil(
                () -> statuses.stream().anyMatch(DONE::contains)
                        && (!statuses.contains(StatusCode.UPDATE_STARTED) || statuses.indexOf(StatusCode.UPDATE_STARTED) < lastDone())));
        idle();
    }

    /**
     * Index of the last terminal status, or -1 when there is none; the forward scan lets later
     * entries overwrite earlier ones.
     */
    private int lastDone() {
        int last = -1;
        for (int i = 0; i < statuses.size(); i++) {
            if (DONE.contains(statuses.get(i))) {
                last = i;
            }
        }
        return last;
    }

    public void idle() {
        // The condition is never true, so the main looper runs for about 200 ms, letting work
        // posted from other threads arrive.
        Loopers.idleUntil(() -> false, 200);
    }

    public <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    public String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Measures and lays out a view that no window draws here, so its children exist.
     */
    public static <T extends View> T layOut(T view, int width, int height) {
        // EXACTLY specs force the given size, for example 1080 by 8000 pixels, so a list creates
        // rows for its whole height.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    public void click(int id) {
        click(view(id));
    }

    public void click(View view) {
        // Fails the test when no click listener ran, since performClick returns false then.
        assertTrue(view.performClick());
        idle();
    }

    public void pressBack() {
        activity.onBackPressed();
        idle();
    }

    /**
     * Lets an app open web links, as a browser would, so MainActivity.openUrl starts them.
     */
    public static void installBrowser() {
        // The package and class names are arbitrary; intents resolve through the filter for http
        // and https VIEW intents.
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(browser);
        packageManager.addIntentFilterForActivity(browser, filter);
    }

    /**
     * The URL of the last activity the app started, or null.
     */
    public String openedUrl() {
        // Consumes the next started intent, so a second call returns the one after it, or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getData() == null ? null : intent.getData().toString();
    }
}
