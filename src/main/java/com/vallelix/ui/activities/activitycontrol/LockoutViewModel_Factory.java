/*
 * Builds LockoutViewModel objects for Dagger from four providers. Each get() draws an interactor,
 * a UI mapper and two schedulers, then passes them to newInstance, which calls the view-model
 * constructor.
 */
package com.vallelix.ui.activities.activitycontrol;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class LockoutViewModel_Factory implements Factory<LockoutViewModel> {
  private final Provider<LockoutInteractor> interactorProvider;

  private final Provider<LockoutUiMapper> lockoutUiMapperProvider;

  /**
   * Two fields share the Scheduler type and are told apart only by position. Swapping the UI and
   * computation providers in create or in the constructor would still compile, but it would hand
   * the view model the wrong scheduler for each role.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> computationSchedulerProvider;

  public LockoutViewModel_Factory(Provider<LockoutInteractor> interactorProvider,
      Provider<LockoutUiMapper> lockoutUiMapperProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> computationSchedulerProvider) {
    this.interactorProvider = interactorProvider;
    this.lockoutUiMapperProvider = lockoutUiMapperProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
  }

  @Override
  public LockoutViewModel get() {
    // The order is interactor, mapper, UI scheduler, computation scheduler, which is the same
    // order newInstance and the LockoutViewModel constructor take.
    return newInstance(interactorProvider.get(), lockoutUiMapperProvider.get(), uiSchedulerProvider.get(), computationSchedulerProvider.get());
  }

  public static LockoutViewModel_Factory create(Provider<LockoutInteractor> interactorProvider,
      Provider<LockoutUiMapper> lockoutUiMapperProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> computationSchedulerProvider) {
    return new LockoutViewModel_Factory(interactorProvider, lockoutUiMapperProvider, uiSchedulerProvider, computationSchedulerProvider);
  }

  public static LockoutViewModel newInstance(LockoutInteractor interactor,
      LockoutUiMapper lockoutUiMapper, Scheduler uiScheduler, Scheduler computationScheduler) {
    return new LockoutViewModel(interactor, lockoutUiMapper, uiScheduler, computationScheduler);
  }
}
