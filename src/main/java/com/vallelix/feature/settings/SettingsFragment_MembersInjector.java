/*
 * Supplies a SettingsFragment with shared storage utilities, a network use case and a
 * feature-toggle repository. Providers passed to the constructor or to create are stored. Each
 * injectMembers call then draws one value per provider and writes it straight into the matching
 * fragment field through a static setter.
 */
package com.vallelix.feature.settings;

import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.usecase.GetNetworkUseCase;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<GetNetworkUseCase> getNetworkUseCaseProvider;

  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  public SettingsFragment_MembersInjector(Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider) {
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.getNetworkUseCaseProvider = getNetworkUseCaseProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider) {
    return new SettingsFragment_MembersInjector(sharedStorageUtilsProvider, getNetworkUseCaseProvider, featureToggleRepositoryProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The order is shared storage, then the network use case, then feature toggles. A failure in
    // one get() leaves the later fields unassigned, and a null instance fails only after the first
    // get() has run.
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    injectGetNetworkUseCase(instance, getNetworkUseCaseProvider.get());
    injectFeatureToggleRepository(instance, featureToggleRepositoryProvider.get());
  }

  public static void injectSharedStorageUtils(SettingsFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    // Direct field writes require these fields to be at least package-visible. The setters store
    // whatever they are given, null included.
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  public static void injectGetNetworkUseCase(SettingsFragment instance,
      GetNetworkUseCase getNetworkUseCase) {
    instance.getNetworkUseCase = getNetworkUseCase;
  }

  public static void injectFeatureToggleRepository(SettingsFragment instance,
      FeatureToggleRepository featureToggleRepository) {
    instance.featureToggleRepository = featureToggleRepository;
  }
}
