/*
 * Supplies a NetworkRepository that RepositoryModule builds from seven dependencies: the
 * VallelixService, an IDBHandler, Android SharedPreferences, a FeatureAnnouncementRepository, a
 * FeatureToggleRepository, a FeatureToggleRepositoryCo and SharedStorageUtils. The constructor and
 * create() take the module and one provider per dependency, and they only store them. get()
 * resolves all seven providers and passes the values, in constructor order, to the static
 * provideNetworkRepository, which calls the module and rejects a null result. The static method
 * can also be called directly when the arguments are already built.
 */
package com.vallelix.dagger.modules;

import android.content.SharedPreferences;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.FeatureAnnouncementRepository;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo;
import com.vallelix.storage.repository.network.NetworkRepository;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Keeps one final field per module argument plus the module itself. All are fixed at construction,
 * so the set of dependencies cannot change after the factory is built.
 */
public final class RepositoryModule_ProvideNetworkRepositoryFactory implements Provider<NetworkRepository> {
  private final RepositoryModule module;

  private final javax.inject.Provider<VallelixService> serviceProvider;

  private final javax.inject.Provider<IDBHandler> dbHandlerProvider;

  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  private final javax.inject.Provider<FeatureAnnouncementRepository> featureAnnouncementRepositoryProvider;

  /**
   * The FeatureToggleRepository and the FeatureToggleRepositoryCo each come through their own
   * provider, and both are passed to the module.
   */
  private final javax.inject.Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  private final javax.inject.Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider;

  private final javax.inject.Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public RepositoryModule_ProvideNetworkRepositoryFactory(RepositoryModule module,
      javax.inject.Provider<VallelixService> serviceProvider,
      javax.inject.Provider<IDBHandler> dbHandlerProvider,
      javax.inject.Provider<SharedPreferences> preferencesProvider,
      javax.inject.Provider<FeatureAnnouncementRepository> featureAnnouncementRepositoryProvider,
      javax.inject.Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      javax.inject.Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider,
      javax.inject.Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureAnnouncementRepositoryProvider = featureAnnouncementRepositoryProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.featureToggleRepositoryCoProvider = featureToggleRepositoryCoProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  @Override
  public NetworkRepository get() {
    // Providers are resolved left to right in the listed order. If any throws, the later ones are
    // not asked and the module is never called. No result is stored, so every call builds through
    // the module again.
    return provideNetworkRepository(module, serviceProvider.get(), dbHandlerProvider.get(), preferencesProvider.get(), featureAnnouncementRepositoryProvider.get(), featureToggleRepositoryProvider.get(), featureToggleRepositoryCoProvider.get(), sharedStorageUtilsProvider.get());
  }

  public static RepositoryModule_ProvideNetworkRepositoryFactory create(RepositoryModule module,
      javax.inject.Provider<VallelixService> serviceProvider,
      javax.inject.Provider<IDBHandler> dbHandlerProvider,
      javax.inject.Provider<SharedPreferences> preferencesProvider,
      javax.inject.Provider<FeatureAnnouncementRepository> featureAnnouncementRepositoryProvider,
      javax.inject.Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      javax.inject.Provider<FeatureToggleRepositoryCo> featureToggleRepositoryCoProvider,
      javax.inject.Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    // Equivalent to calling the constructor with the same eight arguments.
    return new RepositoryModule_ProvideNetworkRepositoryFactory(module, serviceProvider, dbHandlerProvider, preferencesProvider, featureAnnouncementRepositoryProvider, featureToggleRepositoryProvider, featureToggleRepositoryCoProvider, sharedStorageUtilsProvider);
  }

  public static NetworkRepository provideNetworkRepository(RepositoryModule module,
      VallelixService service, IDBHandler dbHandler, SharedPreferences preferences,
      FeatureAnnouncementRepository featureAnnouncementRepository,
      FeatureToggleRepository featureToggleRepository,
      FeatureToggleRepositoryCo featureToggleRepositoryCo,
      SharedStorageUtils sharedStorageUtils) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never yields null.
    return Preconditions.checkNotNullFromProvides(module.provideNetworkRepository(service, dbHandler, preferences, featureAnnouncementRepository, featureToggleRepository, featureToggleRepositoryCo, sharedStorageUtils));
  }
}
