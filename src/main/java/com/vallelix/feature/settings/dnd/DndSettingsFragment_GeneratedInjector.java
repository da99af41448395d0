/*
 * Interface whose one method accepts a DndSettingsFragment for an implementer to inject.
 */
package com.vallelix.feature.settings.dnd;

public interface DndSettingsFragment_GeneratedInjector {
  void injectDndSettingsFragment(DndSettingsFragment dndSettingsFragment);
}
