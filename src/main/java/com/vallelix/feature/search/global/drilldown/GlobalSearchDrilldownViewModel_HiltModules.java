/*
 * For GlobalSearchDrilldownViewModel, holds a KeyModule whose provide always returns true and an
 * abstract BindsModule whose binds exposes the view model as a ViewModel.
 */
package com.vallelix.feature.search.global.drilldown;

import androidx.lifecycle.ViewModel;

public final class GlobalSearchDrilldownViewModel_HiltModules {
  private GlobalSearchDrilldownViewModel_HiltModules() {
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

    public abstract ViewModel binds(GlobalSearchDrilldownViewModel vm);
  }
}
