/*
 * Holds two nested types for JourneyOverviewViewModel: BindsModule's abstract binds returns it
 * typed as ViewModel, and KeyModule.provide always answers true.
 */
package com.vallelix.feature.journeys.overview;

import androidx.lifecycle.ViewModel;

public final class JourneyOverviewViewModel_HiltModules {

  private JourneyOverviewViewModel_HiltModules() {
  }

  public abstract static class BindsModule {

    private BindsModule() {
    }

    public abstract ViewModel binds(JourneyOverviewViewModel vm);
  }


  public static final class KeyModule {

    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
