/*
 * Declares the one method a component implements to inject a GlobalSearchActivity.
 */
package com.vallelix.feature.search.global;

public interface GlobalSearchActivity_GeneratedInjector {
  void injectGlobalSearchActivity(GlobalSearchActivity globalSearchActivity);
}
