/*
 * Fills the sharedStorageUtils field of a TaskAssigneesListActivity through Dagger's
 * MembersInjector contract. The constructor or create stores a Provider, and each call to
 * injectMembers takes one value from it and passes it to the static setter, which writes the field
 * directly.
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
public final class TaskAssigneesListActivity_MembersInjector implements MembersInjector<TaskAssigneesListActivity> {
  // Holds the source of the SharedStorageUtils value; it is read once per injectMembers call,
  // never at construction.
  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  public TaskAssigneesListActivity_MembersInjector(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
  }

  public static MembersInjector<TaskAssigneesListActivity> create(
      Provider<SharedStorageUtils> sharedStorageUtilsProvider) {
    return new TaskAssigneesListActivity_MembersInjector(sharedStorageUtilsProvider);
  }

  @Override
  public void injectMembers(TaskAssigneesListActivity instance) {
    // Calls get on every injection, so whether two activities share one SharedStorageUtils depends
    // on the provider's scope, not on this class.
    injectSharedStorageUtils(instance, sharedStorageUtilsProvider.get());
  }

  public static void injectSharedStorageUtils(TaskAssigneesListActivity instance,
      SharedStorageUtils sharedStorageUtils) {
    // A plain field write, so the target field cannot be private; a null argument is stored
    // without a check.
    instance.sharedStorageUtils = sharedStorageUtils;
  }
}
