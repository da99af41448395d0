/*
 * Builds LockoutRepository objects for Dagger, giving each one the scheduler its provider yields
 * at the moment get() is called.
 */
package com.vallelix.ui.activities.activitycontrol;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class LockoutRepository_Factory implements Factory<LockoutRepository> {
  private final Provider<Scheduler> ioSchedulerProvider;

  public LockoutRepository_Factory(Provider<Scheduler> ioSchedulerProvider) {
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public LockoutRepository get() {
    // Each call creates a new repository, and the provider is asked again every time.
    return newInstance(ioSchedulerProvider.get());
  }

  public static LockoutRepository_Factory create(Provider<Scheduler> ioSchedulerProvider) {
    return new LockoutRepository_Factory(ioSchedulerProvider);
  }

  public static LockoutRepository newInstance(Scheduler ioScheduler) {
    return new LockoutRepository(ioScheduler);
  }
}
