/*
 * Groups two Hilt modules for GroupSelectionViewModel, neither of which can be instantiated.
 * KeyModule's provide always returns true, and BindsModule binds the view model as a ViewModel.
 */
package com.vallelix.feature.groupselection;

import androidx.lifecycle.ViewModel;

public final class GroupSelectionViewModel_HiltModules {
  private GroupSelectionViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(GroupSelectionViewModel vm);
  }
}
