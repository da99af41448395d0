/*
 * Supplies an androidx Lifecycle from AppModule.providesLifecycle, querying the module on each
 * get() and refusing null with a NullPointerException.
 */
package com.vallelix.dagger.modules;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidesLifecycleFactory implements Provider<Lifecycle> {
  private final AppModule module;

  public AppModule_ProvidesLifecycleFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Lifecycle get() {
    return providesLifecycle(module);
  }

  public static AppModule_ProvidesLifecycleFactory create(AppModule module) {
    return new AppModule_ProvidesLifecycleFactory(module);
  }

  /**
   * Usable directly with a module, without creating the factory object.
   */
  public static Lifecycle providesLifecycle(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesLifecycle());
  }
}
