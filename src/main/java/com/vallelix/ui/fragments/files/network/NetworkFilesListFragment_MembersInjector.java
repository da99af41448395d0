/*
 * Fills the three injected fields of NetworkFilesListFragment by assigning directly to its
 * package-private fields, which only works from the same package. injectMembers takes one value
 * from each provider and applies them in a fixed order. The static inject methods set one field
 * from a value the caller already holds.
 */
package com.vallelix.ui.fragments.files.network;

import androidx.lifecycle.ViewModelProvider;

import com.vallelix.storage.IDBHandler;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkFilesListFragment_MembersInjector implements MembersInjector<NetworkFilesListFragment> {
  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelsFactoryProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  public NetworkFilesListFragment_MembersInjector(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.viewModelsFactoryProvider = viewModelsFactoryProvider;
    this.dbHandlerProvider = dbHandlerProvider;
  }

  public static MembersInjector<NetworkFilesListFragment> create(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelsFactoryProvider,
      Provider<IDBHandler> dbHandlerProvider) {
    return new NetworkFilesListFragment_MembersInjector(sharedStorageUtilsProvider, viewModelsFactoryProvider, dbHandlerProvider);
  }

  // Each call queries the providers again and overwrites all three fields, so calling it twice
  // replaces the earlier values.
  @Override
  public void injectMembers(NetworkFilesListFragment instance) {
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
    injectViewModelsFactory(instance, viewModelsFactoryProvider.get());
    injectDbHandler(instance, dbHandlerProvider.get());
  }

  // The target field is package-private, which is what lets this static helper assign it directly.
  public static void injectSharedStorageUtils(NetworkFilesListFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }

  public static void injectViewModelsFactory(NetworkFilesListFragment instance,
      ViewModelProvider.Factory viewModelsFactory) {
    instance.viewModelsFactory = viewModelsFactory;
  }

  public static void injectDbHandler(NetworkFilesListFragment instance, IDBHandler dbHandler) {
    instance.dbHandler = dbHandler;
  }
}
