/*
 * Declares the single entry point that receives a GroupNotificationSettingsActivity so that its
 * dependencies can be injected.
 */
package com.vallelix.feature.settings.notification.group;

public interface GroupNotificationSettingsActivity_GeneratedInjector {
  void injectGroupNotificationSettingsActivity(
      GroupNotificationSettingsActivity groupNotificationSettingsActivity);
}
