/*
 * Supplies GroupNotificationSettingsViewModel instances by resolving four providers (interactor,
 * mapper, ui scheduler and computation scheduler) and passing the results to the constructor
 * through newInstance. Nothing is cached, so each get() yields a new view model.
 */
package com.vallelix.ui.fragments.settings.notification.group;

import com.vallelix.ui.activities.settings.notification.NotificationSettingMapper;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class GroupNotificationSettingsViewModel_Factory implements Factory<GroupNotificationSettingsViewModel> {
  private final Provider<GroupNotificationSettingsInteractor> interactorProvider;

  private final Provider<NotificationSettingMapper> notificationSettingMapperProvider;

  /**
   * uiScheduler and computationScheduler share a type and only their position separates them, so
   * every argument list below must keep ui before computation.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> computationSchedulerProvider;

  public GroupNotificationSettingsViewModel_Factory(
      Provider<GroupNotificationSettingsInteractor> interactorProvider,
      Provider<NotificationSettingMapper> notificationSettingMapperProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> computationSchedulerProvider) {
    this.interactorProvider = interactorProvider;
    this.notificationSettingMapperProvider = notificationSettingMapperProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
  }

  @Override
  public GroupNotificationSettingsViewModel get() {
    // The interactor comes from interactorProvider. If that provider is the interactor factory
    // above, each call also builds a fresh interactor along with its nine dependencies.
    return newInstance(interactorProvider.get(), notificationSettingMapperProvider.get(), uiSchedulerProvider.get(), computationSchedulerProvider.get());
  }

  public static GroupNotificationSettingsViewModel_Factory create(
      Provider<GroupNotificationSettingsInteractor> interactorProvider,
      Provider<NotificationSettingMapper> notificationSettingMapperProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> computationSchedulerProvider) {
    return new GroupNotificationSettingsViewModel_Factory(interactorProvider, notificationSettingMapperProvider, uiSchedulerProvider, computationSchedulerProvider);
  }

  /**
   * Direct construction path; the arguments go to the constructor in the same order as the factory
   * fields.
   */
  public static GroupNotificationSettingsViewModel newInstance(
      GroupNotificationSettingsInteractor interactor,
      NotificationSettingMapper notificationSettingMapper, Scheduler uiScheduler,
      Scheduler computationScheduler) {
    return new GroupNotificationSettingsViewModel(interactor, notificationSettingMapper, uiScheduler, computationScheduler);
  }
}
