package it.dev.novecolli.service.localnotification;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Periodical job service (Android 8.0+).
 * <p>
 * Schedules itself through the JobScheduler and, when executed, enqueues work for the
 * LocalNotificationService and reschedules the next run.
 * <p>
 */
public class LocalNotificationJobService extends JobService implements LocalNotificationManager {

    /**
     * One id is used for scheduling, cancelling and rescheduling, so at most one job of this
     * service is pending. It is separate from LocalNotificationService's work id 2.
     */
    private static final int JOB_ID = 1;

    @Override
    public void setAlarm(Context context) {

        // Compose the job descriptor to execute this job service.
        ComponentName component = new ComponentName(context, LocalNotificationJobService.class);
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, component);
        // The job runs between 6 and 8 hours after scheduling: 21,600,000 ms minimum latency and a
        // 28,800,000 ms deadline.
        builder.setMinimumLatency(LOCAL_NOTIFICATION_MIN_ALARM_INTERVAL); // 6 hour delay
        builder.setOverrideDeadline(LOCAL_NOTIFICATION_ALARM_INTERVAL); // considering alarm interval

        // Require a network connected.
        // Schedule the job even if the device is not charging.
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // Once the override deadline passes, the job runs even without a network, because a
        // deadline lifts the other constraints.
        builder.setRequiresCharging(false);

        JobScheduler jobScheduler = (JobScheduler)context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // getSystemService may return null. In that case no job is scheduled, but the boot
        // receiver is still enabled below.
        if (jobScheduler != null) {
            // Cancelling first leaves only the new job pending.
            jobScheduler.cancel(JOB_ID);
            jobScheduler.schedule(builder.build());
        }

        // Enable LocalRebootNotificationAlarmReceiver
        // to set the alarm again after a reboot of the phone.
        ComponentName alarmRebootReceiver = new ComponentName(context, LocalRebootNotificationAlarmReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(alarmRebootReceiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    @Override
    public void clearAlarm(Context context) {
        JobScheduler jobScheduler = (JobScheduler)context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            jobScheduler.cancel(JOB_ID);
        }

        // Disable LocalRebootNotificationAlarmReceiver
        // so that no job is scheduled again after a reboot.
        ComponentName alarmRebootReceiver = new ComponentName(context, LocalRebootNotificationAlarmReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(alarmRebootReceiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Every run schedules the next one, so the chain ends only through clearAlarm.
     */
    @Override
    public boolean onStartJob(JobParameters jobParameters) {

        // The application context is used because the enqueued work and the rescheduled job
        // outlive this run.
        Context context = getApplicationContext();

        // Enqueue work for LocalNotificationService.
        LocalNotificationService.enqueueWork(context, new Intent());

        // After being executed once, job service does not get executed periodically.
        // Therefore we have to reschedule the same job here.
        setAlarm(context);

        // Returning true from onStartJob() tells the system that the job is still running.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {

        // Returning true from onStopJob(), we tell the system to reschedule this job for later.
        return true;
    }
}
