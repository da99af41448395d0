/*
 * Builds LockoutInteractor objects for Dagger. An instance holds three providers, and each get()
 * asks every provider for a value and passes the values to newInstance in constructor order. The
 * static create and newInstance methods let callers build the factory, or the interactor itself,
 * without going through a provider.
 */
package com.vallelix.ui.activities.activitycontrol;

import com.vallelix.usecase.AcceptActivityControlStatementUseCase;
import com.vallelix.usecase.LoadActivityControlStatementUseCase;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

public final class LockoutInteractor_Factory implements Factory<LockoutInteractor> {
  private final Provider<LoadActivityControlStatementUseCase> loadActivityControlStatementUseCaseProvider;

  private final Provider<AcceptActivityControlStatementUseCase> acceptActivityControlStatementUseCaseProvider;

  /**
   * Supplies the scheduler that becomes the interactor's third constructor argument, named for I/O
   * work.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  public LockoutInteractor_Factory(
      Provider<LoadActivityControlStatementUseCase> loadActivityControlStatementUseCaseProvider,
      Provider<AcceptActivityControlStatementUseCase> acceptActivityControlStatementUseCaseProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.loadActivityControlStatementUseCaseProvider = loadActivityControlStatementUseCaseProvider;
    this.acceptActivityControlStatementUseCaseProvider = acceptActivityControlStatementUseCaseProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public LockoutInteractor get() {
    // Nothing is cached here: each get() builds a new LockoutInteractor and queries all three
    // providers again, so the interactor receives whatever each provider yields at that moment.
    return newInstance(loadActivityControlStatementUseCaseProvider.get(), acceptActivityControlStatementUseCaseProvider.get(), ioSchedulerProvider.get());
  }

  public static LockoutInteractor_Factory create(
      Provider<LoadActivityControlStatementUseCase> loadActivityControlStatementUseCaseProvider,
      Provider<AcceptActivityControlStatementUseCase> acceptActivityControlStatementUseCaseProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new LockoutInteractor_Factory(loadActivityControlStatementUseCaseProvider, acceptActivityControlStatementUseCaseProvider, ioSchedulerProvider);
  }

  public static LockoutInteractor newInstance(
      LoadActivityControlStatementUseCase loadActivityControlStatementUseCase,
      AcceptActivityControlStatementUseCase acceptActivityControlStatementUseCase,
      Scheduler ioScheduler) {
    // The argument order must match the LockoutInteractor constructor: load use case, then accept
    // use case, then scheduler. Changing that constructor means changing this call, get() and
    // create together.
    return new LockoutInteractor(loadActivityControlStatementUseCase, acceptActivityControlStatementUseCase, ioScheduler);
  }
}
