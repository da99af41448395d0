/*
 * Declares the single entry point that receives a GroupNotificationSettingsFragment so that its
 * dependencies can be injected.
 */
package com.vallelix.feature.settings.notification.group;

public interface GroupNotificationSettingsFragment_GeneratedInjector {
  void injectGroupNotificationSettingsFragment(
      GroupNotificationSettingsFragment groupNotificationSettingsFragment);
}
