/*
 * Makes EventReminderSettingsMapper instances from an Android Context supplied by a provider;
 * get() looks up the context each time and passes it to newInstance, so every call returns a new
 * mapper.
 */
package com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventReminderSettingsMapper_Factory implements Factory<EventReminderSettingsMapper> {
  private final Provider<Context> contextProvider;

  public EventReminderSettingsMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EventReminderSettingsMapper get() {
    return newInstance(contextProvider.get());
  }

  public static EventReminderSettingsMapper_Factory create(Provider<Context> contextProvider) {
    return new EventReminderSettingsMapper_Factory(contextProvider);
  }

  /**
   * Static entry point that skips the provider when a Context is already at hand.
   */
  public static EventReminderSettingsMapper newInstance(Context context) {
    return new EventReminderSettingsMapper(context);
  }
}
