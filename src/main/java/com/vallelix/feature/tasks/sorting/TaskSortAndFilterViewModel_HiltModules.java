/*
 * Exposes TaskSortAndFilterViewModel under the ViewModel supertype through BindsModule.binds,
 * while KeyModule.provide returns the constant true; neither holder class can be instantiated from
 * outside.
 */
package com.vallelix.feature.tasks.sorting;

import androidx.lifecycle.ViewModel;

public final class TaskSortAndFilterViewModel_HiltModules {
  private TaskSortAndFilterViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TaskSortAndFilterViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
