/*
 * Fills a GlobalSearchActivity's shared storage, search navigation handler and analytics wrapper
 * fields via Dagger's MembersInjector. The injector holds one provider for each. injectMembers
 * pulls a value from every provider in turn and passes it to the static setter of the same name,
 * which assigns the field directly.
 */
package com.vallelix.feature.search.global;

import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobalSearchActivity_MembersInjector implements MembersInjector<GlobalSearchActivity> {
  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  /**
   * SearchNavigationHandler comes from this same package, so no import is needed for it.
   */
  private final Provider<SearchNavigationHandler> searchNavigationHandlerProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  public GlobalSearchActivity_MembersInjector(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<SearchNavigationHandler> searchNavigationHandlerProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.searchNavigationHandlerProvider = searchNavigationHandlerProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
  }

  public static MembersInjector<GlobalSearchActivity> create(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<SearchNavigationHandler> searchNavigationHandlerProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    return new GlobalSearchActivity_MembersInjector(sharedStorageUtilsProvider, searchNavigationHandlerProvider, analyticsWrapperProvider);
  }

  @Override
  public void injectMembers(GlobalSearchActivity instance) {
    // The order is storage, navigation, analytics; a provider that throws leaves the later fields
    // unset.
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    injectSearchNavigationHandler(instance, searchNavigationHandlerProvider.get());
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
  }

  /**
   * Public and static, so a caller with a ready value can set one field and bypass the providers;
   * nothing is checked, so null is stored as given.
   */
  public static void injectSharedStorageUtils(GlobalSearchActivity instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  public static void injectSearchNavigationHandler(GlobalSearchActivity instance,
      SearchNavigationHandler searchNavigationHandler) {
    instance.searchNavigationHandler = searchNavigationHandler;
  }

  public static void injectAnalyticsWrapper(GlobalSearchActivity instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }
}
