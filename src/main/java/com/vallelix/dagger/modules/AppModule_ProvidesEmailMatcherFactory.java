/*
 * Supplies the Pattern returned by AppModule.providesEmailMatcher, asking the module again on each
 * get() and rejecting null results.
 */
package com.vallelix.dagger.modules;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.regex.Pattern;

public final class AppModule_ProvidesEmailMatcherFactory implements Provider<Pattern> {
  private final AppModule module;

  public AppModule_ProvidesEmailMatcherFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Pattern get() {
    return providesEmailMatcher(module);
  }

  public static AppModule_ProvidesEmailMatcherFactory create(AppModule module) {
    return new AppModule_ProvidesEmailMatcherFactory(module);
  }

  /**
   * Static path for callers that hold only the module; it throws the same NullPointerException on
   * null.
   */
  public static Pattern providesEmailMatcher(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesEmailMatcher());
  }
}
