/*
 * Assigns the LocalNotificationManager that LocalRebootNotificationAlarmReceiver uses on boot.
 * injectMembers asks the provider for a value on every call and passes it to injectAlarmManager,
 * which sets the package-private field. Which implementation arrives, the alarm receiver or the
 * job service, depends solely on what the provider returns.
 */
package it.dev.novecolli.service.localnotification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalRebootNotificationAlarmReceiver_MembersInjector implements MembersInjector<LocalRebootNotificationAlarmReceiver> {
	private final Provider<LocalNotificationManager> alarmManagerProvider;

	public LocalRebootNotificationAlarmReceiver_MembersInjector(Provider<LocalNotificationManager> alarmManagerProvider) {
		this.alarmManagerProvider = alarmManagerProvider;
	}

	public static MembersInjector<LocalRebootNotificationAlarmReceiver> create(Provider<LocalNotificationManager> alarmManagerProvider) {
		return new LocalRebootNotificationAlarmReceiver_MembersInjector(alarmManagerProvider);
	}

	@Override
	public void injectMembers(LocalRebootNotificationAlarmReceiver instance) {
		injectAlarmManager(instance, alarmManagerProvider.get());
	}

	public static void injectAlarmManager(LocalRebootNotificationAlarmReceiver instance, LocalNotificationManager alarmManager) {
		instance.alarmManager = alarmManager;
	}
}
