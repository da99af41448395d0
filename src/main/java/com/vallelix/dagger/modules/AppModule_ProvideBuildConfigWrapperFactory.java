/*
 * Hands out the BuildConfigWrapper that AppModule builds, calling the module again on every get()
 * and failing with a NullPointerException if the module returns null.
 */
package com.vallelix.dagger.modules;

import com.vallelix.util.BuildConfigWrapper;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideBuildConfigWrapperFactory implements Provider<BuildConfigWrapper> {
  private final AppModule module;

  public AppModule_ProvideBuildConfigWrapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BuildConfigWrapper get() {
    return provideBuildConfigWrapper(module);
  }

  public static AppModule_ProvideBuildConfigWrapperFactory create(AppModule module) {
    return new AppModule_ProvideBuildConfigWrapperFactory(module);
  }

  /**
   * Both get() and callers that hold only the module go through this method, so both paths keep
   * the null check.
   */
  public static BuildConfigWrapper provideBuildConfigWrapper(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideBuildConfigWrapper());
  }
}
