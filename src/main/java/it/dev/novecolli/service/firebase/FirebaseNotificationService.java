/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into system
 * notifications. onMessageReceived picks a random id and passes the body to sendNotification. That
 * method builds an intent to MainActivity carrying the body as an extra, makes sure the
 * notification channel exists on API 26 and later, and posts the notification.
 */
package it.dev.novecolli.service.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import it.dev.novecolli.R;
import it.dev.novecolli.app.MainActivity;
import it.dev.novecolli.util.Constants;

import java.util.Objects;
import java.util.Random;

public class FirebaseNotificationService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        // data-only messages carry no notification payload
        if (message.getNotification() == null) {
            return;
        }
        // The random id is both the PendingIntent request code and the notification id. Extras
        // play no part in PendingIntent matching, so a distinct request code keeps a tap from
        // reusing an earlier intent that holds another message body.
        sendNotification(new Random(System.nanoTime()).nextInt(), message.getNotification().getBody());
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

    private void sendNotification(int id, String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(Constants.FIREBASE_NOTIFICATION_KEY, messageBody);
        // If MainActivity is already in the task, the activities above it are closed and it
        // receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, 0);

        // The app name serves as both channel id and channel name.
        String channelId = getString(R.string.app_name);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26; creating one whose id is already registered adds no
        // second channel, so this can run for each message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelId,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.notification_icon)
                .setTicker(messageBody)
                .setContentTitle(getString(R.string.eventsNotification_title))
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.novecolli_dark_gray));
        }

        // The tag comes from the body's hash (0 for no body) and the id is random. Together they
        // identify the notification.
        notificationManager.notify(String.valueOf(Objects.hashCode(messageBody)), id, builder.build());
    }
}
