/*
 * Fills the shared storage and database handler fields of a NetworkFilesListFragment from two
 * Dagger providers. injectMembers draws one value from each provider per call and writes them
 * through the static setters, storage first. Both fields must be set before the fragment's
 * onViewCreated runs, because it reads both.
 */
package com.vallelix.feature.file.list;

import com.vallelix.storage.IDBHandler;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkFilesListFragment_MembersInjector implements MembersInjector<NetworkFilesListFragment> {
  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  public NetworkFilesListFragment_MembersInjector(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  public static MembersInjector<NetworkFilesListFragment> create(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    return new NetworkFilesListFragment_MembersInjector(sharedStorageUtilsProvider, dbHandlerProvider);
  }

  @Override
  public void injectMembers(NetworkFilesListFragment instance) {
    // Each provider is asked again on every injection rather than once at construction.
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    injectDbHandler(instance, dbHandlerProvider.get());
  }

  public static void injectSharedStorageUtils(NetworkFilesListFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    // Both setters write fields directly, so those fields cannot be private.
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  public static void injectDbHandler(NetworkFilesListFragment instance, IDBHandler dbHandler) {
    instance.dbHandler = dbHandler;
  }
}
