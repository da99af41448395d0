/*
 * Declares the one method through which a GroupSelectionFragment receives its injected members.
 */
package com.vallelix.feature.groupselection;

public interface GroupSelectionFragment_GeneratedInjector {
  void injectGroupSelectionFragment(GroupSelectionFragment groupSelectionFragment);
}
