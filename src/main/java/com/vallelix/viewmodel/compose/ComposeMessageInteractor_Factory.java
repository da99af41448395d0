/*
 * Builds a ComposeMessageInteractor from fifteen dependencies. The constructor, or the static
 * create, stores one Provider per dependency. Each get call resolves every provider and hands the
 * results to newInstance, which calls the interactor's constructor. The stored providers are the
 * only state, and nothing here caches the interactor, so each get yields a new one. Argument
 * position is the only link between the parameter lists, so the order must stay identical across
 * the constructor, create, newInstance and the interactor's own constructor.
 */
package com.vallelix.viewmodel.compose;

import com.vallelix.storage.repository.ComposeRepository;
import com.vallelix.storage.repository.GroupRepository;
import com.vallelix.storage.repository.MessageRepository;
import com.vallelix.storage.repository.UserRepository;
import com.vallelix.usecase.GetUsersUseCaseRx;
import com.vallelix.usecase.LoadDefaultRecipientUseCase;
import com.vallelix.usecase.LoadMetaUrlUseCase;
import com.vallelix.usecase.SendMessageUseCase;
import com.vallelix.usecase.StringProvider;
import com.vallelix.usecase.UpdateComposeMessageBodyUseCase;
import com.vallelix.usecase.uploader.CancelUploadUseCase;
import com.vallelix.usecase.uploader.StartUploadUseCase;
import com.vallelix.usecase.uploader.UploadRepository;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so the injection graph can request the interactor through its single
 * get method.
 */
public final class ComposeMessageInteractor_Factory implements Factory<ComposeMessageInteractor> {
  /**
   * Supplies the first Scheduler argument. It has the same type as the computation provider below,
   * so only position tells them apart: swapping the two would still compile but would give the
   * interactor the wrong scheduler.
   */
  private final Provider<Scheduler> schedulerProvider;

  /**
   * Resolved second in get and passed as the interactor's computationScheduler argument.
   */
  private final Provider<Scheduler> computationSchedulerProvider;

  private final Provider<ComposeRepository> composeRepositoryProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<LoadMetaUrlUseCase> loadMetaUrlUseCaseProvider;

  private final Provider<GetUsersUseCaseRx> getUsersUseCaseProvider;

  /**
   * Typed StartUploadUseCase despite its shorter name; it fills the interactor's seventh argument.
   */
  private final Provider<StartUploadUseCase> uploadUseCaseProvider;

  private final Provider<CancelUploadUseCase> cancelUploadUseCaseProvider;

  private final Provider<SendMessageUseCase> sendMessageUseCaseProvider;

  private final Provider<UpdateComposeMessageBodyUseCase> updateComposeMessageBodyUseCaseProvider;

  private final Provider<LoadDefaultRecipientUseCase> loadDefaultRecipientUseCaseProvider;

