package it.dev.novecolli.service.localnotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import it.dev.novecolli.app.BaseApplication;

import javax.inject.Inject;

/**
 * Receiver for ACTION_BOOT_COMPLETED.
 * <p>
 * It is called after a reboot of the phone and it schedules the periodical notification task
 * again, because an AlarmManager alarm is not persistent after a reboot.
 */
public class LocalRebootNotificationAlarmReceiver extends BroadcastReceiver {

    /**
     * Injected on every broadcast. The provided LocalNotificationManager decides between alarm and
     * job.
     */
    @Inject LocalNotificationManager alarmManager;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Inject dependencies.
        ((BaseApplication)context.getApplicationContext()).getComponent().inject(this);

        // It is called as soon as the phone was rebooted.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {

            // Reschedule the background alarm.
            alarmManager.clearAlarm(context);
            // Clearing first drops any leftover schedule, so setAlarm starts a single new chain.
            alarmManager.setAlarm(context);
        }
    }
}
