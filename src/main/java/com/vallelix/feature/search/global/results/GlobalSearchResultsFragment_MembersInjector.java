/*
 * Fills the two dependency fields of a GlobalSearchResultsFragment from javax.inject providers
 * that are held since construction. injectMembers pulls one value from each provider and hands it
 * to a static setter. That setter assigns the fragment's field directly, so this injector must
 * share the fragment's package.
 */
package com.vallelix.feature.search.global.results;

import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobalSearchResultsFragment_MembersInjector implements MembersInjector<GlobalSearchResultsFragment> {
  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  public GlobalSearchResultsFragment_MembersInjector(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
  }

  public static MembersInjector<GlobalSearchResultsFragment> create(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    return new GlobalSearchResultsFragment_MembersInjector(sharedStorageUtilsProvider, analyticsWrapperProvider);
  }

  @Override
  public void injectMembers(GlobalSearchResultsFragment instance) {
    // Providers are read in this order. If sharedStorageUtilsProvider.get() throws,
    // analyticsWrapper is not assigned. A null instance fails with NullPointerException only after
    // the first get() has run.
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
  }

  public static void injectSharedStorageUtils(GlobalSearchResultsFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    // Direct assignment needs the fragment field to be non-private. The static setters can also
    // set a single field without building the injector.
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  public static void injectAnalyticsWrapper(GlobalSearchResultsFragment instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }
}
