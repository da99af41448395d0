/*
 * Fills the sharedStorageUtils field of a TaskAssigneesListFragment through Dagger's
 * MembersInjector contract. A Provider is kept from the constructor or create, and each
 * injectMembers call asks it for a value and hands that value to the static setter, which assigns
 * the field.
 */
package com.vallelix.feature.tasks.assignees;

import com.vallelix.util.SharedStorageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TaskAssigneesListFragment_MembersInjector implements MembersInjector<TaskAssigneesListFragment> {
  // Source of the SharedStorageUtils value; it is queried only when injectMembers runs.
  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public TaskAssigneesListFragment_MembersInjector(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  public static MembersInjector<TaskAssigneesListFragment> create(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new TaskAssigneesListFragment_MembersInjector(sharedStorageUtilsProvider);
  }

  @Override
  public void injectMembers(TaskAssigneesListFragment instance) {
    // A fresh get per call, so injecting the same fragment twice may replace the field with a
    // different instance if the provider is unscoped.
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
  }

  public static void injectSharedStorageUtils(TaskAssigneesListFragment instance,
      SharedStorageUtils sharedStorageUtils) {
    // Direct assignment needs package or wider access on the field; null is written as given.
    instance.sharedStorageUtils = sharedStorageUtils;
  }
}
