/*
 * Groups two nested holders tied to TaskAssigneesListViewModel, one declaring an abstract binding
 * to ViewModel and one whose provide always returns true.
 */
package com.vallelix.feature.tasks.assignees;

import androidx.lifecycle.ViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TaskAssigneesListViewModel_HiltModules {
  // Private so the holder itself is never instantiated.
  private TaskAssigneesListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body; it only states that a TaskAssigneesListViewModel can stand as a ViewModel.
     */
    public abstract ViewModel binds(TaskAssigneesListViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
