/*
 * Sets a PeopleListFragment's sharedStorageUtils field through Dagger's MembersInjector: create
 * wraps a provider in a new injector, and each injectMembers call fetches a value and passes it to
 * the static setter.
 */
package com.vallelix.feature.people.peoplelist;

import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeopleListFragment_MembersInjector implements MembersInjector<PeopleListFragment> {
  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public PeopleListFragment_MembersInjector(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  public static MembersInjector<PeopleListFragment> create(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new PeopleListFragment_MembersInjector(sharedStorageUtilsProvider);
  }

  @Override
  public void injectMembers(PeopleListFragment instance) {
    // Provider.get runs on every call, so fragments share one object only if the provider returns
    // the same one.
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
  }

  public static void injectSharedStorageUtils(PeopleListFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    instance.sharedStorageUtils = sharedStorageUtils;
  }
}
