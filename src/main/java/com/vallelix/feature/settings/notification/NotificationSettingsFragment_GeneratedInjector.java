/*
 * Declares the single entry point that receives a NotificationSettingsFragment so that its
 * dependencies can be injected.
 */
package com.vallelix.feature.settings.notification;

public interface NotificationSettingsFragment_GeneratedInjector {
  void injectNotificationSettingsFragment(NotificationSettingsFragment notificationSettingsFragment);
}
