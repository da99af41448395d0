/*
 * Fills the three dependency fields of a TabbedGroupListFragment from Provider objects. The
 * constructor or create() stores one Provider per dependency. injectMembers then takes a value
 * from each with get() and passes it to the matching static setter, which writes straight into the
 * fragment's field, so those fields cannot be private. Each static setter can also be called on
 * its own to set a single field.
 */
package com.vallelix.ui.fragments;

import com.vallelix.storage.IDBHandler;
import com.vallelix.usecase.StringProvider;
import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabbedGroupListFragment_MembersInjector implements MembersInjector<TabbedGroupListFragment> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<IDBHandler> dbHandlerProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public TabbedGroupListFragment_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<IDBHandler> dbHandlerProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.stringProvider = stringProvider;
    this.dbHandlerProvider = dbHandlerProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  public static MembersInjector<TabbedGroupListFragment> create(
      Provider<StringProvider> stringProvider, Provider<IDBHandler> dbHandlerProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new TabbedGroupListFragment_MembersInjector(stringProvider, dbHandlerProvider, sharedStorageUtilsProvider);
  }

  @Override
  public void injectMembers(TabbedGroupListFragment instance) {
    // get() runs on every call to injectMembers, so whether the fragment receives a shared or a
    // fresh instance depends on the Provider passed in. The three fields are always written in
    // this order.
    injectStringProvider(instance, stringProvider.get());
    injectDbHandler(instance, dbHandlerProvider.get());
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
  }

  public static void injectStringProvider(TabbedGroupListFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectDbHandler(TabbedGroupListFragment instance, IDBHandler dbHandler) {
    instance.dbHandler = dbHandler;
  }

  public static void injectSharedStorageUtils(TabbedGroupListFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }
}
