/*
 * Builds NotificationSettingMapper objects for Dagger: get() takes a Context from the stored
 * provider and passes it to newInstance, which calls the mapper constructor; create() wraps a
 * Context provider in a new factory.
 */
package com.vallelix.ui.activities.settings.notification;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({"WeakerAccess", "unchecked", "SpellCheckingInspection"})
public final class NotificationSettingMapper_Factory implements Factory<NotificationSettingMapper> {
  private final Provider<Context> contextProvider;

  public NotificationSettingMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationSettingMapper get() {
    // A new mapper is constructed on every call; whether the Context is shared depends only on its
    // provider.
    return newInstance(contextProvider.get());
  }

  public static NotificationSettingMapper_Factory create(Provider<Context> contextProvider) {
    return new NotificationSettingMapper_Factory(contextProvider);
  }

  public static NotificationSettingMapper newInstance(Context context) {
    return new NotificationSettingMapper(context);
  }
}
