/*
 * Supplies GetNewsDetailUseCase to Dagger through its Factory interface, combining a
 * MessageRepository provider with a MarkMessageReadUseCase provider. get() fetches both values
 * when called and builds a new use case through newInstance. create wraps the providers, and
 * newInstance builds directly from existing objects.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.message.MessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetNewsDetailUseCase_Factory implements Factory<GetNewsDetailUseCase> {
  private final Provider<MessageRepository> repositoryProvider;

  // The read-marking use case is requested from its own provider on every get().
  private final Provider<MarkMessageReadUseCase> markMessageReadUseCaseProvider;

  public GetNewsDetailUseCase_Factory(Provider<MessageRepository> repositoryProvider,
      Provider<MarkMessageReadUseCase> markMessageReadUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.markMessageReadUseCaseProvider = markMessageReadUseCaseProvider;
  }

  @Override
  public GetNewsDetailUseCase get() {
    return newInstance(repositoryProvider.get(), markMessageReadUseCaseProvider.get());
  }

  public static GetNewsDetailUseCase_Factory create(
      Provider<MessageRepository> repositoryProvider,
      Provider<MarkMessageReadUseCase> markMessageReadUseCaseProvider) {
    return new GetNewsDetailUseCase_Factory(repositoryProvider, markMessageReadUseCaseProvider);
  }

  public static GetNewsDetailUseCase newInstance(MessageRepository repository,
      MarkMessageReadUseCase markMessageReadUseCase) {
    return new GetNewsDetailUseCase(repository, markMessageReadUseCase);
  }
}
