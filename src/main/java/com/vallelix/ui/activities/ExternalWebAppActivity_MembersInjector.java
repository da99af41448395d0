/*
 * Fills three fields of ExternalWebAppActivity for Dagger: getNetworkUseCase, analyticsWrapper and
 * sharedStorageUtils. create passes its three providers straight to the constructor. injectMembers
 * asks each provider for a value in that order and hands it to the matching static setter, which
 * writes the activity's field directly.
 */
package com.vallelix.ui.activities;

import com.vallelix.usecase.GetNetworkUseCase;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ExternalWebAppActivity_MembersInjector implements MembersInjector<ExternalWebAppActivity> {
  private final Provider<GetNetworkUseCase> getNetworkUseCaseProvider;

  private final Provider<AnalyticsWrapper> analyticsWrapperProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  // The three providers are held for the injector's lifetime and are read only when injectMembers
  // runs, not at construction.
  public ExternalWebAppActivity_MembersInjector(
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.getNetworkUseCaseProvider = getNetworkUseCaseProvider;
    this.analyticsWrapperProvider = analyticsWrapperProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  public static MembersInjector<ExternalWebAppActivity> create(
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider,
      Provider<AnalyticsWrapper> analyticsWrapperProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new ExternalWebAppActivity_MembersInjector(getNetworkUseCaseProvider, analyticsWrapperProvider, sharedStorageUtilsProvider);
  }

  @Override
  public void injectMembers(ExternalWebAppActivity instance) {
    // Each provider's get() happens once per field per injection. If one throws, the fields after
    // it in this sequence stay unset while the earlier ones are already assigned.
    injectGetNetworkUseCase(instance, getNetworkUseCaseProvider.get());
    injectAnalyticsWrapper(instance, analyticsWrapperProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
  }

  // Each static setter can be called on its own with a ready value. It does a plain field write,
  // so the field must stay non-private and visible within this package.
  @InjectedFieldSignature("com.vallelix.ui.activities.ExternalWebAppActivity.getNetworkUseCase")
  public static void injectGetNetworkUseCase(ExternalWebAppActivity instance,
      GetNetworkUseCase getNetworkUseCase) {
    instance.getNetworkUseCase = getNetworkUseCase;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.ExternalWebAppActivity.analyticsWrapper")
  public static void injectAnalyticsWrapper(ExternalWebAppActivity instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }

  @InjectedFieldSignature("com.vallelix.ui.activities.ExternalWebAppActivity.sharedStorageUtils")
  public static void injectSharedStorageUtils(ExternalWebAppActivity instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }
}
