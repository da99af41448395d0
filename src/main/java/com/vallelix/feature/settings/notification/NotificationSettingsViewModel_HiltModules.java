/*
 * Holds two nested holders that cannot be instantiated. KeyModule's provide() always returns true.
 * The abstract BindsModule's binds method exposes a NotificationSettingsViewModel as a ViewModel.
 */
package com.vallelix.feature.settings.notification;

import androidx.lifecycle.ViewModel;

public final class NotificationSettingsViewModel_HiltModules {
  private NotificationSettingsViewModel_HiltModules() {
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

    public abstract ViewModel binds(NotificationSettingsViewModel vm);
  }
}
