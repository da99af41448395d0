/*
 * Gives Dagger GetNewsListUseCase instances through its Factory interface from one
 * MessageRepository provider. Each get() reads the provider and constructs a new use case through
 * newInstance. create wraps the provider.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.message.MessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetNewsListUseCase_Factory implements Factory<GetNewsListUseCase> {
  private final Provider<MessageRepository> repositoryProvider;

  public GetNewsListUseCase_Factory(Provider<MessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetNewsListUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetNewsListUseCase_Factory create(
      Provider<MessageRepository> repositoryProvider) {
    return new GetNewsListUseCase_Factory(repositoryProvider);
  }

  public static GetNewsListUseCase newInstance(MessageRepository repository) {
    return new GetNewsListUseCase(repository);
  }
}
