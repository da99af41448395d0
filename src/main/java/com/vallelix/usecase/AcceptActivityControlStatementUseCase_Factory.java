/*
 * Supplies AcceptActivityControlStatementUseCase objects to Dagger's object graph. The factory
 * holds one provider per constructor argument, and each get() call resolves both providers and
 * hands the results to newInstance, which runs the constructor.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.ActivityControlService;
import com.vallelix.ui.activities.activitycontrol.LockoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptActivityControlStatementUseCase_Factory implements Factory<AcceptActivityControlStatementUseCase> {
  private final Provider<ActivityControlService> activityControlServiceProvider;

  private final Provider<LockoutRepository> lockoutRepositoryProvider;

  public AcceptActivityControlStatementUseCase_Factory(
      Provider<ActivityControlService> activityControlServiceProvider,
      Provider<LockoutRepository> lockoutRepositoryProvider) {
    this.activityControlServiceProvider = activityControlServiceProvider;
    this.lockoutRepositoryProvider = lockoutRepositoryProvider;
  }

  @Override
  public AcceptActivityControlStatementUseCase get() {
    // Providers are resolved on every call, in constructor-argument order, so the factory itself
    // caches nothing and each call builds a new use case.
    return newInstance(activityControlServiceProvider.get(), lockoutRepositoryProvider.get());
  }

  public static AcceptActivityControlStatementUseCase_Factory create(
      Provider<ActivityControlService> activityControlServiceProvider,
      Provider<LockoutRepository> lockoutRepositoryProvider) {
    return new AcceptActivityControlStatementUseCase_Factory(activityControlServiceProvider, lockoutRepositoryProvider);
  }

  /**
   * Static path for code that already holds the service and repository and needs no providers.
   */
  public static AcceptActivityControlStatementUseCase newInstance(
      ActivityControlService activityControlService, LockoutRepository lockoutRepository) {
    return new AcceptActivityControlStatementUseCase(activityControlService, lockoutRepository);
  }
}
