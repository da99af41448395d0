/*
 * Declares the one method a component implements to inject a GlobalSearchDetailActivity.
 */
package com.vallelix.feature.search.global;

public interface GlobalSearchDetailActivity_GeneratedInjector {
  void injectGlobalSearchDetailActivity(GlobalSearchDetailActivity globalSearchDetailActivity);
}
