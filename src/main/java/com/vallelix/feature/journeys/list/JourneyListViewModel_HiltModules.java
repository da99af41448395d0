/*
 * Wraps two holders for JourneyListViewModel: one abstract method returns it as a ViewModel, and a
 * static provide method yields a constant true.
 */
package com.vallelix.feature.journeys.list;

import androidx.lifecycle.ViewModel;

public final class JourneyListViewModel_HiltModules {

  private JourneyListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {

    private BindsModule() {
    }

    public abstract ViewModel binds(JourneyListViewModel vm);
  }


  public static final class KeyModule {

    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
