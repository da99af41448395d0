/*
 * Declares the one method through which a GroupAboutFragment receives its injected members.
 */
package com.vallelix.feature.groups;

public interface GroupAboutFragment_GeneratedInjector {
  void injectGroupAboutFragment(GroupAboutFragment groupAboutFragment);
}
