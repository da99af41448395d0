/*
 * Holds two nested classes for GlobalSearchResultsViewModel. KeyModule.provide always returns
 * true, and BindsModule declares an abstract binds method that exposes the view model as an
 * androidx ViewModel.
 */
package com.vallelix.feature.search.global.results;

import androidx.lifecycle.ViewModel;

public final class GlobalSearchResultsViewModel_HiltModules {
  private GlobalSearchResultsViewModel_HiltModules() {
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

    public abstract ViewModel binds(GlobalSearchResultsViewModel vm);
  }
}
