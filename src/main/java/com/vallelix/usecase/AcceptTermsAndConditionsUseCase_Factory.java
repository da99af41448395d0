/*
 * Supplies AcceptTermsAndConditionsUseCase objects to Dagger by resolving the single repository
 * provider in get() and passing it to newInstance.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.network.NetworkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptTermsAndConditionsUseCase_Factory implements Factory<AcceptTermsAndConditionsUseCase> {
  private final Provider<NetworkRepository> repositoryProvider;

  public AcceptTermsAndConditionsUseCase_Factory(Provider<NetworkRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AcceptTermsAndConditionsUseCase get() {
    // The provider is asked again on every call, so a new use case is built each time.
    return newInstance(repositoryProvider.get());
  }

  public static AcceptTermsAndConditionsUseCase_Factory create(
      Provider<NetworkRepository> repositoryProvider) {
    // Holds the provider unresolved until get() is called.
    return new AcceptTermsAndConditionsUseCase_Factory(repositoryProvider);
  }

  public static AcceptTermsAndConditionsUseCase newInstance(NetworkRepository repository) {
    return new AcceptTermsAndConditionsUseCase(repository);
  }
}
