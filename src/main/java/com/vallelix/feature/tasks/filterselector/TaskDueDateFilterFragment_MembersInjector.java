/*
 * Fills the stringProvider field of a TaskDueDateFilterFragment through Dagger's MembersInjector
 * contract. The stored Provider is asked for a value on each injectMembers call, and the static
 * setter writes that value straight into the field.
 */
package com.vallelix.feature.tasks.filterselector;

import com.vallelix.usecase.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TaskDueDateFilterFragment_MembersInjector implements MembersInjector<TaskDueDateFilterFragment> {
  // Read only during injectMembers, never when the injector is built.
  private final Provider<StringProvider> stringProvider;

  public TaskDueDateFilterFragment_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<TaskDueDateFilterFragment> create(
      Provider<StringProvider> stringProvider) {
    return new TaskDueDateFilterFragment_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(TaskDueDateFilterFragment instance) {
    // Calls get once per injection, so repeated calls may assign a new StringProvider, depending
    // on the provider's scope.
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectStringProvider(TaskDueDateFilterFragment instance,
      StringProvider stringProvider) {
    // Bare field write with no null check; the field needs package or wider access.
    instance.stringProvider = stringProvider;
  }
}
