/*
 * Supplies DefaultEventReminderSettingsViewModel instances, building each one from a mapper, an
 * interactor and two schedulers drawn from providers. get() resolves the four providers and
 * forwards them to newInstance, the only place the constructor is called, and create offers a
 * static way to build the factory.
 */
package com.vallelix.ui.fragments.settings.eventreminders.defaulteventremindersettings;

import com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings.EventReminderSettingsMapper;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class DefaultEventReminderSettingsViewModel_Factory implements Factory<DefaultEventReminderSettingsViewModel> {
  private final Provider<EventReminderSettingsMapper> eventReminderSettingsMapperProvider;

  private final Provider<DefaultEventReminderSettingsInteractor> interactorProvider;

  /**
   * Both scheduler providers have the type Provider<Scheduler>, so only their position tells them
   * apart: the third constructor argument is the UI one and the fourth is the reduce one.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> reduceSchedulerProvider;

  public DefaultEventReminderSettingsViewModel_Factory(
      Provider<EventReminderSettingsMapper> eventReminderSettingsMapperProvider,
      Provider<DefaultEventReminderSettingsInteractor> interactorProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> reduceSchedulerProvider) {
    this.eventReminderSettingsMapperProvider = eventReminderSettingsMapperProvider;
    this.interactorProvider = interactorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.reduceSchedulerProvider = reduceSchedulerProvider;
  }

  @Override
  public DefaultEventReminderSettingsViewModel get() {
    // Swapping uiSchedulerProvider and reduceSchedulerProvider in this call would still compile,
    // but it would hand the view model each scheduler in the other's slot.
    return newInstance(eventReminderSettingsMapperProvider.get(), interactorProvider.get(), uiSchedulerProvider.get(), reduceSchedulerProvider.get());
  }

  public static DefaultEventReminderSettingsViewModel_Factory create(
      Provider<EventReminderSettingsMapper> eventReminderSettingsMapperProvider,
      Provider<DefaultEventReminderSettingsInteractor> interactorProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> reduceSchedulerProvider) {
    return new DefaultEventReminderSettingsViewModel_Factory(eventReminderSettingsMapperProvider, interactorProvider, uiSchedulerProvider, reduceSchedulerProvider);
  }

  /**
   * The same positional rule holds here: uiScheduler must come before reduceScheduler to match the
   * view model constructor.
   */
  public static DefaultEventReminderSettingsViewModel newInstance(
      EventReminderSettingsMapper eventReminderSettingsMapper,
      DefaultEventReminderSettingsInteractor interactor, Scheduler uiScheduler,
      Scheduler reduceScheduler) {
    return new DefaultEventReminderSettingsViewModel(eventReminderSettingsMapper, interactor, uiScheduler, reduceScheduler);
  }
}
