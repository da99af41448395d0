/*
 * Declares a single callback that receives a MoreMenuNavigationActivity for member injection.
 */
package com.vallelix.feature.moremenu.navigation;

public interface MoreMenuNavigationActivity_GeneratedInjector {
  void injectMoreMenuNavigationActivity(MoreMenuNavigationActivity moreMenuNavigationActivity);
}
