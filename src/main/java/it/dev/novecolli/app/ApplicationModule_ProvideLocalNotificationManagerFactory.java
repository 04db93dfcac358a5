/*
 * Dagger factory for the LocalNotificationManager binding: get() delegates to the module and
 * throws NullPointerException if it gets null.
 */
package it.dev.novecolli.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.dev.novecolli.service.localnotification.LocalNotificationManager;

public final class ApplicationModule_ProvideLocalNotificationManagerFactory implements Factory<LocalNotificationManager> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideLocalNotificationManagerFactory(ApplicationModule module) {
        this.module = module;
    }

    /**
     * Each call repeats the API-level check and creates a new LocalNotificationJobService or
     * LocalNotificationAlarmReceiver.
     */
    @Override
    public LocalNotificationManager get() {
        return Preconditions.checkNotNull(this.module.provideLocalNotificationManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocalNotificationManager> create(ApplicationModule module) {
        return new ApplicationModule_ProvideLocalNotificationManagerFactory(module);
    }
}
