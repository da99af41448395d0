package com.vallelix.dagger.components;
import com.vallelix.dagger.modules.AppModule;
import com.vallelix.dagger.modules.ClockModule;
import com.vallelix.dagger.modules.NetworkModule;
import com.vallelix.dagger.modules.NetworkModule_ProvideChatServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideFilesServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideMessageServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvidePostableTypesServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideTimelineServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideTrackingServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideTranslationServiceFactory;
import com.vallelix.dagger.modules.NumberFormatterModule;
import com.vallelix.dagger.modules.PushModule;
import com.vallelix.dagger.modules.ReactNativeModule;
import com.vallelix.dagger.modules.RepositoryModule;
import com.vallelix.dagger.modules.RxModule_ComputationSchedulerFactory;
import com.vallelix.dagger.modules.RxModule_ProvideIoSchedulerFactory;
import com.vallelix.dagger.modules.RxModule_ProvideSingleThreadSchedulerFactory;
import com.vallelix.dagger.modules.RxModule_ProvideTimerSchedulerFactory;
import com.vallelix.dagger.modules.RxModule_ProvideUiSchedulerFactory;
import com.vallelix.service.TimelineWatcher_Factory;
import com.vallelix.storage.UserSettingsRepository_Factory;
import com.vallelix.storage.repository.ChatRepository;
import com.vallelix.storage.repository.ChatRepository_Factory;
import com.vallelix.storage.repository.CommentsRepository;
import com.vallelix.storage.repository.CommentsRepository_Factory;
import com.vallelix.storage.repository.ComposeRepository;
import com.vallelix.storage.repository.ComposeRepository_Factory;
import com.vallelix.storage.repository.DBUpdateTrigger;
import com.vallelix.storage.repository.FilesRepository;
import com.vallelix.storage.repository.FilesRepository_Factory;
import com.vallelix.storage.repository.GroupRepository;
import com.vallelix.storage.repository.GroupRepository_Factory;
import com.vallelix.storage.repository.MessageRepository_Factory;
import com.vallelix.storage.repository.PinnedMessagesRepository_Factory;
import com.vallelix.storage.repository.RecipientsRepository_Factory;
import com.vallelix.storage.repository.TimelineRepository_Factory;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.storage.repository.message.MessageDetailEmbedProvider_Factory;
import com.vallelix.storage.repository.message.MessageTranslationRepository_Factory;
import com.vallelix.ui.fragments.options.group.GroupOptionsInteractor;
import com.vallelix.ui.fragments.options.group.GroupOptionsInteractor_Factory;
import com.vallelix.ui.fragments.options.group.GroupOptionsMapper;
import com.vallelix.ui.fragments.options.group.GroupOptionsMapper_Factory;
import com.vallelix.ui.fragments.options.group.GroupOptionsStringProvider;
import com.vallelix.ui.fragments.options.group.GroupOptionsStringProvider_Factory;
import com.vallelix.ui.fragments.options.group.GroupOptionsViewModel;
import com.vallelix.ui.fragments.options.group.GroupOptionsViewModel_Factory;
import com.vallelix.ui.fragments.options.message.MessageOptionsInteractor_Factory;
import com.vallelix.ui.fragments.options.message.MessageOptionsStringProvider_Factory;
import com.vallelix.ui.fragments.options.message.MessageOptionsUiMapper_Factory;
import com.vallelix.ui.fragments.options.message.MessageOptionsViewModel_Factory;
import com.vallelix.ui.models.mappers.AttachmentUiMappers;
import com.vallelix.ui.models.mappers.CommonMappers;
import com.vallelix.ui.models.mappers.CommonMappers_Factory;
import com.vallelix.ui.models.mappers.TimelineUiMessageMappers_Factory;
import com.vallelix.usecase.AcceptConsentForTrackingUseCase;
import com.vallelix.usecase.AcceptConsentForTrackingUseCase_Factory;
import com.vallelix.usecase.AllowCommentsForMessageUseCaseRx;
import com.vallelix.usecase.AllowCommentsForMessageUseCaseRx_Factory;
import com.vallelix.usecase.CancelEventUseCaseRx;
import com.vallelix.usecase.CancelEventUseCaseRx_Factory;
import com.vallelix.usecase.ChangeEventResponseUseCaseRx;
import com.vallelix.usecase.ChangeEventResponseUseCaseRx_Factory;
import com.vallelix.usecase.CheckPermissionsUseCase;
import com.vallelix.usecase.CheckPermissionsUseCase_Factory;
import com.vallelix.usecase.DeleteMessageUseCaseRx;
import com.vallelix.usecase.DeleteMessageUseCaseRx_Factory;
import com.vallelix.usecase.DownloadFileRxUseCase;
import com.vallelix.usecase.EndPollUseCaseRx;
import com.vallelix.usecase.EndPollUseCaseRx_Factory;
import com.vallelix.usecase.FilesStringProvider;
import com.vallelix.usecase.GetCommentsUseCaseRx;
import com.vallelix.usecase.GetCommentsUseCaseRx_Factory;
import com.vallelix.usecase.GetComposeOptionsUseCase;
import com.vallelix.usecase.GetComposeOptionsUseCase_Factory;
import com.vallelix.usecase.GetEventDetailUseCase;
import com.vallelix.usecase.GetEventDetailUseCase_Factory;
import com.vallelix.usecase.GetFileUseCase;
import com.vallelix.usecase.GetFileUseCase_Factory;
import com.vallelix.usecase.GetFilesUseCaseRx;
import com.vallelix.usecase.GetFilesUseCaseRx_Factory;
import com.vallelix.usecase.GetGroupOptionsUseCase;
import com.vallelix.usecase.GetGroupOptionsUseCase_Factory;
import com.vallelix.usecase.GetGroupTypesUseCase;
import com.vallelix.usecase.GetGroupTypesUseCase_Factory;
import com.vallelix.usecase.GetGroupsUseCaseRx;
import com.vallelix.usecase.GetGroupsUseCaseRx_Factory;
import com.vallelix.usecase.GetMessageContainerIdsUseCase_Factory;
import com.vallelix.usecase.GetMessageOptionsUseCase;
import com.vallelix.usecase.GetMessageOptionsUseCase_Factory;
import com.vallelix.usecase.GetMessageRecipientsUseCase;
import com.vallelix.usecase.GetMessageRecipientsUseCase_Factory;
import com.vallelix.usecase.GetNavigationFromUrlAndDownloadFileUseCase;
import com.vallelix.usecase.GetNavigationFromUrlAndDownloadFileUseCase_Factory;
import com.vallelix.usecase.GetNetworkUseCase;
import com.vallelix.usecase.GetPinnedMessageUseCase;
import com.vallelix.usecase.GetPinnedMessageUseCase_Factory;
import com.vallelix.usecase.GetUserUseCase;
import com.vallelix.usecase.GetUsersUseCaseRx;
import com.vallelix.usecase.GetUsersUseCaseRx_Factory;
import com.vallelix.usecase.InitRecipientGroupsUseCase;
import com.vallelix.usecase.JoinGroupUseCaseRx;
import com.vallelix.usecase.JoinGroupUseCaseRx_Factory;
import com.vallelix.usecase.LeaveGroupUseCaseRx;
import com.vallelix.usecase.LeaveGroupUseCaseRx_Factory;
import com.vallelix.usecase.LikeMessageUseCaseRx;
import com.vallelix.usecase.LikeMessageUseCaseRx_Factory;
import com.vallelix.usecase.ListenForTimelineUpdatesUseCase;
import com.vallelix.usecase.ListenForTimelineUpdatesUseCase_Factory;
import com.vallelix.usecase.LoadChatDetailsUseCase;
import com.vallelix.usecase.LoadChatDetailsUseCase_Factory;
import com.vallelix.usecase.LoadDefaultRecipientUseCase;
import com.vallelix.usecase.LoadMessageUseCase;
import com.vallelix.usecase.LoadMessageUseCase_Factory;
import com.vallelix.usecase.LoadMetaUrlUseCase_Factory;
import com.vallelix.usecase.LoadPinnedMessagesUseCase_Factory;
import com.vallelix.usecase.LoadTimelineUseCase_Factory;
import com.vallelix.usecase.LoadUserSettingsUseCase_Factory;
import com.vallelix.usecase.LoadUsersUseCaseRx_Factory;
import com.vallelix.usecase.LockMessageUseCaseRx_Factory;
import com.vallelix.usecase.LockPollUseCaseRx_Factory;
import com.vallelix.usecase.MarkMessageReadUseCaseRx_Factory;
import com.vallelix.usecase.PinMessageUseCase_Factory;
import com.vallelix.usecase.ReinstateEventUseCaseRx_Factory;
import com.vallelix.usecase.ReportInappropriateContentUseCase_Factory;
import com.vallelix.usecase.SearchGroupsUseCase_Factory;
import com.vallelix.usecase.SendMessageUseCase_Factory;
import com.vallelix.usecase.SubscribeToMessageUseCaseRx_Factory;
import com.vallelix.usecase.ToggledGetComposeOptionsUseCase_Factory;
import com.vallelix.usecase.TranslateMessageUseCase_Factory;
import com.vallelix.usecase.UnVotePollUseCaseRx_Factory;
import com.vallelix.usecase.UnpinMessageUseCase_Factory;
import com.vallelix.usecase.UpdateChatTitleUseCase_Factory;
import com.vallelix.usecase.UpdateComposeMessageBodyUseCase_Factory;
import com.vallelix.usecase.UpdateUserSettingsUseCase_Factory;
import com.vallelix.usecase.UploadChatAvatarUseCase_Factory;
import com.vallelix.usecase.VotePollUseCaseRx_Factory;
import com.vallelix.usecase.comments.InitComposeCommentsUseCaseRx;
import com.vallelix.usecase.comments.InitComposeCommentsUseCaseRx_Factory;
import com.vallelix.usecase.uploader.CancelUploadUseCase;
import com.vallelix.util.DateUtil;
import com.vallelix.util.DateUtil_Factory;
import com.vallelix.util.Logger_Factory;
import com.vallelix.viewmodel.chatsettings.ChatSettingsInteractor;
import com.vallelix.viewmodel.chatsettings.ChatSettingsInteractor_Factory;
import com.vallelix.viewmodel.chatsettings.ChatSettingsViewModel;
import com.vallelix.viewmodel.chatsettings.ChatSettingsViewModel_Factory;
import com.vallelix.viewmodel.compose.ComposeMessageInteractor;
import com.vallelix.viewmodel.compose.ComposeMessageInteractor_Factory;
import com.vallelix.viewmodel.compose.ComposeMessageViewModel;
import com.vallelix.viewmodel.compose.ComposeMessageViewModel_Factory;
import com.vallelix.viewmodel.delegates.event.EventActionsInteractorDelegate;
import com.vallelix.viewmodel.delegates.event.EventActionsInteractorDelegate_Factory;
import com.vallelix.viewmodel.delegates.event.EventActionsViewModelDelegate_Impl_Factory;
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsInteractorDelegate_Factory;
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsViewModelDelegate;
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsViewModelDelegate_Impl_Factory;
import com.vallelix.viewmodel.delegates.poll.PollInteractorDelegate_Factory;
import com.vallelix.viewmodel.delegates.poll.PollViewModelDelegate_Impl_Factory;
import com.vallelix.viewmodel.files.FilesListInteractor;
import com.vallelix.viewmodel.files.FilesListInteractor_Factory;
import com.vallelix.viewmodel.files.FilesListViewModel;
import com.vallelix.viewmodel.files.FilesListViewModel_Factory;
import com.vallelix.viewmodel.groups.GroupsListInteractor;
import com.vallelix.viewmodel.groups.GroupsListInteractor_Factory;
import com.vallelix.viewmodel.groups.GroupsListViewModel;
import com.vallelix.viewmodel.groups.GroupsListViewModel_Factory;
import com.vallelix.viewmodel.polls.PollDetailViewModel_Factory;
import com.vallelix.viewmodel.polls.PollInteractor_Factory;
import com.vallelix.viewmodel.privacy.PrivacySettingsInteractor_Factory;
import com.vallelix.viewmodel.privacy.PrivacySettingsViewModel_Factory;
import com.vallelix.viewmodel.recipients.MessageRecipientsListInteractor_Factory;
import com.vallelix.viewmodel.recipients.MessageRecipientsListViewModel_Factory;
import com.vallelix.viewmodel.timeline.TimelineInteractor_Factory;
import com.vallelix.viewmodel.timeline.TimelineViewModel_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

