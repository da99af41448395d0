/*
 * Builds LockoutUiMapper objects for Dagger from a Context provider, asking the provider anew on
 * each get() and passing the result to newInstance.
 */
package com.vallelix.ui.activities.activitycontrol;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockoutUiMapper_Factory implements Factory<LockoutUiMapper> {
  private final Provider<Context> contextProvider;

  public LockoutUiMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LockoutUiMapper get() {
    return newInstance(contextProvider.get());
  }

  public static LockoutUiMapper_Factory create(Provider<Context> contextProvider) {
    return new LockoutUiMapper_Factory(contextProvider);
  }

  /**
   * Can be used directly, without a provider, when a Context is already at hand.
   */
  public static LockoutUiMapper newInstance(Context context) {
    return new LockoutUiMapper(context);
  }
}
