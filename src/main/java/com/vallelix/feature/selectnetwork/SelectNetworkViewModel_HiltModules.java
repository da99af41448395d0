/*
 * Groups two holders for SelectNetworkViewModel. KeyModule.provide returns true unconditionally,
 * and the abstract BindsModule.binds takes the view model and yields it typed as an androidx
 * ViewModel.
 */
package com.vallelix.feature.selectnetwork;

import androidx.lifecycle.ViewModel;

public final class SelectNetworkViewModel_HiltModules {
  private SelectNetworkViewModel_HiltModules() {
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

    public abstract ViewModel binds(SelectNetworkViewModel vm);
  }
}
