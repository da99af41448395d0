/*
 * Creates MessageOptionsInteractor instances for Dagger from four dependencies. These are an IO
 * scheduler, a message options use case, a pinned message use case and the message repository. All
 * four are kept as providers and resolved only when get() is called, in constructor parameter
 * order. newInstance carries out the construction, both for get() and for callers that already
 * hold the dependencies.
 */
package com.vallelix.ui.fragments.options.message;

import com.vallelix.storage.repository.MessageRepository;
import com.vallelix.usecase.GetMessageOptionsUseCase;
import com.vallelix.usecase.GetPinnedMessageUseCase;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessageOptionsInteractor_Factory implements Factory<MessageOptionsInteractor> {
  // The only scheduler this interactor receives. Its role is fixed by the binding that supplies
  // this provider.
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<GetMessageOptionsUseCase> getMessageOptionsUseCaseProvider;

  // The pinned message use case and the repository arrive as separate dependencies, so each one is
  // resolved through its own provider.
  private final Provider<GetPinnedMessageUseCase> getPinnedMessageUseCaseProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  public MessageOptionsInteractor_Factory(Provider<Scheduler> ioSchedulerProvider,
      Provider<GetMessageOptionsUseCase> getMessageOptionsUseCaseProvider,
      Provider<GetPinnedMessageUseCase> getPinnedMessageUseCaseProvider,
      Provider<MessageRepository> messageRepositoryProvider) {
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.getMessageOptionsUseCaseProvider = getMessageOptionsUseCaseProvider;
    this.getPinnedMessageUseCaseProvider = getPinnedMessageUseCaseProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public MessageOptionsInteractor get() {
    // Resolves every provider on each call, in the same order as the constructor's parameters. A
    // failing provider stops construction before the interactor is built.
    return newInstance(ioSchedulerProvider.get(), getMessageOptionsUseCaseProvider.get(), getPinnedMessageUseCaseProvider.get(), messageRepositoryProvider.get());
  }

  public static MessageOptionsInteractor_Factory create(
      Provider<Scheduler> ioSchedulerProvider,
      Provider<GetMessageOptionsUseCase> getMessageOptionsUseCaseProvider,
      Provider<GetPinnedMessageUseCase> getPinnedMessageUseCaseProvider,
      Provider<MessageRepository> messageRepositoryProvider) {
    // Same as calling the constructor. Kept static for graph-building code.
    return new MessageOptionsInteractor_Factory(ioSchedulerProvider, getMessageOptionsUseCaseProvider, getPinnedMessageUseCaseProvider, messageRepositoryProvider);
  }

  public static MessageOptionsInteractor newInstance(Scheduler ioScheduler,
      GetMessageOptionsUseCase getMessageOptionsUseCase,
      GetPinnedMessageUseCase getPinnedMessageUseCase, MessageRepository messageRepository) {
    // Builds without any providers, so the caller owns supplying all four dependencies in this
    // order.
    return new MessageOptionsInteractor(ioScheduler, getMessageOptionsUseCase, getPinnedMessageUseCase, messageRepository);
  }
}
