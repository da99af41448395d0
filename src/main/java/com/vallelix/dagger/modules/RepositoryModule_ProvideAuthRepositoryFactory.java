/*
 * Supplies an AuthRepository built by RepositoryModule from an AuthService, SharedStorageUtils and
 * a BuildConfigWrapper. Construction, directly or through create(), only stores the module and
 * three providers. get() resolves each provider once per call and passes the values to the static
 * provideAuthRepository, which invokes the module and checks the result for null. Nothing is
 * memoized, so repeated get() calls reach the module each time.
 */
package com.vallelix.dagger.modules;

import com.vallelix.api.webservice.AuthService;
import com.vallelix.storage.repository.auth.AuthRepository;
import com.vallelix.util.BuildConfigWrapper;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideAuthRepositoryFactory implements Provider<AuthRepository> {
  private final RepositoryModule module;

  private final javax.inject.Provider<AuthService> serviceProvider;

  private final javax.inject.Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final javax.inject.Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  public RepositoryModule_ProvideAuthRepositoryFactory(RepositoryModule module,
      javax.inject.Provider<AuthService> serviceProvider,
      javax.inject.Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      javax.inject.Provider<BuildConfigWrapper> buildConfigWrapperProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.buildConfigWrapperProvider = buildConfigWrapperProvider;
  }

  @Override
  public AuthRepository get() {
    // Providers are queried in argument order: service, shared storage, then build config. An
    // exception from any of them propagates, and the module is not called.
    return provideAuthRepository(module, serviceProvider.get(), sharedStorageUtilsProvider.get(), buildConfigWrapperProvider.get());
  }

  public static RepositoryModule_ProvideAuthRepositoryFactory create(RepositoryModule module,
      javax.inject.Provider<AuthService> serviceProvider,
      javax.inject.Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      javax.inject.Provider<BuildConfigWrapper> buildConfigWrapperProvider) {
    return new RepositoryModule_ProvideAuthRepositoryFactory(module, serviceProvider, sharedStorageUtilsProvider, buildConfigWrapperProvider);
  }

  public static AuthRepository provideAuthRepository(RepositoryModule module, AuthService service,
      SharedStorageUtils sharedStorageUtils, BuildConfigWrapper buildConfigWrapper) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideAuthRepository(service, sharedStorageUtils, buildConfigWrapper));
  }
}
