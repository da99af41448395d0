/*
 * Declares the one method a component implements to inject a SearchActivity.
 */
package com.vallelix.feature.search;

public interface SearchActivity_GeneratedInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
