/*
 * Ties ThreadDetailViewModel to two nested holders: an abstract binding typed as ViewModel and a
 * key marker.
 */
package com.vallelix.feature.threads;

import androidx.lifecycle.ViewModel;

public final class ThreadDetailViewModel_HiltModules {
  private ThreadDetailViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body; only its signature, which takes ThreadDetailViewModel and returns ViewModel,
     * carries meaning.
     */
    public abstract ViewModel binds(ThreadDetailViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the constant true; the value carries no data of its own.
     */
    public static boolean provide() {
      return true;
    }
  }
}
