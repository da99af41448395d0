/*
 * Creates EventReminderSettingsViewModel instances from a mapper, an interactor and two
 * schedulers, all drawn from providers. get() resolves them and passes them to newInstance, the
 * only call to the constructor, and create builds the factory.
 */
package com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class EventReminderSettingsViewModel_Factory implements Factory<EventReminderSettingsViewModel> {
  private final Provider<EventReminderSettingsMapper> eventReminderSettingsMapperProvider;

  private final Provider<EventReminderSettingsInteractor> interactorProvider;

  /**
   * The UI and reduce schedulers have the same provider type, so only their position keeps them
   * apart: UI third and reduce fourth, in the constructor, in create and in newInstance alike.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> reduceSchedulerProvider;

  public EventReminderSettingsViewModel_Factory(
      Provider<EventReminderSettingsMapper> eventReminderSettingsMapperProvider,
      Provider<EventReminderSettingsInteractor> interactorProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> reduceSchedulerProvider) {
    this.eventReminderSettingsMapperProvider = eventReminderSettingsMapperProvider;
    this.interactorProvider = interactorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.reduceSchedulerProvider = reduceSchedulerProvider;
  }

  @Override
  public EventReminderSettingsViewModel get() {
    // Exchanging the two scheduler lookups here would compile, yet it would give the view model
    // each scheduler in the other's role.
    return newInstance(eventReminderSettingsMapperProvider.get(), interactorProvider.get(), uiSchedulerProvider.get(), reduceSchedulerProvider.get());
  }

  public static EventReminderSettingsViewModel_Factory create(
      Provider<EventReminderSettingsMapper> eventReminderSettingsMapperProvider,
      Provider<EventReminderSettingsInteractor> interactorProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> reduceSchedulerProvider) {
    return new EventReminderSettingsViewModel_Factory(eventReminderSettingsMapperProvider, interactorProvider, uiSchedulerProvider, reduceSchedulerProvider);
  }

  /**
   * Matches the constructor argument for argument; the compiler checks the mapper and interactor
   * types, but it cannot tell the two Scheduler parameters apart.
   */
  public static EventReminderSettingsViewModel newInstance(
      EventReminderSettingsMapper eventReminderSettingsMapper,
      EventReminderSettingsInteractor interactor, Scheduler uiScheduler,
      Scheduler reduceScheduler) {
    return new EventReminderSettingsViewModel(eventReminderSettingsMapper, interactor, uiScheduler, reduceScheduler);
  }
}
