/*
 * Holds KeyModule, whose provide always returns true, and abstract BindsModule, whose binds method
 * maps a GroupsListViewModel to the ViewModel type.
 */
package com.vallelix.viewmodel.groups;

import androidx.lifecycle.ViewModel;

public final class GroupsListViewModel_HiltModules {
  private GroupsListViewModel_HiltModules() {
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

    public abstract ViewModel binds(GroupsListViewModel vm);
  }
}
