/*
 * Builds FetchAndStoreTasksUseCase objects for Dagger from four providers: task service, task
 * repository, an Rx active-user use case and a Scheduler. get() resolves each provider and passes
 * the values to newInstance, which runs the constructor in the same order. This use case therefore
 * depends on another use case taken from the graph.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.TaskService;
import com.vallelix.storage.repository.task.TaskRepository;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class FetchAndStoreTasksUseCase_Factory implements Factory<FetchAndStoreTasksUseCase> {
  private final Provider<TaskService> taskServiceProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  private final Provider<GetActiveUserUseCaseRx> getActiveUserUseCaseRxProvider;

  /**
   * Which Scheduler this yields is set by the binding behind the provider, not by the type.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  public FetchAndStoreTasksUseCase_Factory(Provider<TaskService> taskServiceProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<GetActiveUserUseCaseRx> getActiveUserUseCaseRxProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.taskServiceProvider = taskServiceProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.getActiveUserUseCaseRxProvider = getActiveUserUseCaseRxProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public FetchAndStoreTasksUseCase get() {
    // Every call resolves all four providers afresh; the factory holds no built use case.
    return newInstance(taskServiceProvider.get(), taskRepositoryProvider.get(), getActiveUserUseCaseRxProvider.get(), ioSchedulerProvider.get());
  }

  public static FetchAndStoreTasksUseCase_Factory create(Provider<TaskService> taskServiceProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<GetActiveUserUseCaseRx> getActiveUserUseCaseRxProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new FetchAndStoreTasksUseCase_Factory(taskServiceProvider, taskRepositoryProvider, getActiveUserUseCaseRxProvider, ioSchedulerProvider);
  }

  /**
   * Argument order must match the constructor's: service, repository, active-user use case,
   * scheduler.
   */
  public static FetchAndStoreTasksUseCase newInstance(TaskService taskService,
      TaskRepository taskRepository, GetActiveUserUseCaseRx getActiveUserUseCaseRx,
      Scheduler ioScheduler) {
    return new FetchAndStoreTasksUseCase(taskService, taskRepository, getActiveUserUseCaseRx, ioScheduler);
  }
}
