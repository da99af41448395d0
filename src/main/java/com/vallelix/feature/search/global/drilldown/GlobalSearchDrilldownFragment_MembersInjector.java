/*
 * Supplies a GlobalSearchDrilldownFragment with shared storage utilities and an analytics wrapper
 * through Dagger's MembersInjector. create builds an injector around two providers. injectMembers
 * fetches from both and passes the results to static setters that assign the fields.
 */
package com.vallelix.feature.search.global.drilldown;

import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobalSearchDrilldownFragment_MembersInjector implements MembersInjector<GlobalSearchDrilldownFragment> {
  /**
   * Providers are stored instead of values, so each injected fragment gets whatever get returns at
   * that moment.
   */
  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  public GlobalSearchDrilldownFragment_MembersInjector(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
  }

  public static MembersInjector<GlobalSearchDrilldownFragment> create(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    return new GlobalSearchDrilldownFragment_MembersInjector(sharedStorageUtilsProvider, analyticsWrapperProvider);
  }

  @Override
  public void injectMembers(GlobalSearchDrilldownFragment instance) {
    // Storage is set before analytics; if its provider throws, analyticsWrapper is left unset.
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
  }

  /**
   * Assigns without checks, so a null argument simply clears the field.
   */
  public static void injectSharedStorageUtils(GlobalSearchDrilldownFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  public static void injectAnalyticsWrapper(GlobalSearchDrilldownFragment instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }
}
