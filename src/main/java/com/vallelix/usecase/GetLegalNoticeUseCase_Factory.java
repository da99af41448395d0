/*
 * Gives Dagger GetLegalNoticeUseCase instances through its Factory interface, built from a single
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
public final class GetLegalNoticeUseCase_Factory implements Factory<GetLegalNoticeUseCase> {
  private final Provider<NetworkRepository> repositoryProvider;

  public GetLegalNoticeUseCase_Factory(Provider<NetworkRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetLegalNoticeUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetLegalNoticeUseCase_Factory create(
      Provider<NetworkRepository> repositoryProvider) {
    return new GetLegalNoticeUseCase_Factory(repositoryProvider);
  }

  public static GetLegalNoticeUseCase newInstance(NetworkRepository repository) {
    return new GetLegalNoticeUseCase(repository);
  }
}
