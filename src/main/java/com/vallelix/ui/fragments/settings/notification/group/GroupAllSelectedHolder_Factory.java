/*
 * Builds GroupAllSelectedHolder objects for Dagger, giving each one the Scheduler taken from the
 * stored provider.
 */
package com.vallelix.ui.fragments.settings.notification.group;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class GroupAllSelectedHolder_Factory implements Factory<GroupAllSelectedHolder> {
  private final Provider<Scheduler> ioSchedulerProvider;

  public GroupAllSelectedHolder_Factory(Provider<Scheduler> ioSchedulerProvider) {
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public GroupAllSelectedHolder get() {
    // Nothing is cached here: each call asks the provider again and constructs a fresh holder.
    return newInstance(ioSchedulerProvider.get());
  }

  public static GroupAllSelectedHolder_Factory create(Provider<Scheduler> ioSchedulerProvider) {
    return new GroupAllSelectedHolder_Factory(ioSchedulerProvider);
  }

  /**
   * Lets callers build a holder directly from a scheduler they already have, without going through
   * a provider.
   */
  public static GroupAllSelectedHolder newInstance(Scheduler ioScheduler) {
    return new GroupAllSelectedHolder(ioScheduler);
  }
}
