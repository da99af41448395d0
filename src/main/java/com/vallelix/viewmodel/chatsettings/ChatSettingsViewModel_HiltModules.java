/*
 * Groups KeyModule, whose static provide always returns true, and abstract BindsModule, whose
 * binds method maps a ChatSettingsViewModel to the ViewModel type.
 */
package com.vallelix.viewmodel.chatsettings;

import androidx.lifecycle.ViewModel;

public final class ChatSettingsViewModel_HiltModules {
  private ChatSettingsViewModel_HiltModules() {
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

    public abstract ViewModel binds(ChatSettingsViewModel vm);
  }
}
