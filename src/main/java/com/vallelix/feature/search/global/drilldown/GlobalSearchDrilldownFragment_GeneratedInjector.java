/*
 * Declares the one method a component implements to inject a GlobalSearchDrilldownFragment.
 */
package com.vallelix.feature.search.global.drilldown;

public interface GlobalSearchDrilldownFragment_GeneratedInjector {
  void injectGlobalSearchDrilldownFragment(GlobalSearchDrilldownFragment globalSearchDrilldownFragment);
}
