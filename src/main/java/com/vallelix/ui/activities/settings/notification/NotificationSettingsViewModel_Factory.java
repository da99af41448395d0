/*
 * Produces NotificationSettingsViewModel objects for Dagger from four providers: the interactor,
 * the mapper and two Scheduler providers. get() resolves each provider and passes the values to
 * newInstance, which calls the view model constructor; create() only wraps the providers in a new
 * factory.
 */
package com.vallelix.ui.activities.settings.notification;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

@SuppressWarnings({"WeakerAccess", "unchecked", "SpellCheckingInspection"})
public final class NotificationSettingsViewModel_Factory implements Factory<NotificationSettingsViewModel> {
  private final Provider<NotificationSettingsInteractor> interactorProvider;

  private final Provider<NotificationSettingMapper> mapperProvider;

  // Both scheduler providers have the type Scheduler, so they are told apart only by position;
  // swapping uiScheduler and computationScheduler anywhere in get(), create() or newInstance would
  // still compile but hand the view model the wrong schedulers.
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> computationSchedulerProvider;

  public NotificationSettingsViewModel_Factory(
      Provider<NotificationSettingsInteractor> interactorProvider,
      Provider<NotificationSettingMapper> mapperProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> computationSchedulerProvider) {
    this.interactorProvider = interactorProvider;
    this.mapperProvider = mapperProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
  }

  @Override
  public NotificationSettingsViewModel get() {
    // Every call queries all four providers again, so each new view model gets whatever interactor
    // and mapper those providers return at that moment.
    return newInstance(interactorProvider.get(), mapperProvider.get(), uiSchedulerProvider.get(), computationSchedulerProvider.get());
  }

  public static NotificationSettingsViewModel_Factory create(
      Provider<NotificationSettingsInteractor> interactorProvider,
      Provider<NotificationSettingMapper> mapperProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> computationSchedulerProvider) {
    return new NotificationSettingsViewModel_Factory(interactorProvider, mapperProvider, uiSchedulerProvider, computationSchedulerProvider);
  }

  public static NotificationSettingsViewModel newInstance(
      NotificationSettingsInteractor interactor, NotificationSettingMapper mapper, Scheduler uiScheduler,
      Scheduler computationScheduler) {
    return new NotificationSettingsViewModel(interactor, mapper, uiScheduler, computationScheduler);
  }
}
