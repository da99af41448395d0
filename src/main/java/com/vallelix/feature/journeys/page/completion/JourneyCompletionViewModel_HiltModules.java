/*
 * Groups two nested holders for JourneyCompletionViewModel: BindsModule's abstract binds types it
 * as a ViewModel, and KeyModule.provide always returns true.
 */
package com.vallelix.feature.journeys.page.completion;

import androidx.lifecycle.ViewModel;

public final class JourneyCompletionViewModel_HiltModules {

  private JourneyCompletionViewModel_HiltModules() {
  }

  public abstract static class BindsModule {

    private BindsModule() {
    }

    public abstract ViewModel binds(JourneyCompletionViewModel vm);
  }


  public static final class KeyModule {

    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
