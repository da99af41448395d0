/*
 * Holds KeyModule, whose provide always returns true, and abstract BindsModule, whose binds method
 * maps a FeaturedViewModelCo to the ViewModel type.
 */
package com.vallelix.viewmodel.featured;

import androidx.lifecycle.ViewModel;

public final class FeaturedViewModelCo_HiltModules {
  private FeaturedViewModelCo_HiltModules() {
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

    public abstract ViewModel binds(FeaturedViewModelCo vm);
  }
}
