/*
 * Fills the sharedStorageUtils and analyticsWrapper fields of a BirthdaysFragment from two
 * javax.inject Providers, acting as a Dagger MembersInjector. The constructor or create stores the
 * providers. injectMembers then asks each provider for a value and hands it to the matching static
 * method, which assigns the field directly, so both fields must be visible from this package.
 */
package com.vallelix.feature.birthdays;

import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BirthdaysFragment_MembersInjector implements MembersInjector<BirthdaysFragment> {
  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  public BirthdaysFragment_MembersInjector(Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
  }

  public static MembersInjector<BirthdaysFragment> create(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider) {
    return new BirthdaysFragment_MembersInjector(sharedStorageUtilsProvider, analyticsWrapperProvider);
  }

  @Override
  public void injectMembers(BirthdaysFragment instance) {
    // Values are fetched on every call, so whether two fragments share an object depends on how
    // each Provider is bound. If the first get throws, the second field stays unset.
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
  }

  // Static, so one field can be set from a value passed in directly, without using the stored
  // providers.
  public static void injectSharedStorageUtils(BirthdaysFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  public static void injectAnalyticsWrapper(BirthdaysFragment instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }
}
