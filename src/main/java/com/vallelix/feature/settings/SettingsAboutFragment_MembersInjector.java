/*
 * Populates six dependency fields of a SettingsAboutFragment: the environment, two feature-toggle
 * repositories, a network repository, a user repository and shared storage utilities. The
 * constructor stores one javax.inject Provider per field. injectMembers later asks each provider
 * for a value and passes it to the matching static setter, which writes the fragment field
 * directly. Because the setters assign fields rather than call methods, those fields must stay
 * visible to this package, and renaming one means changing its setter here.
 */
package com.vallelix.feature.settings;

import com.vallelix.Environment;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.storage.repository.featuretoggle.LocalFeatureToggleRepository;
import com.vallelix.storage.repository.network.NetworkRepositoryRx;
import com.vallelix.storage.repository.user.UserRepository;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsAboutFragment_MembersInjector implements MembersInjector<SettingsAboutFragment> {
  /**
   * Each provider is kept rather than its value, so every injectMembers call asks for a new get().
   * Whether that yields a new or a shared object depends on how the binding is scoped.
   */
  private final Provider<Environment> environmentProvider;

  private final Provider<LocalFeatureToggleRepository> localFeatureToggleRepositoryProvider;

  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  private final Provider<NetworkRepositoryRx> networkRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public SettingsAboutFragment_MembersInjector(Provider<Environment> environmentProvider,
      Provider<LocalFeatureToggleRepository> localFeatureToggleRepositoryProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<NetworkRepositoryRx> networkRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.environmentProvider = environmentProvider;
    this.localFeatureToggleRepositoryProvider = localFeatureToggleRepositoryProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order. Provider
   * types are invariant, so passing a Provider of LocalFeatureToggleRepository in the
   * FeatureToggleRepository slot, or any other mismatch, fails to compile.
   */
  public static MembersInjector<SettingsAboutFragment> create(
      Provider<Environment> environmentProvider,
      Provider<LocalFeatureToggleRepository> localFeatureToggleRepositoryProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<NetworkRepositoryRx> networkRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new SettingsAboutFragment_MembersInjector(environmentProvider, localFeatureToggleRepositoryProvider, featureToggleRepositoryProvider, networkRepositoryProvider, userRepositoryProvider, sharedStorageUtilsProvider);
  }

  @Override
  public void injectMembers(SettingsAboutFragment instance) {
    // Values are fetched and assigned one at a time in this order. If a provider throws, the
    // fields after it are not assigned. A null instance throws NullPointerException after
    // environmentProvider.get() has already run.
    injectEnvironment(instance, environmentProvider.get());
    injectLocalFeatureToggleRepository(instance, localFeatureToggleRepositoryProvider.get());
    injectFeatureToggleRepository(instance, featureToggleRepositoryProvider.get());
    injectNetworkRepository(instance, networkRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
  }

  public static void injectEnvironment(SettingsAboutFragment instance, Environment environment) {
    // Can be called on its own to set just this field. There is no null check, so a null
    // environment is stored as is.
    instance.environment = environment;
  }

  public static void injectLocalFeatureToggleRepository(SettingsAboutFragment instance,
      LocalFeatureToggleRepository localFeatureToggleRepository) {
    instance.localFeatureToggleRepository = localFeatureToggleRepository;
  }

  public static void injectFeatureToggleRepository(SettingsAboutFragment instance,
      FeatureToggleRepository featureToggleRepository) {
    instance.featureToggleRepository = featureToggleRepository;
  }

  public static void injectNetworkRepository(SettingsAboutFragment instance,
      NetworkRepositoryRx networkRepository) {
    instance.networkRepository = networkRepository;
  }

  public static void injectUserRepository(SettingsAboutFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectSharedStorageUtils(SettingsAboutFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }
}
