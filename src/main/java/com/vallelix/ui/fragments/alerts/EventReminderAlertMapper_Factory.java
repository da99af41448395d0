/*
 * Supplies EventReminderAlertMapper instances from a single Context provider; get() reads the
 * provider and hands the value to newInstance, which calls the constructor.
 */
package com.vallelix.ui.fragments.alerts;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventReminderAlertMapper_Factory implements Factory<EventReminderAlertMapper> {
  private final Provider<Context> contextProvider;

  public EventReminderAlertMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EventReminderAlertMapper get() {
    // A new mapper is built on every call; nothing is cached here.
    return newInstance(contextProvider.get());
  }

  public static EventReminderAlertMapper_Factory create(Provider<Context> contextProvider) {
    return new EventReminderAlertMapper_Factory(contextProvider);
  }

  public static EventReminderAlertMapper newInstance(Context context) {
    return new EventReminderAlertMapper(context);
  }
}
