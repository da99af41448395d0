/*
 * Holds two non-instantiable nested types: KeyModule, whose provide always returns true, and
 * BindsModule, whose abstract binds exposes a FragmentBridgeViewModel as a ViewModel.
 */
package com.vallelix.viewmodel;

import androidx.lifecycle.ViewModel;

public final class FragmentBridgeViewModel_HiltModules {
  private FragmentBridgeViewModel_HiltModules() {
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

    public abstract ViewModel binds(FragmentBridgeViewModel vm);
  }
}