/**
 * Builds and holds the app-wide object graph. Each field holds a Provider, and consumers call
 * get() on it to obtain an instance. How a Provider is wrapped decides how long its instances
 * live. A DoubleCheck wrapper creates one instance per component under a lock. A SingleCheck
 * wrapper also keeps one instance, but without a lock, so two threads asking at the same moment
 * may each build one. A bare factory builds a new instance on every get().
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<FilesStringProvider> filesStringProvider;

  private Provider<GetNetworkUseCase> getNetworkUseCaseProvider;

  private Provider<LoadDefaultRecipientUseCase> loadDefaultRecipientUseCaseProvider;

  private Provider<InitRecipientGroupsUseCase> initRecipientGroupsUseCaseProvider;

  private Provider<GetUserUseCase> getUserUseCaseProvider;

  private Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  private Provider<AttachmentUiMappers> attachmentUiMappersProvider;

  private Provider<CancelUploadUseCase> cancelUploadUseCaseProvider;

  private Provider<GroupRepository> groupRepositoryProvider;

  private Provider<DBUpdateTrigger> dBUpdateTriggerProvider;

  private Provider<LoadMessageUseCase> loadMessageUseCaseProvider;

  private Provider<CheckPermissionsUseCase> checkPermissionsUseCaseProvider;

  private Provider<LikeMessageUseCaseRx> likeMessageUseCaseRxProvider;

  private Provider<AllowCommentsForMessageUseCaseRx> allowCommentsForMessageUseCaseRxProvider;

  private Provider<DeleteMessageUseCaseRx> deleteMessageUseCaseRxProvider;

  private Provider<GetFileUseCase> getFileUseCaseProvider;

  private Provider<GetNavigationFromUrlAndDownloadFileUseCase> getNavigationFromUrlAndDownloadFileUseCaseProvider;

  private Provider<EndPollUseCaseRx> endPollUseCaseRxProvider;

  private Provider<CommonMappers> commonMappersProvider;

  private Provider<MessageActionsViewModelDelegate.Impl> implProvider;

  private Provider<ListenForTimelineUpdatesUseCase> listenForTimelineUpdatesUseCaseProvider;

  private Provider<GetComposeOptionsUseCase> getComposeOptionsUseCaseProvider;

  private Provider<GetMessageRecipientsUseCase> getMessageRecipientsUseCaseProvider;

  private Provider<GetEventDetailUseCase> getEventDetailUseCaseProvider;

  private Provider<CancelEventUseCaseRx> cancelEventUseCaseRxProvider;

  private Provider<ChangeEventResponseUseCaseRx> changeEventResponseUseCaseRxProvider;

  private Provider<EventActionsInteractorDelegate> eventActionsInteractorDelegateProvider;

  private Provider<AcceptConsentForTrackingUseCase> acceptConsentForTrackingUseCaseProvider;

  private Provider<GetMessageOptionsUseCase> getMessageOptionsUseCaseProvider;

  private Provider<GetPinnedMessageUseCase> getPinnedMessageUseCaseProvider;

  private Provider<ComposeRepository> composeRepositoryProvider;

  private Provider<GetUsersUseCaseRx> getUsersUseCaseRxProvider;

  private Provider<ComposeMessageInteractor> composeMessageInteractorProvider;

  private Provider<ComposeMessageViewModel> composeMessageViewModelProvider;

  private Provider<GetGroupsUseCaseRx> getGroupsUseCaseRxProvider;

  private Provider<JoinGroupUseCaseRx> joinGroupUseCaseRxProvider;

  private Provider<LeaveGroupUseCaseRx> leaveGroupUseCaseRxProvider;

  private Provider<GroupsListInteractor> groupsListInteractorProvider;

  private Provider<GroupsListViewModel> groupsListViewModelProvider;

  private Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider;

  private Provider<GetGroupOptionsUseCase> getGroupOptionsUseCaseProvider;

  private Provider<GroupOptionsInteractor> groupOptionsInteractorProvider;

  private Provider<GroupOptionsStringProvider> groupOptionsStringProvider;

  private Provider<GroupOptionsMapper> groupOptionsMapperProvider;

  private Provider<GroupOptionsViewModel> groupOptionsViewModelProvider;

  private Provider<ChatRepository> chatRepositoryProvider;

  private Provider<LoadChatDetailsUseCase> loadChatDetailsUseCaseProvider;

  private Provider<ChatSettingsInteractor> chatSettingsInteractorProvider;

  private Provider<ChatSettingsViewModel> chatSettingsViewModelProvider;

  private Provider<FilesRepository> filesRepositoryProvider;

  private Provider<GetFilesUseCaseRx> getFilesUseCaseRxProvider;

  private Provider<DownloadFileRxUseCase> downloadFileRxUseCaseProvider;

  private Provider<DateUtil> dateUtilProvider;

  private Provider<FilesListInteractor> filesListInteractorProvider;

  private Provider<FilesListViewModel> filesListViewModelProvider;

  private Provider<GetCommentsUseCaseRx> getCommentsUseCaseRxProvider;

  private Provider<InitComposeCommentsUseCaseRx> initComposeCommentsUseCaseRxProvider;

  private Provider<CommentsRepository> commentsRepositoryProvider;

  /**
   * Wires the third batch of providers and must run after the earlier batches. Every factory
   * create() call copies the Provider references it is given at that moment. If a field that is
   * read here has not been assigned yet, the factory keeps null and fails later, on its first
   * get(). The same rule holds inside this method: each assignment must stay below every
   * assignment it reads. Moving a line upward past one of its inputs breaks wiring at runtime, not
   * at build time.
   */
  private void initialize3(final AppModule appModuleParam, final ClockModule clockModuleParam,
      final NetworkModule networkModuleParam, final NumberFormatterModule numberFormatterModuleParam,
      final ReactNativeModule reactNativeModuleParam, final RepositoryModule repositoryModuleParam,
      final PushModule pushModuleParam) {
    // The message service is scoped with DoubleCheck, so every consumer shares a single instance
    // built from the shared Retrofit provider. Several lines below read this field, so it has to
    // be assigned first.
    this.provideMessageServiceProvider = DoubleCheck.provider(NetworkModule_ProvideMessageServiceFactory.create(networkModuleParam, provideRetrofitRxProvider));
    // SingleCheck keeps one LoadMessageUseCase once it is built. It uses the message service
    // assigned just above, so it must stay below that line. The poll interactor and the event
    // actions delegate also read this field.
    this.loadMessageUseCaseProvider = SingleCheck.provider(LoadMessageUseCase_Factory.create(provideIDbHandlerProvider, providePollServiceProvider, MessageDetailEmbedProvider_Factory.create(), provideMessageServiceProvider));
    // One MessageRepository is shared by every consumer. It is tied to the same DB update trigger
    // as the timeline and group repositories, so database changes reach all of them.
    this.messageRepositoryProvider = DoubleCheck.provider(MessageRepository_Factory.create(provideIDbHandlerProvider, dBUpdateTriggerProvider, RxModule_ProvideIoSchedulerFactory.create()));
    // This use case is unscoped, so each injection gets a fresh instance. The message service and
    // message repository it takes must both already be assigned.
    this.markMessageReadUseCaseRxProvider = MarkMessageReadUseCaseRx_Factory.create(provideMessageServiceProvider, messageRepositoryProvider);
    // Unlike the other services in this method, the timeline service is built from the OkHttp
    // client, Gson and environment providers rather than the shared Retrofit provider. It is
    // scoped, so one instance is shared.
    this.provideTimelineServiceProvider = DoubleCheck.provider(NetworkModule_ProvideTimelineServiceFactory.create(networkModuleParam, provideOkHttpClientProvider, provideGsonProvider, provideEnvironmentProvider));
    this.pinMessageUseCaseProvider = PinMessageUseCase_Factory.create(provideTimelineServiceProvider, provideIDbHandlerProvider, userRepositoryProvider);
    this.unpinMessageUseCaseProvider = UnpinMessageUseCase_Factory.create(provideTimelineServiceProvider, provideIDbHandlerProvider, userRepositoryProvider);
    this.lockPollUseCaseRxProvider = LockPollUseCaseRx_Factory.create(provideIDbHandlerProvider, providePollServiceProvider);
    // This line reads lockPollUseCaseRxProvider, so it must stay after the line that assigns it.
    this.lockMessageUseCaseRxProvider = LockMessageUseCaseRx_Factory.create(lockPollUseCaseRxProvider, provideVallelixServiceProvider, provideIDbHandlerProvider);
    this.likeMessageUseCaseRxProvider = LikeMessageUseCaseRx_Factory.create(provideVallelixServiceProvider, provideIDbHandlerProvider);
    this.allowCommentsForMessageUseCaseRxProvider = AllowCommentsForMessageUseCaseRx_Factory.create(provideVallelixServiceProvider, provideIDbHandlerProvider);
    this.subscribeToMessageUseCaseRxProvider = SubscribeToMessageUseCaseRx_Factory.create(provideVallelixServiceProvider, provideIDbHandlerProvider);
    this.deleteMessageUseCaseRxProvider = DeleteMessageUseCaseRx_Factory.create(provideMessageServiceProvider, provideIDbHandlerProvider, RxModule_ProvideIoSchedulerFactory.create());
    this.provideTranslationServiceProvider = DoubleCheck.provider(NetworkModule_ProvideTranslationServiceFactory.create(networkModuleParam, provideRetrofitRxProvider));
    // One translation repository is shared by the translate use case, the message actions delegate
    // and the message options use case. A translation stored by one is therefore visible to the
    // others.
    this.messageTranslationRepositoryProvider = DoubleCheck.provider(MessageTranslationRepository_Factory.create(RxModule_ProvideIoSchedulerFactory.create()));
    this.translateMessageUseCaseProvider = TranslateMessageUseCase_Factory.create(provideTranslationServiceProvider, messageTranslationRepositoryProvider);
    this.reportInappropriateContentUseCaseProvider = ReportInappropriateContentUseCase_Factory.create(provideMessageServiceProvider);
    this.getFileUseCaseProvider = GetFileUseCase_Factory.create(provideMessageServiceProvider);
    // SingleCheck keeps a single permission checker, which the download-navigation use case and
    // the files list interactor share.
    this.checkPermissionsUseCaseProvider = SingleCheck.provider(CheckPermissionsUseCase_Factory.create(provideApplicationContextProvider));
    // This line reads getFileUseCaseProvider and checkPermissionsUseCaseProvider, so it must stay
    // after both of them.
    this.getNavigationFromUrlAndDownloadFileUseCaseProvider = GetNavigationFromUrlAndDownloadFileUseCase_Factory.create(parseUrlForNavigationUseCaseProvider, networkRepositoryRxProvider, getFileUseCaseProvider, checkPermissionsUseCaseProvider);
    // This delegate takes fourteen dependencies, all of which must be assigned before this line
    // runs. The download file provider is not assigned in this method, so it must be set before
    // this method is called. Both the poll interactor and the timeline interactor read this
    // delegate.
    this.messageActionsInteractorDelegateProvider = MessageActionsInteractorDelegate_Factory.create(downloadFileRxUseCaseProvider, messageRepositoryProvider, pinMessageUseCaseProvider, unpinMessageUseCaseProvider, lockMessageUseCaseRxProvider, likeMessageUseCaseRxProvider, allowCommentsForMessageUseCaseRxProvider, subscribeToMessageUseCaseRxProvider, deleteMessageUseCaseRxProvider, translateMessageUseCaseProvider, reportInappropriateContentUseCaseProvider, messageTranslationRepositoryProvider, getNavigationFromUrlAndDownloadFileUseCaseProvider, RxModule_ProvideIoSchedulerFactory.create());
    this.votePollUseCaseRxProvider = VotePollUseCaseRx_Factory.create(providePollServiceProvider, provideIDbHandlerProvider);
    // The argument order differs from line 325: the database handler comes first here. Each
    // argument must match the parameter order of its own factory.
    this.unVotePollUseCaseRxProvider = UnVotePollUseCaseRx_Factory.create(provideIDbHandlerProvider, providePollServiceProvider);
    this.endPollUseCaseRxProvider = EndPollUseCaseRx_Factory.create(provideIDbHandlerProvider, providePollServiceProvider);
    // Groups the vote, unvote and end poll use cases, so all three must be assigned above. The
    // timeline interactor reuses this same provider.
    this.pollInteractorDelegateProvider = PollInteractorDelegate_Factory.create(votePollUseCaseRxProvider, unVotePollUseCaseRxProvider, endPollUseCaseRxProvider, RxModule_ProvideIoSchedulerFactory.create());
    // This line must follow both delegates and the mark-read use case, all of which are assigned
    // above.
    this.pollInteractorProvider = PollInteractor_Factory.create(pollRepositoryProvider, loadMessageUseCaseProvider, markMessageReadUseCaseRxProvider, RxModule_ProvideIoSchedulerFactory.create(), messageActionsInteractorDelegateProvider, pollInteractorDelegateProvider);
    // Reads filesStringProvider, which is not assigned in this method, so it must be set before
    // this method is called. The timeline mapper and the compose view model share this provider.
    this.commonMappersProvider = CommonMappers_Factory.create(stringProvider, filesStringProvider);
    this.timelineUiMessageMappersProvider = TimelineUiMessageMappers_Factory.create(provideApplicationContextProvider, stringProvider, commonMappersProvider);
    // The message actions view model delegate is unscoped, so the poll detail view model and the
    // timeline view model each get their own delegate instance.
    this.implProvider = MessageActionsViewModelDelegate_Impl_Factory.create(stringProvider);
    this.pollDetailViewModelProvider = PollDetailViewModel_Factory.create(pollInteractorProvider, timelineUiMessageMappersProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create(), Logger_Factory.create(), implProvider, PollViewModelDelegate_Impl_Factory.create(), stringProvider);
    // The timeline repository is scoped and reads the same DB update trigger as the message and
    // group repositories.
    this.timelineRepositoryProvider = DoubleCheck.provider(TimelineRepository_Factory.create(provideIDbHandlerProvider, dBUpdateTriggerProvider, RxModule_ProvideIoSchedulerFactory.create()));
    this.pinnedMessagesRepositoryProvider = DoubleCheck.provider(PinnedMessagesRepository_Factory.create(RxModule_ProvideIoSchedulerFactory.create()));
    // DateUtil is unscoped, so the timeline loader and the files list view model each get their
    // own instance.
    this.dateUtilProvider = DateUtil_Factory.create(provideApplicationContextProvider);
    this.loadTimelineUseCaseProvider = LoadTimelineUseCase_Factory.create(provideVallelixServiceProvider, provideIDbHandlerProvider, dateUtilProvider);
    this.loadPinnedMessagesUseCaseProvider = LoadPinnedMessagesUseCase_Factory.create(provideTimelineServiceProvider, pinnedMessagesRepositoryProvider);
    this.timelineWatcherProvider = TimelineWatcher_Factory.create(membershipsServiceProvider, notificationBusProvider);
    // Reads the delete message use case assigned at line 316, so that line must stay above this
    // one.
    this.listenForTimelineUpdatesUseCaseProvider = ListenForTimelineUpdatesUseCase_Factory.create(provideIDbHandlerProvider, timelineWatcherProvider, provideMessageRepositoryProvider, deleteMessageUseCaseRxProvider, RxModule_ProvideIoSchedulerFactory.create());
    // The group repository is assigned here but is read by the timeline interactor, the compose
    // interactor and the group use cases further down. It must stay above all of them.
    this.groupRepositoryProvider = DoubleCheck.provider(GroupRepository_Factory.create(provideIDbHandlerProvider, dBUpdateTriggerProvider, RxModule_ProvideIoSchedulerFactory.create()));
    // The recipient, network and user providers read here must be assigned before this method is
    // called.
    this.getComposeOptionsUseCaseProvider = GetComposeOptionsUseCase_Factory.create(initRecipientGroupsUseCaseProvider, loadRecipientUseCaseProvider, userRepositoryProvider, getNetworkUseCaseProvider, getUserUseCaseProvider, RxModule_ProvideIoSchedulerFactory.create());
    this.providePostableTypesServiceProvider = DoubleCheck.provider(NetworkModule_ProvidePostableTypesServiceFactory.create(networkModuleParam, provideRetrofitRxProvider));
    // An alternative to the compose options use case above. The timeline interactor receives both,
    // together with the feature toggle repository.
    this.toggledGetComposeOptionsUseCaseProvider = ToggledGetComposeOptionsUseCase_Factory.create(providePostableTypesServiceProvider, userRepositoryProvider, getUserUseCaseProvider, getNetworkUseCaseProvider, RxModule_ProvideIoSchedulerFactory.create());
    this.getEventDetailUseCaseProvider = GetEventDetailUseCase_Factory.create(provideMessageRepositoryProvider);
    // The cancel and reinstate event use cases both read the event detail provider from line 345,
    // so that line must stay first.
    this.cancelEventUseCaseRxProvider = CancelEventUseCaseRx_Factory.create(provideIDbHandlerProvider, provideMessageRepositoryProvider, getEventDetailUseCaseProvider);
    this.reinstateEventUseCaseRxProvider = ReinstateEventUseCaseRx_Factory.create(provideIDbHandlerProvider, provideMessageRepositoryProvider, getEventDetailUseCaseProvider);
    this.changeEventResponseUseCaseRxProvider = ChangeEventResponseUseCaseRx_Factory.create(provideIDbHandlerProvider, provideMessageRepositoryProvider, provideUserRepositoryProvider);
    this.eventActionsInteractorDelegateProvider = EventActionsInteractorDelegate_Factory.create(RxModule_ProvideIoSchedulerFactory.create(), cancelEventUseCaseRxProvider, reinstateEventUseCaseRxProvider, changeEventResponseUseCaseRxProvider, loadMessageUseCaseProvider);
    // Takes sixteen dependencies. Every provider listed must be assigned above this line or before
    // this method is called. The interactor is unscoped, so each view model gets its own.
    this.timelineInteractorProvider = TimelineInteractor_Factory.create(RxModule_ProvideIoSchedulerFactory.create(), RxModule_ProvideTimerSchedulerFactory.create(), timelineRepositoryProvider, pinnedMessagesRepositoryProvider, userRepositoryProvider, loadTimelineUseCaseProvider, loadPinnedMessagesUseCaseProvider, listenForTimelineUpdatesUseCaseProvider, groupRepositoryProvider, getComposeOptionsUseCaseProvider, toggledGetComposeOptionsUseCaseProvider, messageActionsInteractorDelegateProvider, pollInteractorDelegateProvider, eventActionsInteractorDelegateProvider, featureToggleRepositoryProvider, networkRepositoryRxProvider);
    // The poll and event view model delegates are created inline here, so the timeline view model
    // gets its own instances rather than shared ones.
    this.timelineViewModelProvider = TimelineViewModel_Factory.create(timelineInteractorProvider, timelineUiMessageMappersProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create(), Logger_Factory.create(), stringProvider, implProvider, PollViewModelDelegate_Impl_Factory.create(), EventActionsViewModelDelegate_Impl_Factory.create());
    // Wraps the settings repository in a scoped user settings repository. The load settings use
    // case reads it on the next line.
    this.userSettingsRepositoryProvider = DoubleCheck.provider(UserSettingsRepository_Factory.create(settingsRepositoryProvider, RxModule_ProvideIoSchedulerFactory.create()));
    this.loadUserSettingsUseCaseProvider = LoadUserSettingsUseCase_Factory.create(provideVallelixServiceProvider, provideIDbHandlerProvider, userSettingsRepositoryProvider, RxModule_ProvideIoSchedulerFactory.create());
    this.updateUserSettingsUseCaseProvider = UpdateUserSettingsUseCase_Factory.create(provideVallelixServiceProvider, provideIDbHandlerProvider, RxModule_ProvideIoSchedulerFactory.create());
    this.provideTrackingServiceProvider = DoubleCheck.provider(NetworkModule_ProvideTrackingServiceFactory.create(networkModuleParam, provideRetrofitRxProvider));
    // Reads the tracking service assigned on the line above.
    this.acceptConsentForTrackingUseCaseProvider = AcceptConsentForTrackingUseCase_Factory.create(provideTrackingServiceProvider, trackingRepositoryProvider, provideIDbHandlerProvider, RxModule_ProvideIoSchedulerFactory.create());
    this.privacySettingsInteractorProvider = PrivacySettingsInteractor_Factory.create(loadUserSettingsUseCaseProvider, updateUserSettingsUseCaseProvider, userRepositoryProvider, featureToggleRepositoryProvider, acceptConsentForTrackingUseCaseProvider, RxModule_ProvideIoSchedulerFactory.create());
    // View models like this one receive the UI scheduler for observing results. Some also receive
    // a single-thread scheduler, while others receive the computation scheduler instead.
    this.privacySettingsViewModelProvider = PrivacySettingsViewModel_Factory.create(privacySettingsInteractorProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ProvideSingleThreadSchedulerFactory.create());
    this.getMessageOptionsUseCaseProvider = GetMessageOptionsUseCase_Factory.create(RxModule_ProvideIoSchedulerFactory.create(), messageRepositoryProvider, messageTranslationRepositoryProvider, getNetworkUseCaseProvider);
    this.getPinnedMessageUseCaseProvider = GetPinnedMessageUseCase_Factory.create(provideIDbHandlerProvider);
    // Reads the message options and pinned message use cases assigned just above.
    this.messageOptionsInteractorProvider = MessageOptionsInteractor_Factory.create(RxModule_ProvideIoSchedulerFactory.create(), getMessageOptionsUseCaseProvider, getPinnedMessageUseCaseProvider, messageRepositoryProvider);
    this.messageOptionsStringProvider = MessageOptionsStringProvider_Factory.create(provideApplicationContextProvider);
    this.messageOptionsUiMapperProvider = MessageOptionsUiMapper_Factory.create(messageOptionsStringProvider);
    this.messageOptionsViewModelProvider = MessageOptionsViewModel_Factory.create(messageOptionsInteractorProvider, messageOptionsUiMapperProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ProvideSingleThreadSchedulerFactory.create());
    // One compose repository is shared by the send use case, the body update use case and the
    // compose interactor, so they all work on the same draft.
    this.composeRepositoryProvider = DoubleCheck.provider(ComposeRepository_Factory.create(RxModule_ProvideIoSchedulerFactory.create(), uploadRepositoryProvider, provideIDbHandlerProvider));
    this.loadMetaUrlUseCaseProvider = LoadMetaUrlUseCase_Factory.create(provideMessageServiceProvider, RxModule_ProvideIoSchedulerFactory.create());
    // The chat service is scoped and must be assigned before the users, chat details, title and
    // avatar use cases below read it.
    this.provideChatServiceProvider = DoubleCheck.provider(NetworkModule_ProvideChatServiceFactory.create(networkModuleParam, provideRetrofitRxProvider));
    this.getUsersUseCaseRxProvider = GetUsersUseCaseRx_Factory.create(provideUserServiceProvider, provideChatServiceProvider);
    // The compose repository from line 365 must be assigned before this line runs.
    this.sendMessageUseCaseProvider = SendMessageUseCase_Factory.create(composeRepositoryProvider, provideMessageServiceProvider, MessageDetailEmbedProvider_Factory.create(), provideIDbHandlerProvider, GetMessageContainerIdsUseCase_Factory.create(), provideReactInstanceManagerProvider);
    this.updateComposeMessageBodyUseCaseProvider = UpdateComposeMessageBodyUseCase_Factory.create(composeRepositoryProvider);
    // The upload start, cancel upload, default recipient and upload repository providers read here
    // come from outside this method, so they must already be set when it runs.
    this.composeMessageInteractorProvider = ComposeMessageInteractor_Factory.create(RxModule_ProvideIoSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create(), composeRepositoryProvider, messageRepositoryProvider, loadMetaUrlUseCaseProvider, getUsersUseCaseRxProvider, startUploadUseCaseProvider, cancelUploadUseCaseProvider, sendMessageUseCaseProvider, updateComposeMessageBodyUseCaseProvider, loadDefaultRecipientUseCaseProvider, groupRepositoryProvider, userRepositoryProvider, stringProvider, uploadRepositoryProvider);
    // Shares the common mappers from line 330 with the timeline mappers.
    this.composeMessageViewModelProvider = ComposeMessageViewModel_Factory.create(composeMessageInteractorProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create(), commonMappersProvider, stringProvider, attachmentUiMappersProvider);
    // Reads two different group repository providers: provideGroupRepositoryProvider and the local
    // groupRepositoryProvider. They are distinct inputs and must not be swapped.
    this.getGroupsUseCaseRxProvider = GetGroupsUseCaseRx_Factory.create(provideGroupRepositoryProvider, groupRepositoryProvider, RxModule_ProvideIoSchedulerFactory.create());
    this.searchGroupsUseCaseProvider = SearchGroupsUseCase_Factory.create(provideVallelixServiceProvider, provideGroupRepositoryProvider, groupRepositoryProvider, RxModule_ProvideIoSchedulerFactory.create());
    this.joinGroupUseCaseRxProvider = JoinGroupUseCaseRx_Factory.create(groupRepositoryProvider, provideIDbHandlerProvider, provideVallelixServiceProvider, RxModule_ProvideIoSchedulerFactory.create());
    this.leaveGroupUseCaseRxProvider = LeaveGroupUseCaseRx_Factory.create(provideIDbHandlerProvider, groupRepositoryProvider, provideVallelixServiceProvider, RxModule_ProvideIoSchedulerFactory.create());
    // The timer scheduler is passed here in addition to the I/O scheduler.
    this.groupsListInteractorProvider = GroupsListInteractor_Factory.create(getGroupsUseCaseRxProvider, searchGroupsUseCaseProvider, joinGroupUseCaseRxProvider, leaveGroupUseCaseRxProvider, groupRepositoryProvider, RxModule_ProvideTimerSchedulerFactory.create(), RxModule_ProvideIoSchedulerFactory.create());
    this.groupsListViewModelProvider = GroupsListViewModel_Factory.create(groupsListInteractorProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ProvideSingleThreadSchedulerFactory.create());
    this.getGroupTypesUseCaseProvider = GetGroupTypesUseCase_Factory.create(provideIDbHandlerProvider, Logger_Factory.create());
    this.getGroupOptionsUseCaseProvider = GetGroupOptionsUseCase_Factory.create(groupRepositoryProvider, getGroupTypesUseCaseProvider);
    this.groupOptionsInteractorProvider = GroupOptionsInteractor_Factory.create(RxModule_ProvideIoSchedulerFactory.create(), getGroupOptionsUseCaseProvider);
    this.groupOptionsStringProvider = GroupOptionsStringProvider_Factory.create(provideApplicationContextProvider);
    this.groupOptionsMapperProvider = GroupOptionsMapper_Factory.create(groupOptionsStringProvider);
    this.groupOptionsViewModelProvider = GroupOptionsViewModel_Factory.create(groupOptionsInteractorProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create(), groupOptionsMapperProvider);
    this.loadUsersUseCaseRxProvider = LoadUsersUseCaseRx_Factory.create(provideUserServiceProvider, provideChatServiceProvider, userRepositoryProvider, presenceDndRepositoryProvider);
    // One chat repository is shared by the details, title and avatar use cases and the chat
    // settings interactor.
    this.chatRepositoryProvider = DoubleCheck.provider(ChatRepository_Factory.create(RxModule_ProvideIoSchedulerFactory.create()));
    this.loadChatDetailsUseCaseProvider = LoadChatDetailsUseCase_Factory.create(provideChatServiceProvider, chatRepositoryProvider);
    this.updateChatTitleUseCaseProvider = UpdateChatTitleUseCase_Factory.create(provideChatServiceProvider, chatRepositoryProvider, RxModule_ProvideIoSchedulerFactory.create());
    // Reads the chat repository from line 386 and the chat service from line 367, so both lines
    // must stay above this one.
    this.uploadChatAvatarUseCaseProvider = UploadChatAvatarUseCase_Factory.create(startUploadUseCaseProvider, uploadRepositoryProvider, chatRepositoryProvider, provideChatServiceProvider);
    this.chatSettingsInteractorProvider = ChatSettingsInteractor_Factory.create(loadUsersUseCaseRxProvider, getUserUseCaseProvider, userRepositoryProvider, loadChatDetailsUseCaseProvider, chatRepositoryProvider, presenceDndRepositoryProvider, provideChatServiceProvider, updateChatTitleUseCaseProvider, uploadChatAvatarUseCaseProvider, RxModule_ProvideIoSchedulerFactory.create(), RxModule_ProvideTimerSchedulerFactory.create());
    this.chatSettingsViewModelProvider = ChatSettingsViewModel_Factory.create(chatSettingsInteractorProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create(), stringProvider);
    this.provideFilesServiceProvider = DoubleCheck.provider(NetworkModule_ProvideFilesServiceFactory.create(networkModuleParam, provideRetrofitRxProvider));
    // One files repository is shared by the get files use case and the files list interactor.
    this.filesRepositoryProvider = DoubleCheck.provider(FilesRepository_Factory.create(RxModule_ProvideIoSchedulerFactory.create()));
    this.getFilesUseCaseRxProvider = GetFilesUseCaseRx_Factory.create(provideFilesServiceProvider, filesRepositoryProvider, RxModule_ProvideIoSchedulerFactory.create());
    // Reuses the permission checker from line 322 and the download provider that the message
    // actions delegate also uses.
    this.filesListInteractorProvider = FilesListInteractor_Factory.create(getFilesUseCaseRxProvider, downloadFileRxUseCaseProvider, checkPermissionsUseCaseProvider, filesRepositoryProvider, RxModule_ProvideTimerSchedulerFactory.create(), RxModule_ProvideIoSchedulerFactory.create());
    this.filesListViewModelProvider = FilesListViewModel_Factory.create(filesListInteractorProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create(), provideSharedStorageUtilsProvider, filesStringProvider, dateUtilProvider);
    // One recipients repository is shared by the recipients use case and its list interactor.
    this.recipientsRepositoryProvider = DoubleCheck.provider(RecipientsRepository_Factory.create(RxModule_ProvideIoSchedulerFactory.create()));
    this.getMessageRecipientsUseCaseProvider = GetMessageRecipientsUseCase_Factory.create(provideVallelixServiceProvider, recipientsRepositoryProvider, RxModule_ProvideIoSchedulerFactory.create());
    this.messageRecipientsListInteractorProvider = MessageRecipientsListInteractor_Factory.create(getMessageRecipientsUseCaseProvider, recipientsRepositoryProvider, RxModule_ProvideTimerSchedulerFactory.create(), RxModule_ProvideIoSchedulerFactory.create());
    this.messageRecipientsListViewModelProvider = MessageRecipientsListViewModel_Factory.create(messageRecipientsListInteractorProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create());
    this.getCommentsUseCaseRxProvider = GetCommentsUseCaseRx_Factory.create(provideMessageServiceProvider, provideIDbHandlerProvider);
    this.initComposeCommentsUseCaseRxProvider = InitComposeCommentsUseCaseRx_Factory.create(provideIDbHandlerProvider, stringProvider);
    // This repository is not wrapped in DoubleCheck, so every get() creates a new
    // CommentsRepository, even though it reads the same DB update trigger as the scoped
    // repositories.
    this.commentsRepositoryProvider = CommentsRepository_Factory.create(provideIDbHandlerProvider, dBUpdateTriggerProvider, RxModule_ProvideIoSchedulerFactory.create());
  }

}
