/*
 * Fills a MoreMenuNavigationActivity's shared storage helper and analytics wrapper from two
 * Providers held since construction. injectMembers takes one instance from each provider per call
 * and routes it through a public static setter. The setters can be called directly to assign
 * either field alone.
 */
package com.vallelix.feature.moremenu.navigation;

import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreMenuNavigationActivity_MembersInjector implements MembersInjector<MoreMenuNavigationActivity> {
  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  public MoreMenuNavigationActivity_MembersInjector(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
  }

  public static MembersInjector<MoreMenuNavigationActivity> create(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    // The arguments keep the constructor's order: the storage provider first, then the analytics
    // provider.
    return new MoreMenuNavigationActivity_MembersInjector(sharedStorageUtilsProvider, analyticsWrapperProvider);
  }

  @Override
  public void injectMembers(MoreMenuNavigationActivity instance) {
    // Storage is assigned before analytics, so a throwing analytics provider leaves only the
    // storage helper set.
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
  }

  public static void injectSharedStorageUtils(MoreMenuNavigationActivity instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  public static void injectAnalyticsWrapper(MoreMenuNavigationActivity instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }
}
