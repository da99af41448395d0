/*
 * Interface whose one method accepts a SettingsLegalFragment for an implementer to inject.
 */
package com.vallelix.feature.settings;

public interface SettingsLegalFragment_GeneratedInjector {
  void injectSettingsLegalFragment(SettingsLegalFragment settingsLegalFragment);
}
