/*
 * Supplies the PushProvider that AppModule returns; get() takes no other dependencies and forwards
 * to the module with a null check.
 */
package com.vallelix.dagger.modules;

import com.vallelix.controller.push.PushProvider;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidePushProviderFactory implements Provider<PushProvider> {
  private final AppModule module;

  public AppModule_ProvidePushProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PushProvider get() {
    return providePushProvider(module);
  }

  public static AppModule_ProvidePushProviderFactory create(AppModule module) {
    return new AppModule_ProvidePushProviderFactory(module);
  }

  /**
   * Also usable without a factory instance; a null from the module becomes a NullPointerException.
   */
  public static PushProvider providePushProvider(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.providePushProvider());
  }
}
