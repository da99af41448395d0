/*
 * For PollDetailViewModel, groups a KeyModule whose provide always returns true with an abstract
 * BindsModule binding the view model as ViewModel.
 */
package com.vallelix.feature.poll;

import androidx.lifecycle.ViewModel;

public final class PollDetailViewModel_HiltModules {
  private PollDetailViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PollDetailViewModel vm);
  }
}
