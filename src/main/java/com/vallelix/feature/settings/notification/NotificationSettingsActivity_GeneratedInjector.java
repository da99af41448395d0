/*
 * Declares the single entry point that receives a NotificationSettingsActivity so that its
 * dependencies can be injected.
 */
package com.vallelix.feature.settings.notification;

public interface NotificationSettingsActivity_GeneratedInjector {
  void injectNotificationSettingsActivity(
      NotificationSettingsActivity notificationSettingsActivity);
}
