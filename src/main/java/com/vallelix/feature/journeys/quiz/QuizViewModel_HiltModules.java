/*
 * Wraps two holders for QuizViewModel: an abstract binds method returns it as a ViewModel, and
 * provide returns a constant true.
 */
package com.vallelix.feature.journeys.quiz;

import androidx.lifecycle.ViewModel;

public final class QuizViewModel_HiltModules {

  private QuizViewModel_HiltModules() {
  }

  public abstract static class BindsModule {

    private BindsModule() {
    }

    public abstract ViewModel binds(QuizViewModel vm);
  }


  public static final class KeyModule {

    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
