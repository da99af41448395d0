/*
 * Sets the shared storage field on a GroupSelectionFragment from a Dagger provider. The
 * constructor or create keeps the provider, and injectMembers draws a value on each call and hands
 * it to the static injectSharedStorageUtils.
 */
package com.vallelix.feature.groupselection;

import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupSelectionFragment_MembersInjector implements MembersInjector<GroupSelectionFragment> {
  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public GroupSelectionFragment_MembersInjector(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  public static MembersInjector<GroupSelectionFragment> create(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new GroupSelectionFragment_MembersInjector(sharedStorageUtilsProvider);
  }

  @Override
  public void injectMembers(GroupSelectionFragment instance) {
    // A new provider lookup happens on every injection, not once at construction.
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
  }

  public static void injectSharedStorageUtils(GroupSelectionFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    // This is a direct field write, so the fragment's field cannot be private.
    instance.sharedStorageUtils = sharedStorageUtils;
  }
}
