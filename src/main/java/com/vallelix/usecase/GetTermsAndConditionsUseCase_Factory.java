/*
 * Gives Dagger GetTermsAndConditionsUseCase instances through its Factory interface from one
 * NetworkRepository provider. Each get() reads the provider and builds a new use case with
 * newInstance. create wraps the provider.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.network.NetworkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetTermsAndConditionsUseCase_Factory implements Factory<GetTermsAndConditionsUseCase> {
  private final Provider<NetworkRepository> repositoryProvider;

  public GetTermsAndConditionsUseCase_Factory(Provider<NetworkRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTermsAndConditionsUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetTermsAndConditionsUseCase_Factory create(
      Provider<NetworkRepository> repositoryProvider) {
    return new GetTermsAndConditionsUseCase_Factory(repositoryProvider);
  }

  public static GetTermsAndConditionsUseCase newInstance(NetworkRepository repository) {
    return new GetTermsAndConditionsUseCase(repository);
  }
}
