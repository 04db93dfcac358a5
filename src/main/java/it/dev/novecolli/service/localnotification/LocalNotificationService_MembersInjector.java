/*
 * Assigns the ContentService dependency of LocalNotificationService. injectMembers takes a value
 * from the provider on each call and stores it through injectMContentService, which writes the
 * package-private field directly. The static setter also lets a caller assign an instance it
 * already holds.
 */
package it.dev.novecolli.service.localnotification;

import dagger.MembersInjector;

import it.dev.novecolli.service.content.ContentService;

import javax.inject.Provider;

public final class LocalNotificationService_MembersInjector implements MembersInjector<LocalNotificationService> {
	private final Provider<ContentService> mContentServiceProvider;

	public LocalNotificationService_MembersInjector(Provider<ContentService> mContentServiceProvider) {
		this.mContentServiceProvider = mContentServiceProvider;
	}

	public static MembersInjector<LocalNotificationService> create(Provider<ContentService> mContentServiceProvider) {
		return new LocalNotificationService_MembersInjector(mContentServiceProvider);
	}

	@Override
	public void injectMembers(LocalNotificationService instance) {
		injectMContentService(instance, mContentServiceProvider.get());
	}

	public static void injectMContentService(LocalNotificationService instance, ContentService mContentService) {
		instance.mContentService = mContentService;
	}
}
