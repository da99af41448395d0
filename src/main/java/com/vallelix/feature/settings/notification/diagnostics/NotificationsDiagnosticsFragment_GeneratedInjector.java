/*
 * Declares the single entry point that receives a NotificationsDiagnosticsFragment so that its
 * dependencies can be injected.
 */
package com.vallelix.feature.settings.notification.diagnostics;

public interface NotificationsDiagnosticsFragment_GeneratedInjector {
  void injectNotificationsDiagnosticsFragment(
      NotificationsDiagnosticsFragment notificationsDiagnosticsFragment);
}
