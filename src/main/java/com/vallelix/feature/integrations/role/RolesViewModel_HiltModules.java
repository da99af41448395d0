/*
 * Bundles two nested holders for RolesViewModel: an abstract method exposes it as a plain
 * ViewModel, and a static provide method always returns true.
 */
package com.vallelix.feature.integrations.role;

import androidx.lifecycle.ViewModel;

public final class RolesViewModel_HiltModules {

  private RolesViewModel_HiltModules() {
  }

  public abstract static class BindsModule {

    private BindsModule() {
    }

    public abstract ViewModel binds(RolesViewModel vm);
  }


  public static final class KeyModule {

    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
