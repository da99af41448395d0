/*
 * Registers MainActivityViewModel with Hilt's view model lookup under its class name. BindsModule
 * puts the instance into the ViewModel map of ViewModelComponent, and KeyModule adds the same key
 * to the key set held in ActivityRetainedComponent, so both string keys must match.
 */
package com.vallelix.ui.activities;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

public final class MainActivityViewModel_HiltModules {
  /**
   * Only holds the two modules and is never instantiated.
   */
  private MainActivityViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.vallelix.ui.activities.MainActivityViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MainActivityViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the key to the key set; the returned true carries no further meaning.
     */
    @Provides
    @IntoMap
    @StringKey("com.vallelix.ui.activities.MainActivityViewModel")
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
