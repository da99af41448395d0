/*
 * Groups two nested holders tied to TaskDetailViewModel: an abstract binding of it to ViewModel,
 * and a provide method that always returns true.
 */
package com.vallelix.feature.tasks.detail;

import androidx.lifecycle.ViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TaskDetailViewModel_HiltModules {
  // Private, so the outer class is never instantiated.
  private TaskDetailViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body; it only declares TaskDetailViewModel as a ViewModel.
     */
    public abstract ViewModel binds(TaskDetailViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
