/*
 * Declares one method that injects dependencies into an AlertsFragment.
 */
package com.vallelix.feature.alerts;

public interface AlertsFragment_GeneratedInjector {
    void injectAlertsFragment(AlertsFragment fragment);
}
