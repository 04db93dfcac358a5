/*
 * Runs one background update check each time work is enqueued, and posts a notification when the
 * check reports new content. enqueueWork hands an intent to JobIntentService, whose onHandleWork
 * first injects mContentService from the application component and then starts the check. The
 * result arrives in a callback, where UPDATE_FINISHED leads to sendNotification. The random
 * request code drawn there serves both as the PendingIntent request code and as the notification
 * id, so posts from successive checks normally stand side by side instead of replacing each other.
 */
package it.dev.novecolli.service.localnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import it.dev.novecolli.R;
import it.dev.novecolli.app.BaseApplication;
import it.dev.novecolli.app.MainActivity;
import it.dev.novecolli.service.content.ContentService;
import it.dev.novecolli.service.content.StatusCode;
import it.dev.novecolli.util.Constants;

import java.util.Random;

import javax.inject.Inject;

public class LocalNotificationService extends JobIntentService {

    public static final String TAG = LocalNotificationService.class.getSimpleName();

    /**
     * Left package-private so the members injector can assign it; it is null until the inject call
     * at the top of onHandleWork.
     */
    @Inject
    ContentService mContentService;

    /**
     * Unique job ID for this service.
     */
    private static final int JOB_ID = 2;

    /**
     * Uses job id 2, distinct from the id 1 of LocalNotificationJobService, since on Android 8.0
     * and later both are scheduled through the app's JobScheduler and equal ids would collide.
     */
    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, LocalNotificationService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(final Intent intent) {

        // Inject dependencies.
        ((BaseApplication)getApplicationContext()).getComponent().inject(this);

        mContentService.checkForUpdateFromBackground(new ContentService.ContentServiceCallback() {
            @Override
            public void onCheckForUpdateFinished(StatusCode code) {

                // Any other status code, failures included, ends the work with no notification.
                if (code == StatusCode.UPDATE_FINISHED) {

                    // Send a local notification with a random request code for the pending intent.
                    Random generator = new Random(System.nanoTime());
                    // Drawn from the full int range, so it can be negative; a repeat of an earlier
                    // value is possible but unlikely.
                    int requestCode = generator.nextInt();
                    sendNotification(requestCode);
                }

                // Release the wake lock.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    LocalNotificationAlarmReceiver.completeWakefulIntent(intent);
                }
            }
        });
    }

    /**
     * Posts a notification in the notification bar when new events are available.
     * If the user clicks the notification, control goes to the MainActivity.
     */
    private void sendNotification(int requestCode) {

        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        // The app name doubles as channel id and channel name, so every notification from this
        // service shares one channel.
        String channelId = getString(R.string.app_name);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Specify an importance level for the notification.
            int importance = NotificationManager.IMPORTANCE_HIGH;

            // Create the notification channel.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, importance);
            // Creating a channel whose id already exists does not make a second one, so this can
            // run on each notification.
            notificationManager.createNotificationChannel(notificationChannel);
        }

        String title = getString(R.string.eventsNotification_title);
        String message = getString(R.string.eventsNotification_description);

        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.putExtra(Constants.LOCAL_NOTIFICATION_KEY, Constants.LOCAL_NOTIFICATION_EVENTS);

        // Bring an existing MainActivity to the top instead of stacking a new one.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Wrap the content Intent for the notification.
        PendingIntent notificationPendingIntent =
                PendingIntent.getActivity(this, requestCode, notificationIntent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
        .setSmallIcon(R.drawable.notification_icon)
        .setTicker(message)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(notificationPendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.novecolli_dark_gray));
        }

        notificationManager.notify(requestCode, builder.build());
    }
}
