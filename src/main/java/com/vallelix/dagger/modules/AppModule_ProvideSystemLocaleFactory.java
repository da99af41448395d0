/*
 * Supplies a Locale from AppModule.provideSystemLocale; because the module is asked on every
 * get(), this class never fixes the value itself.
 */
package com.vallelix.dagger.modules;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Locale;

public final class AppModule_ProvideSystemLocaleFactory implements Provider<Locale> {
  private final AppModule module;

  public AppModule_ProvideSystemLocaleFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Locale get() {
    return provideSystemLocale(module);
  }

  public static AppModule_ProvideSystemLocaleFactory create(AppModule module) {
    return new AppModule_ProvideSystemLocaleFactory(module);
  }

  /**
   * A null Locale from the module fails with a NullPointerException.
   */
  public static Locale provideSystemLocale(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSystemLocale());
  }
}
