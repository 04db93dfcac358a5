/*
 * Drives the app's notification paths under Robolectric. Launching MainActivity or the boot
 * receiver schedules the background job. The job service and LocalNotificationService read a
 * RaceWebsiteServer stub on this machine and post a notification when its content is new.
 * FirebaseNotificationService turns pushes into notifications. The helpers read results back from
 * the JobScheduler, the PackageManager and the shadow NotificationManager. open() follows a
 * notification's content intent into a launched MainActivity, so a test can check what a tap leads
 * to.
 */
package it.dev.novecolli.service.localnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import it.dev.novecolli.AppDriver;
import it.dev.novecolli.Loopers;
import it.dev.novecolli.app.MainActivity;
import it.dev.novecolli.module.eventlist.view.EventListView;
import it.dev.novecolli.service.firebase.FirebaseNotificationService;
import it.dev.novecolli.stub.RaceWebsiteServer;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The background update notification and push notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private final Application mApplication = RuntimeEnvironment.getApplication();

    /**
     * Gives null when nothing is pending, which the boot test relies on with assertNull; if
     * several jobs were pending, only the first would be checked.
     */
    private JobInfo pendingJob() {
        JobScheduler scheduler = (JobScheduler) mApplication.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        return jobs.isEmpty() ? null : jobs.get(0);
    }

    /**
     * COMPONENT_ENABLED_STATE_DEFAULT means nothing has set the receiver's state yet, which is how
     * the first test tells that launching the app is what enables it.
     */
    private int bootReceiverState() {
        return mApplication.getPackageManager().getComponentEnabledSetting(
                new ComponentName(mApplication, LocalRebootNotificationAlarmReceiver.class));
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) mApplication.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Runs the work the job enqueues for LocalNotificationService, as JobIntentService does.
     */
    private void runLocalNotificationService() {
        // Calls onHandleWork directly on a created service and skips the JobIntentService queue,
        // so the work runs without a real job start.
        LocalNotificationService service = Robolectric.buildService(LocalNotificationService.class).create().get();
        service.onHandleWork(new Intent());
        // idleUntil returns instead of failing when its time runs out, as the always-false wait
        // further down shows, so callers assert the notification count themselves.
        Loopers.idleUntil(() -> !notifications().isEmpty(), 3000);
    }

    private MainActivity open(Notification notification) {
        // getSavedIntent unwraps the PendingIntent that the notification fires on tap; the target
        // is checked before launch, so a wrong component fails here rather than later as a missing
        // view.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return new AppDriver().launch(intent).activity;
    }

    @Test
    public void startingMainActivitySchedulesTheJobAndEnablesTheBootReceiver() {
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, bootReceiverState());
        new AppDriver().launch();

        JobInfo job = pendingJob();
        assertNotNull(job);
        assertEquals(1, job.getId());
        assertEquals(LocalNotificationJobService.class.getName(), job.getService().getClassName());
        // The job may run no earlier than 6 h (21,600,000 ms) after scheduling and must run by 8 h
        // (28,800,000 ms), a two-hour window.
        assertEquals(6 * 60 * 60 * 1000L, job.getMinLatencyMillis());
        assertEquals(8 * 60 * 60 * 1000L, job.getMaxExecutionDelayMillis());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, bootReceiverState());
    }

    @Test
    public void newWebsiteContentPostsANotificationThatOpensNews() throws IOException {
        RaceWebsiteServer website = RaceWebsiteServer.start(RaceWebsiteServer.DEFAULT_PORT);
        try {
            LocalNotificationJobService jobService = Robolectric.buildService(LocalNotificationJobService.class).create().get();
            // true tells JobScheduler that the job's work goes on after onStartJob returns; the
            // pending job checked next is the following run, already scheduled.
            assertTrue(jobService.onStartJob(null));
            assertNotNull(pendingJob());

            runLocalNotificationService();
            assertEquals(1, notifications().size());
            Notification notification = notifications().get(0);
            assertEquals("Race news", shadowOf(notification).getContentTitle().toString());
            assertEquals("New news and announcements are available.", shadowOf(notification).getContentText().toString());
            // The same run also stored the events from the stub website's data, three of them.
            assertEquals(3, AppDriver.component().getEventsStore().getEvents().size());

            MainActivity activity = open(notification);
            assertNotNull(activity.getView(EventListView.TAG));
        } finally {
            // Stopped in finally, so a failed assertion still frees port 8090 for the next test
            // that starts the stub.
            website.stop();
        }
    }

    @Test
    public void upToDateContentPostsNothing() throws IOException {
        RaceWebsiteServer website = RaceWebsiteServer.start(RaceWebsiteServer.DEFAULT_PORT);
        try {
            // A first run takes the stub's content as new and posts; that notification is then
            // cancelled, so only the second run's output is counted.
            runLocalNotificationService();
            ((NotificationManager) mApplication.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
            assertEquals(0, notifications().size());

            LocalNotificationService service = Robolectric.buildService(LocalNotificationService.class).create().get();
            service.onHandleWork(new Intent());
            // The condition never holds, so this idles the full 1500 ms, giving a late
            // notification time to appear before the count is checked.
            Loopers.idleUntil(() -> false, 1500);
            assertEquals(0, notifications().size());
        } finally {
            website.stop();
        }
    }

    @Test
    public void bootCompletedReschedulesAndOtherActionsDoNothing() {
        LocalRebootNotificationAlarmReceiver receiver = new LocalRebootNotificationAlarmReceiver();
        // The locked-boot action leaves no job pending, while ACTION_BOOT_COMPLETED schedules job
        // 1 and enables the receiver.
        receiver.onReceive(mApplication, new Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED));
        assertNull(pendingJob());

        receiver.onReceive(mApplication, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(1, pendingJob().getId());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, bootReceiverState());
    }

    @Test
    public void pushWithABodyPostsANotificationWhoseTapShowsTheBody() {
        FirebaseNotificationService service = Robolectric.buildService(FirebaseNotificationService.class).create().get();
        Bundle data = new Bundle();
        // With gcm.n.e set to 1, RemoteMessage treats the bundle as a notification message, whose
        // body comes from gcm.n.body.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.body", "The start moves to 6:30");
        service.onMessageReceived(new RemoteMessage(data));

        assertEquals(1, notifications().size());
        MainActivity activity = open(notifications().get(0));
        // The dialog may appear only once the launch has settled, so the loopers are idled until
        // one exists or 2000 ms pass.
        Loopers.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 2000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Race news", shadowOf(dialog).getTitle().toString());
        assertEquals("The start moves to 6:30", shadowOf(dialog).getMessage().toString());
        assertNull(activity.getIntent().getStringExtra("firebaseNotificationKey"));
    }

    @Test
    public void pushWithATitleAndNoBodyStillPostsANotification() {
        FirebaseNotificationService service = Robolectric.buildService(FirebaseNotificationService.class).create().get();
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Start list");
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(1, notifications().size());
    }

    @Test
    public void dataOnlyPushPostsNothing() {
        FirebaseNotificationService service = Robolectric.buildService(FirebaseNotificationService.class).create().get();
        Bundle data = new Bundle();
        // Without gcm.n.e the message carries only data, so getNotification gives nothing to post.
        data.putString("news", "1");
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(0, notifications().size());
    }
}
