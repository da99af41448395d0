/*
 * Supplies GroupNotificationSettingsInteractor instances to Dagger, holding one provider per
 * constructor dependency and pulling a value from each when an interactor is requested. get()
 * resolves all nine providers and passes the results to newInstance, which calls the constructor
 * in a fixed argument order. create() is the static entry point that wraps the providers into a
 * factory. Two of the dependencies share the Scheduler type, so only their position tells them
 * apart.
 */
package com.vallelix.ui.fragments.settings.notification.group;

import com.vallelix.storage.repository.GroupRepository;
import com.vallelix.usecase.ConfigureAllGroupNotificationsUseCase;
import com.vallelix.usecase.ConfigureGroupNotificationsUseCase;
import com.vallelix.usecase.GetGroupTypesUseCase;
import com.vallelix.usecase.GetGroupsUseCaseRx;
import com.vallelix.usecase.SearchGroupsUseCase;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class GroupNotificationSettingsInteractor_Factory implements Factory<GroupNotificationSettingsInteractor> {
  private final Provider<GroupRepository> groupRepositoryProvider;

  private final Provider<GetGroupsUseCaseRx> getGroupsUseCaseProvider;

  private final Provider<SearchGroupsUseCase> searchGroupsUseCaseProvider;

  private final Provider<ConfigureGroupNotificationsUseCase> configureGroupNotificationsUseCaseProvider;

  private final Provider<ConfigureAllGroupNotificationsUseCase> configureAllGroupNotificationsUseCaseProvider;

  private final Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider;

  /**
   * The holder comes from its own provider, so whether the interactor shares a holder with other
   * objects depends on how that provider is bound.
   */
  private final Provider<GroupAllSelectedHolder> groupAllSelectedHolderProvider;

  /**
   * The timer and io schedulers have the same type, so the compiler cannot catch a swap. They are
   * kept in separate fields, and their order in every signature below must match the constructor.
   */
  private final Provider<Scheduler> timerSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public GroupNotificationSettingsInteractor_Factory(
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<GetGroupsUseCaseRx> getGroupsUseCaseProvider,
      Provider<SearchGroupsUseCase> searchGroupsUseCaseProvider,
      Provider<ConfigureGroupNotificationsUseCase> configureGroupNotificationsUseCaseProvider,
      Provider<ConfigureAllGroupNotificationsUseCase> configureAllGroupNotificationsUseCaseProvider,
      Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider,
      Provider<GroupAllSelectedHolder> groupAllSelectedHolderProvider,
      Provider<Scheduler> timerSchedulerProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.getGroupsUseCaseProvider = getGroupsUseCaseProvider;
    this.searchGroupsUseCaseProvider = searchGroupsUseCaseProvider;
    this.configureGroupNotificationsUseCaseProvider = configureGroupNotificationsUseCaseProvider;
    this.configureAllGroupNotificationsUseCaseProvider = configureAllGroupNotificationsUseCaseProvider;
    this.getGroupTypesUseCaseProvider = getGroupTypesUseCaseProvider;
    this.groupAllSelectedHolderProvider = groupAllSelectedHolderProvider;
    this.timerSchedulerProvider = timerSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  /**
   * Every call resolves all nine providers again and builds a new interactor; this factory caches
   * no instance. The providers are asked in argument order, from the repository to the io
   * scheduler.
   */
  @Override
  public GroupNotificationSettingsInteractor get() {
    return newInstance(groupRepositoryProvider.get(), getGroupsUseCaseProvider.get(), searchGroupsUseCaseProvider.get(), configureGroupNotificationsUseCaseProvider.get(), configureAllGroupNotificationsUseCaseProvider.get(), getGroupTypesUseCaseProvider.get(), groupAllSelectedHolderProvider.get(), timerSchedulerProvider.get(), ioSchedulerProvider.get());
  }

  /**
   * Only wraps the given providers; nothing is resolved until get() is called, so creating the
   * factory does not yet touch any dependency.
   */
  public static GroupNotificationSettingsInteractor_Factory create(
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<GetGroupsUseCaseRx> getGroupsUseCaseProvider,
      Provider<SearchGroupsUseCase> searchGroupsUseCaseProvider,
      Provider<ConfigureGroupNotificationsUseCase> configureGroupNotificationsUseCaseProvider,
      Provider<ConfigureAllGroupNotificationsUseCase> configureAllGroupNotificationsUseCaseProvider,
      Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider,
      Provider<GroupAllSelectedHolder> groupAllSelectedHolderProvider,
      Provider<Scheduler> timerSchedulerProvider, Provider<Scheduler> ioSchedulerProvider) {
    return new GroupNotificationSettingsInteractor_Factory(groupRepositoryProvider, getGroupsUseCaseProvider, searchGroupsUseCaseProvider, configureGroupNotificationsUseCaseProvider, configureAllGroupNotificationsUseCaseProvider, getGroupTypesUseCaseProvider, groupAllSelectedHolderProvider, timerSchedulerProvider, ioSchedulerProvider);
  }

  /**
   * Builds the interactor from ready values; callers must keep the constructor's order, with
   * timerScheduler before ioScheduler.
   */
  public static GroupNotificationSettingsInteractor newInstance(
      GroupRepository groupRepository, GetGroupsUseCaseRx getGroupsUseCase,
      SearchGroupsUseCase searchGroupsUseCase,
      ConfigureGroupNotificationsUseCase configureGroupNotificationsUseCase,
      ConfigureAllGroupNotificationsUseCase configureAllGroupNotificationsUseCase,
      GetGroupTypesUseCase getGroupTypesUseCase, GroupAllSelectedHolder groupAllSelectedHolder,
      Scheduler timerScheduler, Scheduler ioScheduler) {
    return new GroupNotificationSettingsInteractor(groupRepository, getGroupsUseCase, searchGroupsUseCase, configureGroupNotificationsUseCase, configureAllGroupNotificationsUseCase, getGroupTypesUseCase, groupAllSelectedHolder, timerScheduler, ioScheduler);
  }
}
