/*
 * Declares a single callback that receives a MoreMenuFragment for member injection.
 */
package com.vallelix.feature.moremenu;

public interface MoreMenuFragment_GeneratedInjector {
  void injectMoreMenuFragment(MoreMenuFragment moreMenuFragment);
}
