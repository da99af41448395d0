/*
 * Supplies a java.time.Clock from ClockModule. The Clock that get() returns comes from whichever
 * module instance was passed to create(), and a null Clock raises a NullPointerException.
 */
package com.vallelix.dagger.modules;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.time.Clock;

public final class ClockModule_ProvidesClockFactory implements Provider<Clock> {
  private final ClockModule module;

  public ClockModule_ProvidesClockFactory(ClockModule module) {
    this.module = module;
  }

  @Override
  public Clock get() {
    return providesClock(module);
  }

  public static ClockModule_ProvidesClockFactory create(ClockModule module) {
    return new ClockModule_ProvidesClockFactory(module);
  }

  /**
   * The same null check serves get() and direct callers.
   */
  public static Clock providesClock(ClockModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesClock());
  }
}
