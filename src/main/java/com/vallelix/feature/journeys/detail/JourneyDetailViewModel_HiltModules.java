/*
 * Groups two holders for JourneyDetailViewModel: BindsModule exposes it as a ViewModel via an
 * abstract method, and KeyModule.provide returns true on every call.
 */
package com.vallelix.feature.journeys.detail;

import androidx.lifecycle.ViewModel;

public final class JourneyDetailViewModel_HiltModules {

  private JourneyDetailViewModel_HiltModules() {
  }

  public abstract static class BindsModule {

    private BindsModule() {
    }

    public abstract ViewModel binds(JourneyDetailViewModel vm);
  }


  public static final class KeyModule {

    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