  private final Provider<GroupRepository> groupRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Holds a Provider<StringProvider> and, unlike its neighbours, lacks the Provider suffix.
   * Calling get on it returns the StringProvider passed as the fourteenth argument.
   */
  private final Provider<StringProvider> stringProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  /**
   * Only stores the providers, with no null checks and no provider calls. A null provider
   * therefore surfaces as a NullPointerException only when get runs, not here.
   */
  public ComposeMessageInteractor_Factory(Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<ComposeRepository> composeRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<LoadMetaUrlUseCase> loadMetaUrlUseCaseProvider,
      Provider<GetUsersUseCaseRx> getUsersUseCaseProvider,
      Provider<StartUploadUseCase> uploadUseCaseProvider,
      Provider<CancelUploadUseCase> cancelUploadUseCaseProvider,
      Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      Provider<UpdateComposeMessageBodyUseCase> updateComposeMessageBodyUseCaseProvider,
      Provider<LoadDefaultRecipientUseCase> loadDefaultRecipientUseCaseProvider,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<StringProvider> stringProvider,
      Provider<UploadRepository> uploadRepositoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.composeRepositoryProvider = composeRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.loadMetaUrlUseCaseProvider = loadMetaUrlUseCaseProvider;
    this.getUsersUseCaseProvider = getUsersUseCaseProvider;
    this.uploadUseCaseProvider = uploadUseCaseProvider;
    this.cancelUploadUseCaseProvider = cancelUploadUseCaseProvider;
    this.sendMessageUseCaseProvider = sendMessageUseCaseProvider;
    this.updateComposeMessageBodyUseCaseProvider = updateComposeMessageBodyUseCaseProvider;
    this.loadDefaultRecipientUseCaseProvider = loadDefaultRecipientUseCaseProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.stringProvider = stringProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are resolved in field order. If
   * one throws, the later providers are not called and no interactor is built.
   */
  @Override
  public ComposeMessageInteractor get() {
    return newInstance(schedulerProvider.get(), computationSchedulerProvider.get(), composeRepositoryProvider.get(), messageRepositoryProvider.get(), loadMetaUrlUseCaseProvider.get(), getUsersUseCaseProvider.get(), uploadUseCaseProvider.get(), cancelUploadUseCaseProvider.get(), sendMessageUseCaseProvider.get(), updateComposeMessageBodyUseCaseProvider.get(), loadDefaultRecipientUseCaseProvider.get(), groupRepositoryProvider.get(), userRepositoryProvider.get(), stringProvider.get(), uploadRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same providers in the same order.
   */
  public static ComposeMessageInteractor_Factory create(Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<ComposeRepository> composeRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<LoadMetaUrlUseCase> loadMetaUrlUseCaseProvider,
      Provider<GetUsersUseCaseRx> getUsersUseCaseProvider,
      Provider<StartUploadUseCase> uploadUseCaseProvider,
      Provider<CancelUploadUseCase> cancelUploadUseCaseProvider,
      Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      Provider<UpdateComposeMessageBodyUseCase> updateComposeMessageBodyUseCaseProvider,
      Provider<LoadDefaultRecipientUseCase> loadDefaultRecipientUseCaseProvider,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<StringProvider> stringProvider,
      Provider<UploadRepository> uploadRepositoryProvider) {
    return new ComposeMessageInteractor_Factory(schedulerProvider, computationSchedulerProvider, composeRepositoryProvider, messageRepositoryProvider, loadMetaUrlUseCaseProvider, getUsersUseCaseProvider, uploadUseCaseProvider, cancelUploadUseCaseProvider, sendMessageUseCaseProvider, updateComposeMessageBodyUseCaseProvider, loadDefaultRecipientUseCaseProvider, groupRepositoryProvider, userRepositoryProvider, stringProvider, uploadRepositoryProvider);
  }

  /**
   * Builds the interactor from already resolved values, bypassing the providers. Because get
   * funnels through here, a change to the interactor's constructor only needs this call and the
   * parameter lists kept in step.
   */
  public static ComposeMessageInteractor newInstance(final Scheduler scheduler,
      final Scheduler computationScheduler, final ComposeRepository composeRepository,
      final MessageRepository messageRepository, final LoadMetaUrlUseCase loadMetaUrlUseCase,
      final GetUsersUseCaseRx getUsersUseCase, final StartUploadUseCase uploadUseCase,
      final CancelUploadUseCase cancelUploadUseCase, final SendMessageUseCase sendMessageUseCase,
      final UpdateComposeMessageBodyUseCase updateComposeMessageBodyUseCase,
      final LoadDefaultRecipientUseCase loadDefaultRecipientUseCase,
      final GroupRepository groupRepository, final UserRepository userRepository,
      final StringProvider stringProvider, final UploadRepository uploadRepository) {
    return new ComposeMessageInteractor(scheduler, computationScheduler, composeRepository, messageRepository, loadMetaUrlUseCase, getUsersUseCase, uploadUseCase, cancelUploadUseCase, sendMessageUseCase, updateComposeMessageBodyUseCase, loadDefaultRecipientUseCase, groupRepository, userRepository, stringProvider, uploadRepository);
  }
}
