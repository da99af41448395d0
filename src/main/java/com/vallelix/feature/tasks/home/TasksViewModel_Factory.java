/*
 * Builds TasksViewModel objects. The factory holds one provider per constructor argument, and each
 * get call asks every provider for a value and passes the five results to newInstance, which calls
 * the constructor. create is a static shortcut for the constructor, and newInstance lets callers
 * supply ready-made arguments with no providers at all.
 */
package com.vallelix.feature.tasks.home;

import com.vallelix.feature.tasks.data.TaskUiMapper;
import com.vallelix.util.Logger;
import com.vallelix.util.SharedStorageUtils;
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsViewModelDelegate;

import dagger.internal.Provider;

public final class TasksViewModel_Factory implements Provider<TasksViewModel> {
  /**
   * The fields use the fully qualified javax.inject.Provider because the simple name Provider is
   * already taken by the imported dagger.internal.Provider this class implements.
   */
  private final javax.inject.Provider<TasksInteractor> interactorProvider;

  private final javax.inject.Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final javax.inject.Provider<MessageActionsViewModelDelegate.Impl> messageActionsViewModelDelegateProvider;

  private final javax.inject.Provider<TaskUiMapper> taskUiMapperProvider;

  private final javax.inject.Provider<Logger> loggerProvider;

  public TasksViewModel_Factory(
      javax.inject.Provider<TasksInteractor> interactorProvider,
      javax.inject.Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      javax.inject.Provider<MessageActionsViewModelDelegate.Impl> messageActionsViewModelDelegateProvider,
      javax.inject.Provider<TaskUiMapper> taskUiMapperProvider,
      javax.inject.Provider<Logger> loggerProvider) {
    this.interactorProvider = interactorProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.messageActionsViewModelDelegateProvider = messageActionsViewModelDelegateProvider;
    this.taskUiMapperProvider = taskUiMapperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public TasksViewModel get() {
    // No instance is cached, so two get calls yield two separate view models; providers are
    // queried in constructor order, the same order newInstance expects.
    return newInstance(interactorProvider.get(), sharedStorageUtilsProvider.get(), messageActionsViewModelDelegateProvider.get(), taskUiMapperProvider.get(), loggerProvider.get());
  }

  public static TasksViewModel_Factory create(
      javax.inject.Provider<TasksInteractor> interactorProvider,
      javax.inject.Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      javax.inject.Provider<MessageActionsViewModelDelegate.Impl> messageActionsViewModelDelegateProvider,
      javax.inject.Provider<TaskUiMapper> taskUiMapperProvider,
      javax.inject.Provider<Logger> loggerProvider) {
    return new TasksViewModel_Factory(interactorProvider, sharedStorageUtilsProvider, messageActionsViewModelDelegateProvider, taskUiMapperProvider, loggerProvider);
  }

  public static TasksViewModel newInstance(TasksInteractor interactor,
      SharedStorageUtils sharedStorageUtils,
      MessageActionsViewModelDelegate.Impl messageActionsViewModelDelegate,
      TaskUiMapper taskUiMapper, Logger logger) {
    // Argument order must match the TasksViewModel constructor, so adding a dependency means
    // updating the fields, both parameter lists and this call together.
    return new TasksViewModel(interactor, sharedStorageUtils, messageActionsViewModelDelegate, taskUiMapper, logger);
  }
}
