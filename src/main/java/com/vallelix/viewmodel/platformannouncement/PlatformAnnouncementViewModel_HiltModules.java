/*
 * Holds two private-constructor nested types: KeyModule, whose provide always returns true, and
 * abstract BindsModule, whose binds maps a PlatformAnnouncementViewModel to the ViewModel type.
 */
package com.vallelix.viewmodel.platformannouncement;

import androidx.lifecycle.ViewModel;

public final class PlatformAnnouncementViewModel_HiltModules {
  private PlatformAnnouncementViewModel_HiltModules() {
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

    public abstract ViewModel binds(PlatformAnnouncementViewModel vm);
  }
}
