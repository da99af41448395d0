/*
 * Supplies the application mode to the dependency graph: every get() call delegates to
 * AppModule.provideApplicationMode(), and Dagger's checkNotNullFromProvides turns a null result
 * into a NullPointerException instead of letting null be injected.
 */
package com.vallelix.dagger.modules;

import com.vallelix.VallelixApplication;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideApplicationModeFactory implements Provider<VallelixApplication.Companion.ApplicationMode> {
  private final AppModule module;

  public AppModule_ProvideApplicationModeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public VallelixApplication.Companion.ApplicationMode get() {
    return provideApplicationMode(module);
  }

  public static AppModule_ProvideApplicationModeFactory create(AppModule module) {
    return new AppModule_ProvideApplicationModeFactory(module);
  }

  /**
   * Callable without a factory instance, and it applies the same null check.
   */
  public static VallelixApplication.Companion.ApplicationMode provideApplicationMode(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideApplicationMode());
  }
}
