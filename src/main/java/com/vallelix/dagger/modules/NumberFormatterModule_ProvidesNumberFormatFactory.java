/*
 * Supplies a NumberFormat by delegating to NumberFormatterModule.providesNumberFormat on every
 * get(), with no dependencies and no caching in this class.
 */
package com.vallelix.dagger.modules;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.text.NumberFormat;

public final class NumberFormatterModule_ProvidesNumberFormatFactory implements Provider<NumberFormat> {
  private final NumberFormatterModule module;

  public NumberFormatterModule_ProvidesNumberFormatFactory(NumberFormatterModule module) {
    this.module = module;
  }

  @Override
  public NumberFormat get() {
    return providesNumberFormat(module);
  }

  public static NumberFormatterModule_ProvidesNumberFormatFactory create(
      NumberFormatterModule module) {
    return new NumberFormatterModule_ProvidesNumberFormatFactory(module);
  }

  public static NumberFormat providesNumberFormat(NumberFormatterModule module) {
    // A null from the module fails here with a NullPointerException rather than reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(module.providesNumberFormat());
  }
}
