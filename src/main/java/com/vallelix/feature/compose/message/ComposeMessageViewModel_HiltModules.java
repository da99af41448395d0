/*
 * Groups two holders for ComposeMessageViewModel: BindsModule declares binding it as a ViewModel,
 * and KeyModule.provide always returns true. Private constructors block instantiation of all three
 * classes.
 */
package com.vallelix.feature.compose.message;

import androidx.lifecycle.ViewModel;

public final class ComposeMessageViewModel_HiltModules {
  private ComposeMessageViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ComposeMessageViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
