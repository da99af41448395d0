/*
 * Supplies FileUtils from NetworkModule.provideFileUtils with no other dependencies, calling the
 * module on each get().
 */
package com.vallelix.dagger.modules;

import com.vallelix.util.FileUtils;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideFileUtilsFactory implements Provider<FileUtils> {
  private final NetworkModule module;

  public NetworkModule_ProvideFileUtilsFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public FileUtils get() {
    return provideFileUtils(module);
  }

  public static NetworkModule_ProvideFileUtilsFactory create(NetworkModule module) {
    return new NetworkModule_ProvideFileUtilsFactory(module);
  }

  /**
   * Callable with only a module; a null FileUtils becomes a NullPointerException.
   */
  public static FileUtils provideFileUtils(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideFileUtils());
  }
}
