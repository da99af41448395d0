/*
 * Declares the single entry point that receives a DefaultEventReminderSettingsFragment so that its
 * dependencies can be injected.
 */
package com.vallelix.feature.settings.eventreminders.defaulteventreminder;

public interface DefaultEventReminderSettingsFragment_GeneratedInjector {
  void injectDefaultEventReminderSettingsFragment(
      DefaultEventReminderSettingsFragment defaultEventReminderSettingsFragment);
}
