/*
 * Fills a GlobalSearchResultsFragment's view-model factory, storage utils and analytics fields
 * from providers. injectMembers takes one value from each provider and routes it through a static
 * setter that assigns the field directly, which requires those fields to be reachable from this
 * package.
 */
package com.vallelix.ui.globalsearch.results;

import androidx.lifecycle.ViewModelProvider;

import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Silences Kotlin internal-access warnings at compile time only; the annotation has no run-time
 * effect.
 */
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GlobalSearchResultsFragment_MembersInjector implements MembersInjector<GlobalSearchResultsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  // Keeps the providers without calling them, so no dependency exists until injectMembers runs.
  public GlobalSearchResultsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
  }

  public static MembersInjector<GlobalSearchResultsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    return new GlobalSearchResultsFragment_MembersInjector(viewModelFactoryProvider, sharedStorageUtilsProvider, analyticsWrapperProvider);
  }

  // Queries providers in the order view-model factory, storage utils, analytics, whereas the
  // drilldown injector starts with storage utils. The order matters only if one provider's get()
  // has an effect that another relies on.
  @Override
  public void injectMembers(GlobalSearchResultsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
  }

  public static void injectViewModelFactory(GlobalSearchResultsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // Writes the field straight from the argument with no null check. A caller holding a ready
  // object can use it without a provider.
  public static void injectSharedStorageUtils(GlobalSearchResultsFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  // Same direct assignment as the other setters. Calling it after injectMembers overwrites the
  // analytics wrapper that the provider supplied.
  public static void injectAnalyticsWrapper(GlobalSearchResultsFragment instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }
}
