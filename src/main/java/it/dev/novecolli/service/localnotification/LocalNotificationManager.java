package it.dev.novecolli.service.localnotification;

import android.content.Context;

/**
 * Local notifications manager.
 * <p>
 * A notification task is executed every 8 hours.
 * <p>
 * It is used to periodically check for updates and show a local notification
 * when there is something new.
 * <p>
 * On Android 8.0 (Oreo) and later, a JobScheduler is used instead of an AlarmManager.
 */
public interface LocalNotificationManager {

    /**
     * Run a notification task every 8 hours.
     */
    long LOCAL_NOTIFICATION_ALARM_INTERVAL = 8 * 60 * 60 * 1000L; // milliseconds

    /**
     * Run a notification task at least 6 hours apart.
     */
    long LOCAL_NOTIFICATION_MIN_ALARM_INTERVAL = 6 * 60 * 60 * 1000L; // milliseconds

    /**
     * Schedules the periodic task and enables the boot receiver so the schedule is restored after
     * a reboot.
     */
    void setAlarm(Context context);

    /**
     * Cancels the schedule and disables the boot receiver. The reboot receiver calls it right
     * before setAlarm.
     */
    void clearAlarm(Context context);
}
