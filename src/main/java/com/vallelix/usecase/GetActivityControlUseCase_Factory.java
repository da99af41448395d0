/*
 * Builds GetActivityControlUseCase objects for Dagger from an ActivityControlService provider and
 * a LockoutRepository provider. get() resolves both and passes them to newInstance, which calls
 * the constructor.
 */
package com.vallelix.usecase;

import com.vallelix.api.webservice.ActivityControlService;
import com.vallelix.ui.activities.activitycontrol.LockoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetActivityControlUseCase_Factory implements Factory<GetActivityControlUseCase> {
  private final Provider<ActivityControlService> activityControlServiceProvider;

  private final Provider<LockoutRepository> lockoutRepositoryProvider;

  public GetActivityControlUseCase_Factory(
      Provider<ActivityControlService> activityControlServiceProvider,
      Provider<LockoutRepository> lockoutRepositoryProvider) {
    this.activityControlServiceProvider = activityControlServiceProvider;
    this.lockoutRepositoryProvider = lockoutRepositoryProvider;
  }

  @Override
  public GetActivityControlUseCase get() {
    // Resolution happens on every call, so each result is a new use case built from whatever the
    // providers return at that moment.
    return newInstance(activityControlServiceProvider.get(), lockoutRepositoryProvider.get());
  }

  /**
   * Static form of the constructor; it stores the providers without resolving them.
   */
  public static GetActivityControlUseCase_Factory create(
      Provider<ActivityControlService> activityControlServiceProvider,
      Provider<LockoutRepository> lockoutRepositoryProvider) {
    return new GetActivityControlUseCase_Factory(activityControlServiceProvider, lockoutRepositoryProvider);
  }

  /**
   * Direct path when both dependencies are already resolved.
   */
  public static GetActivityControlUseCase newInstance(ActivityControlService activityControlService,
      LockoutRepository lockoutRepository) {
    return new GetActivityControlUseCase(activityControlService, lockoutRepository);
  }
}
