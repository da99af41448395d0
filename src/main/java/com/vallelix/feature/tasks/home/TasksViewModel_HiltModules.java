/*
 * Pairs TasksViewModel with the ViewModel type: BindsModule.binds exposes it under that supertype,
 * and KeyModule.provide always returns true.
 */
package com.vallelix.feature.tasks.home;

import androidx.lifecycle.ViewModel;

public final class TasksViewModel_HiltModules {
  private TasksViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TasksViewModel vm);
  }
}
