/*
 * Groups two holders for BirthdaysViewModel: BindsModule declares binding it as a ViewModel, and
 * KeyModule.provide always returns true. Private constructors block instantiation.
 */
package com.vallelix.feature.birthdays;

import androidx.lifecycle.ViewModel;

public final class BirthdaysViewModel_HiltModules {
  private BirthdaysViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BirthdaysViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
