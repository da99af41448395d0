/*
 * Holds two nested types for JourneyCenterViewModel: an abstract binds method that returns it
 * typed as ViewModel, and a provide method fixed at true.
 */
package com.vallelix.feature.journeys.center;

import androidx.lifecycle.ViewModel;

public final class JourneyCenterViewModel_HiltModules {

  private JourneyCenterViewModel_HiltModules() {
  }

  public abstract static class BindsModule {

    private BindsModule() {
    }

    public abstract ViewModel binds(JourneyCenterViewModel vm);
  }


  public static final class KeyModule {

    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
