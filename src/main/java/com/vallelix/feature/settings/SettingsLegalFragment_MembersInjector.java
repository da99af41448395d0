/*
 * Injects a SettingsLegalFragment with a GetNetworkUseCase and SharedStorageUtils, each obtained
 * from a stored javax.inject Provider at the time injectMembers runs. The static setters assign
 * the fragment's fields directly and can be called alone to set one field.
 */
package com.vallelix.feature.settings;

import com.vallelix.usecase.GetNetworkUseCase;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsLegalFragment_MembersInjector implements MembersInjector<SettingsLegalFragment> {
  private final Provider<GetNetworkUseCase> getNetworkUseCaseProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public SettingsLegalFragment_MembersInjector(
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.getNetworkUseCaseProvider = getNetworkUseCaseProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  public static MembersInjector<SettingsLegalFragment> create(
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new SettingsLegalFragment_MembersInjector(getNetworkUseCaseProvider, sharedStorageUtilsProvider);
  }

  @Override
  public void injectMembers(SettingsLegalFragment instance) {
    // The network use case is fetched and assigned before shared storage. If its provider throws,
    // sharedStorageUtils is left untouched.
    injectGetNetworkUseCase(instance, getNetworkUseCaseProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
  }

  public static void injectGetNetworkUseCase(SettingsLegalFragment instance,
      GetNetworkUseCase getNetworkUseCase) {
    // Field assignment needs the fragment field to be non-private and reachable from this package.
    instance.getNetworkUseCase = getNetworkUseCase;
  }

  public static void injectSharedStorageUtils(SettingsLegalFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }
}
