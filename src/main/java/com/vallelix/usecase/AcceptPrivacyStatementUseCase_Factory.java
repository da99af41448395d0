/*
 * Creates AcceptPrivacyStatementUseCase objects for Dagger from three providers. get() resolves
 * the network repository, database handler and storage utility providers and passes them to
 * newInstance, which calls the constructor in the same order.
 */
package com.vallelix.usecase;

import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.network.NetworkRepository;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptPrivacyStatementUseCase_Factory implements Factory<AcceptPrivacyStatementUseCase> {
  private final Provider<NetworkRepository> networkRepositoryProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public AcceptPrivacyStatementUseCase_Factory(
      Provider<NetworkRepository> networkRepositoryProvider,
      Provider<IDBHandler> dbHandlerProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  @Override
  public AcceptPrivacyStatementUseCase get() {
    // Nothing is cached here: each call asks all three providers again, so whether the
    // dependencies are shared depends only on how those providers are scoped.
    return newInstance(networkRepositoryProvider.get(), dbHandlerProvider.get(), sharedStorageUtilsProvider.get());
  }

  /**
   * Static entry that only wraps the providers; none are resolved until get() runs.
   */
  public static AcceptPrivacyStatementUseCase_Factory create(
      Provider<NetworkRepository> networkRepositoryProvider, Provider<IDBHandler> dbHandlerProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new AcceptPrivacyStatementUseCase_Factory(networkRepositoryProvider, dbHandlerProvider, sharedStorageUtilsProvider);
  }

  /**
   * Argument order must match the use case constructor.
   */
  public static AcceptPrivacyStatementUseCase newInstance(NetworkRepository networkRepository,
      IDBHandler dbHandler, SharedStorageUtils sharedStorageUtils) {
    return new AcceptPrivacyStatementUseCase(networkRepository, dbHandler, sharedStorageUtils);
  }
}
