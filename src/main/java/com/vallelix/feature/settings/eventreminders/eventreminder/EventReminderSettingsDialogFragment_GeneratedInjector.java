/*
 * Declares the single entry point that receives an EventReminderSettingsDialogFragment so that its
 * dependencies can be injected.
 */
package com.vallelix.feature.settings.eventreminders.eventreminder;

public interface EventReminderSettingsDialogFragment_GeneratedInjector {
  void injectEventReminderSettingsDialogFragment(
      EventReminderSettingsDialogFragment eventReminderSettingsDialogFragment);
}
