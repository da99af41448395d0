/*
 * Pairs two holders for JourneyBannerViewModel: BindsModule types it as ViewModel through an
 * abstract method, while KeyModule's provide returns a constant true.
 */
package com.vallelix.feature.journeys;

import androidx.lifecycle.ViewModel;

public final class JourneyBannerViewModel_HiltModules {

  private JourneyBannerViewModel_HiltModules() {
  }

  public abstract static class BindsModule {

    private BindsModule() {
    }

    public abstract ViewModel binds(JourneyBannerViewModel vm);
  }


  public static final class KeyModule {

    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
