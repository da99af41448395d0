/*
 * Declares the single entry point that receives a MediaSettingsActivity so that its dependencies
 * can be injected.
 */
package com.vallelix.feature.settings.media;

public interface MediaSettingsActivity_GeneratedInjector {
  void injectMediaSettingsActivity(MediaSettingsActivity mediaSettingsActivity);
}
