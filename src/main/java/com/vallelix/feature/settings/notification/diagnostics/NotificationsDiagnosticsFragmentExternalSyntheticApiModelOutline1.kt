/*
 * Declares an empty abstract class in the diagnostics package, without members.
 */
package com.vallelix.feature.settings.notification.diagnostics

abstract class NotificationsDiagnosticsFragmentExternalSyntheticApiModelOutline1
