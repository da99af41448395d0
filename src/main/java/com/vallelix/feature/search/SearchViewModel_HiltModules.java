/*
 * For SearchViewModel, pairs a KeyModule whose provide always returns true with an abstract
 * BindsModule exposing it as a ViewModel.
 */
package com.vallelix.feature.search;

import androidx.lifecycle.ViewModel;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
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

    public abstract ViewModel binds(SearchViewModel vm);
  }
}
