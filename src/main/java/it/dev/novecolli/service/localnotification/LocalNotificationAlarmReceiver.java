package it.dev.novecolli.service.localnotification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Periodical alarm receiver.
 * <p>
 * It's a "wakeful broadcast receiver", which keeps the device awake while the
 * LocalNotificationService handles the work.
 * <p>
 */
public class LocalNotificationAlarmReceiver extends WakefulBroadcastReceiver implements LocalNotificationManager {

    /**
     * Both fields are reassigned from the context on every setAlarm and clearAlarm call, so no
     * state carries over between calls.
     */
    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;

    /**
     * Request code of the alarm's broadcast PendingIntent. setAlarm and clearAlarm must build it
     * with the same code and target class, or clearAlarm would not match and cancel the alarm.
     */
    public static final int LOCAL_NOTIFICATION_ID = 1;

    /**
     * Runs only on API levels below 26. startWakefulService holds a wake lock until
     * LocalNotificationService calls completeWakefulIntent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // This method gets called when the repeating alarm fires.

        // On Android 8.0 and later the alarm is not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Nothing to do.
            return;
        }

        // Explicitly specify that LocalNotificationService will handle the intent.
        Intent service = new Intent(context, LocalNotificationService.class);

        // Start the service, keeping the device awake while handling work.
        startWakefulService(context, service);
    }

    @Override
    public void setAlarm(Context context) {

        // On Android 8.0 and later, we use a JobService with a JobScheduler instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Immediately clear any previously saved alarm in case this was a notification
            // coming from a previous binary version, this may prevent it from being fired again.
            clearAlarm(context);
            return;
        }

        alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, LocalNotificationAlarmReceiver.class);
        // Same request code and target as in clearAlarm, so both resolve to the same
        // PendingIntent.
        alarmIntent = PendingIntent.getBroadcast(context, LOCAL_NOTIFICATION_ID, intent, 0);

        // Set to fire every 8 hours, starting from 8 hours from now.
        // The first time this gets called (when a user opens the app) an alarm is scheduled
        // for 8 hours later, and then periodically after repeatedly.
        alarmMgr.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + LOCAL_NOTIFICATION_ALARM_INTERVAL,
                LOCAL_NOTIFICATION_ALARM_INTERVAL,
                alarmIntent);

        // Enable LocalRebootNotificationAlarmReceiver
        // to set the alarm again after a reboot of the phone.
        ComponentName alarmRebootReceiver = new ComponentName(context, LocalRebootNotificationAlarmReceiver.class);
        PackageManager pm = context.getPackageManager();
        // The boot receiver stays enabled only while an alarm is scheduled, because alarms are
        // lost on reboot. DONT_KILL_APP keeps the running process alive.
        pm.setComponentEnabledSetting(alarmRebootReceiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    @Override
    public void clearAlarm(Context context) {
        alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, LocalNotificationAlarmReceiver.class);
        alarmIntent = PendingIntent.getBroadcast(context, LOCAL_NOTIFICATION_ID, intent, 0);
        // The alarm is cancelled first, then the PendingIntent itself, so a later getBroadcast
        // with the same code creates a new one.
        alarmMgr.cancel(alarmIntent);
        alarmIntent.cancel();

        // Disable LocalRebootNotificationAlarmReceiver
        // so that no alarm is set again after a reboot.
        ComponentName alarmRebootReceiver = new ComponentName(context, LocalRebootNotificationAlarmReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(alarmRebootReceiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

}
