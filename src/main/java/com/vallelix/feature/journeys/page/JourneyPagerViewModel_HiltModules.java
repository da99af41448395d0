/*
 * Bundles two holders for JourneyPagerViewModel: an abstract method exposes it as a ViewModel,
 * while a static provide method returns a constant true.
 */
package com.vallelix.feature.journeys.page;

import androidx.lifecycle.ViewModel;

public final class JourneyPagerViewModel_HiltModules {

  private JourneyPagerViewModel_HiltModules() {
  }

  public abstract static class BindsModule {

    private BindsModule() {
    }

    public abstract ViewModel binds(JourneyPagerViewModel vm);
  }


  public static final class KeyModule {

    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
