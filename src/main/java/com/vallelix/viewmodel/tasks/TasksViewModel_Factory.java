/*
 * Builds TasksViewModel instances for Dagger by holding one Provider per constructor argument. The
 * providers are stored by the constructor or by create and are resolved only when get() runs.
 * get() then feeds their values into newInstance, which calls the view model constructor directly.
 * newInstance can also be called with ready values, without going through any provider.
 */
package com.vallelix.viewmodel.tasks;

import com.vallelix.usecase.StringProvider;
import com.vallelix.util.SharedStorageUtils;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class TasksViewModel_Factory implements Factory<TasksViewModel> {
  private final Provider<TasksInteractor> interactorProvider;

  private final Provider<SharedStorageUtils> sharedStorageUtilsProvider;

  private final Provider<StringProvider> stringProvider;

  /**
   * Both Scheduler providers have the same type, so the compiler cannot catch them being swapped.
   * The UI scheduler must stay ahead of the reduce scheduler in every argument list here.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> reduceSchedulerProvider;

  public TasksViewModel_Factory(Provider<TasksInteractor> interactorProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<StringProvider> stringProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> reduceSchedulerProvider) {
    this.interactorProvider = interactorProvider;
    this.sharedStorageUtilsProvider = sharedStorageUtilsProvider;
    this.stringProvider = stringProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.reduceSchedulerProvider = reduceSchedulerProvider;
  }

  /**
   * Each call asks every provider for a value in constructor order and returns a new view model.
   * If a provider throws, the build stops before the constructor runs.
   */
  @Override
  public TasksViewModel get() {
    return newInstance(interactorProvider.get(), sharedStorageUtilsProvider.get(), stringProvider.get(), uiSchedulerProvider.get(), reduceSchedulerProvider.get());
  }

  public static TasksViewModel_Factory create(Provider<TasksInteractor> interactorProvider,
      Provider<SharedStorageUtils> sharedStorageUtilsProvider,
      Provider<StringProvider> stringProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> reduceSchedulerProvider) {
    return new TasksViewModel_Factory(interactorProvider, sharedStorageUtilsProvider, stringProvider, uiSchedulerProvider, reduceSchedulerProvider);
  }

  public static TasksViewModel newInstance(TasksInteractor interactor,
      SharedStorageUtils sharedStorageUtils, StringProvider stringProvider, Scheduler uiScheduler,
      Scheduler reduceScheduler) {
    return new TasksViewModel(interactor, sharedStorageUtils, stringProvider, uiScheduler, reduceScheduler);
  }
}
