/*
 * Holds two nested holders that cannot be instantiated. KeyModule's provide() always returns true.
 * The abstract BindsModule's binds method exposes a DefaultEventReminderSettingsViewModel as a
 * plain ViewModel.
 */
package com.vallelix.feature.settings.eventreminders.defaulteventreminder;

import androidx.lifecycle.ViewModel;

public final class DefaultEventReminderSettingsViewModel_HiltModules {
  private DefaultEventReminderSettingsViewModel_HiltModules() {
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

    public abstract ViewModel binds(DefaultEventReminderSettingsViewModel vm);
  }
}
