/*
 * Interface whose one method accepts a GlobalSearchResultsFragment for an implementer to inject.
 */
package com.vallelix.feature.search.global.results;

public interface GlobalSearchResultsFragment_GeneratedInjector {
  void injectGlobalSearchResultsFragment(GlobalSearchResultsFragment globalSearchResultsFragment);
}
