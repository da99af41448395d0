/*
 * Declares the single entry point that receives a DefaultEventReminderSettingsActivity so that its
 * dependencies can be injected.
 */
package com.vallelix.feature.settings.eventreminders.defaulteventreminder;

public interface DefaultEventReminderSettingsActivity_GeneratedInjector {
  void injectDefaultEventReminderSettingsActivity(
      DefaultEventReminderSettingsActivity defaultEventReminderSettingsActivity);
}
