/*
 * Supplies GetPrivacyStatementUseCase to Dagger through its Factory interface, backed by a single
 * NetworkRepository provider. get() reads the provider each time and constructs a new use case via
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
public final class GetPrivacyStatementUseCase_Factory implements Factory<GetPrivacyStatementUseCase> {
  private final Provider<NetworkRepository> repositoryProvider;

  public GetPrivacyStatementUseCase_Factory(Provider<NetworkRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPrivacyStatementUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetPrivacyStatementUseCase_Factory create(
      Provider<NetworkRepository> repositoryProvider) {
    return new GetPrivacyStatementUseCase_Factory(repositoryProvider);
  }

  public static GetPrivacyStatementUseCase newInstance(NetworkRepository repository) {
    return new GetPrivacyStatementUseCase(repository);
  }
}
