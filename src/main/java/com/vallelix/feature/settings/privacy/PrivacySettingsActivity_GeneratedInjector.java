/*
 * Declares the single entry point that receives a PrivacySettingsActivity so that its dependencies
 * can be injected.
 */
package com.vallelix.feature.settings.privacy;

public interface PrivacySettingsActivity_GeneratedInjector {
  void injectPrivacySettingsActivity(PrivacySettingsActivity privacySettingsActivity);
}
