/*
 * Builds CheckIsUserLockedOutUseCase objects for Dagger from four providers: an Rx network
 * repository, the user repository, the feature-toggle repository and the lockout repository. get()
 * resolves all four and hands them to newInstance, which calls the constructor in the same order.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.UserRepository;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.storage.repository.network.NetworkRepositoryRx;
import com.vallelix.ui.activities.activitycontrol.LockoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckIsUserLockedOutUseCase_Factory implements Factory<CheckIsUserLockedOutUseCase> {
  /**
   * The four provider fields are kept unresolved, so creating the factory does not build any
   * dependency.
   */
  private final Provider<NetworkRepositoryRx> networkRepositoryRxProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  private final Provider<LockoutRepository> lockoutRepositoryProvider;

  public CheckIsUserLockedOutUseCase_Factory(
      Provider<NetworkRepositoryRx> networkRepositoryRxProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<LockoutRepository> lockoutRepositoryProvider) {
    this.networkRepositoryRxProvider = networkRepositoryRxProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.featureToggleRepositoryProvider = featureToggleRepositoryProvider;
    this.lockoutRepositoryProvider = lockoutRepositoryProvider;
  }

  @Override
  public CheckIsUserLockedOutUseCase get() {
    // Each call resolves all four providers again, in constructor order, so the factory never
    // reuses a use case; sharing of the repositories depends only on their own scoping.
    return newInstance(networkRepositoryRxProvider.get(), userRepositoryProvider.get(), featureToggleRepositoryProvider.get(), lockoutRepositoryProvider.get());
  }

  /**
   * Static counterpart to the constructor, taking the same four providers in the same order.
   */
  public static CheckIsUserLockedOutUseCase_Factory create(
      Provider<NetworkRepositoryRx> networkRepositoryRxProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeatureToggleRepository> featureToggleRepositoryProvider,
      Provider<LockoutRepository> lockoutRepositoryProvider) {
    return new CheckIsUserLockedOutUseCase_Factory(networkRepositoryRxProvider, userRepositoryProvider, featureToggleRepositoryProvider, lockoutRepositoryProvider);
  }

  /**
   * All four parameter types differ, so an argument in the wrong position fails to compile.
   */
  public static CheckIsUserLockedOutUseCase newInstance(
      NetworkRepositoryRx networkRepositoryRx, UserRepository userRepository,
      FeatureToggleRepository featureToggleRepository, LockoutRepository lockoutRepository) {
    return new CheckIsUserLockedOutUseCase(networkRepositoryRx, userRepository, featureToggleRepository, lockoutRepository);
  }
}
