/*
 * Pairs two holders for MoreMenuViewModel, both with private constructors. KeyModule.provide()
 * always returns true, and BindsModule declares the view model bound as a ViewModel.
 */
package com.vallelix.feature.moremenu;

import androidx.lifecycle.ViewModel;

public final class MoreMenuViewModel_HiltModules {
  private MoreMenuViewModel_HiltModules() {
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

    public abstract ViewModel binds(MoreMenuViewModel vm);
  }
}
