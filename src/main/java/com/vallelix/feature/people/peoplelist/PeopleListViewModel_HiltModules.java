/*
 * For PeopleListViewModel, holds a KeyModule whose provide always returns true and an abstract
 * BindsModule exposing the view model as a ViewModel.
 */
package com.vallelix.feature.people.peoplelist;

import androidx.lifecycle.ViewModel;

public final class PeopleListViewModel_HiltModules {
  private PeopleListViewModel_HiltModules() {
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

    public abstract ViewModel binds(PeopleListViewModel vm);
  }
}
