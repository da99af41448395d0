/*
 * Pairs two holders for TermsOfUseViewModel, both with private constructors. KeyModule.provide()
 * always returns true, and BindsModule declares the view model bound as a ViewModel.
 */
package com.vallelix.feature.legaldocuments;

import androidx.lifecycle.ViewModel;

public final class TermsOfUseViewModel_HiltModules {
  private TermsOfUseViewModel_HiltModules() {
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

    public abstract ViewModel binds(TermsOfUseViewModel vm);
  }
}
