/*
 * Lets Dagger build GetMessageOptionsUseCase through its Factory interface from four providers: a
 * Scheduler, a MessageRepository, a MessageTranslationRepository and a GetNetworkUseCase. get()
 * pulls one value from each provider at call time and passes them to newInstance, which calls the
 * constructor, so each get() returns a new use case. create wraps existing providers. newInstance
 * builds from objects the caller already has.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.MessageRepository;
import com.vallelix.storage.repository.message.MessageTranslationRepository;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetMessageOptionsUseCase_Factory implements Factory<GetMessageOptionsUseCase> {
  // Any Scheduler the binding supplies is accepted here; this class does not choose which one.
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<MessageTranslationRepository> translationRepositoryProvider;

  private final Provider<GetNetworkUseCase> getNetworkUseCaseProvider;

  public GetMessageOptionsUseCase_Factory(Provider<Scheduler> ioSchedulerProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<MessageTranslationRepository> translationRepositoryProvider,
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider) {
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.translationRepositoryProvider = translationRepositoryProvider;
    this.getNetworkUseCaseProvider = getNetworkUseCaseProvider;
  }

  @Override
  public GetMessageOptionsUseCase get() {
    // The positional order, scheduler, message repository, translation repository, network use
    // case, must match both newInstance and the constructor, since two arguments could not be told
    // apart by type if reordered.
    return newInstance(ioSchedulerProvider.get(), messageRepositoryProvider.get(), translationRepositoryProvider.get(), getNetworkUseCaseProvider.get());
  }

  public static GetMessageOptionsUseCase_Factory create(
      Provider<Scheduler> ioSchedulerProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<MessageTranslationRepository> translationRepositoryProvider,
      Provider<GetNetworkUseCase> getNetworkUseCaseProvider) {
    return new GetMessageOptionsUseCase_Factory(ioSchedulerProvider, messageRepositoryProvider, translationRepositoryProvider, getNetworkUseCaseProvider);
  }

  public static GetMessageOptionsUseCase newInstance(Scheduler ioScheduler,
      MessageRepository messageRepository, MessageTranslationRepository translationRepository,
      GetNetworkUseCase getNetworkUseCase) {
    return new GetMessageOptionsUseCase(ioScheduler, messageRepository, translationRepository, getNetworkUseCase);
  }
}
