/*
 * Groups two Hilt modules for FilesListViewModel, neither of which can be instantiated.
 * KeyModule's provide always returns true, and BindsModule binds the view model as a ViewModel.
 */
package com.vallelix.feature.file.list;

import androidx.lifecycle.ViewModel;

public final class FilesListViewModel_HiltModules {
  private FilesListViewModel_HiltModules() {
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

    public abstract ViewModel binds(FilesListViewModel vm);
  }
}
