/*
 * Builds FetchAndStoreTaskUseCase objects for Dagger from providers for the task service, the task
 * repository and a Scheduler. get() resolves all three and passes them to newInstance.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.TaskService;
import com.vallelix.storage.repository.task.TaskRepository;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class FetchAndStoreTaskUseCase_Factory implements Factory<FetchAndStoreTaskUseCase> {
  private final Provider<TaskService> taskServiceProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  /**
   * The Scheduler type alone does not say which scheduler is bound; the binding behind this
   * provider decides.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  public FetchAndStoreTaskUseCase_Factory(Provider<TaskService> taskServiceProvider,
      Provider<TaskRepository> taskRepositoryProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.taskServiceProvider = taskServiceProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public FetchAndStoreTaskUseCase get() {
    // All three providers are resolved on each call, in constructor order, and no instance is
    // cached here.
    return newInstance(taskServiceProvider.get(), taskRepositoryProvider.get(), ioSchedulerProvider.get());
  }

  public static FetchAndStoreTaskUseCase_Factory create(Provider<TaskService> taskServiceProvider,
      Provider<TaskRepository> taskRepositoryProvider, Provider<Scheduler> ioSchedulerProvider) {
    return new FetchAndStoreTaskUseCase_Factory(taskServiceProvider, taskRepositoryProvider, ioSchedulerProvider);
  }

  /**
   * Direct construction path for callers that already hold the three dependencies.
   */
  public static FetchAndStoreTaskUseCase newInstance(TaskService taskService,
      TaskRepository taskRepository, Scheduler ioScheduler) {
    return new FetchAndStoreTaskUseCase(taskService, taskRepository, ioScheduler);
  }
}
