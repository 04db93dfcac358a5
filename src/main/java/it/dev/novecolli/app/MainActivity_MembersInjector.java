/*
 * Fills the content service and local notification manager fields of a MainActivity from two
 * providers. injectMembers asks each provider for a value and hands it to the matching static
 * setter, which other injection code can also call directly with a ready value.
 */
package it.dev.novecolli.app;

import dagger.MembersInjector;

import it.dev.novecolli.service.content.ContentService;
import it.dev.novecolli.service.localnotification.LocalNotificationManager;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<ContentService> mContentServiceProvider;

    private final Provider<LocalNotificationManager> mLocalNotificationManagerProvider;

    public MainActivity_MembersInjector(
            Provider<ContentService> mContentServiceProvider,
            Provider<LocalNotificationManager> mLocalNotificationManagerProvider) {
        this.mContentServiceProvider = mContentServiceProvider;
        this.mLocalNotificationManagerProvider = mLocalNotificationManagerProvider;
    }

    public static MembersInjector<MainActivity> create(
            Provider<ContentService> mContentServiceProvider,
            Provider<LocalNotificationManager> mLocalNotificationManagerProvider) {
        return new MainActivity_MembersInjector(
                mContentServiceProvider, mLocalNotificationManagerProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // Calls get() on each provider at every injection, so whether a value is shared depends on
        // how that provider scopes it.
        injectMContentService(instance, mContentServiceProvider.get());
        injectMLocalNotificationManager(instance, mLocalNotificationManagerProvider.get());
    }

    public static void injectMContentService(MainActivity instance, ContentService mContentService) {
        // Writes the field directly, so the field must stay accessible within the package.
        instance.mContentService = mContentService;
    }

    public static void injectMLocalNotificationManager(MainActivity instance, LocalNotificationManager mLocalNotificationManager) {
        instance.mLocalNotificationManager = mLocalNotificationManager;
    }
}
