/*
 * Declares the one method through which a GroupSelectionActivity receives its injected members.
 */
package com.vallelix.feature.groupselection;

public interface GroupSelectionActivity_GeneratedInjector {
  void injectGroupSelectionActivity(
      GroupSelectionActivity groupSelectionActivity);
}
