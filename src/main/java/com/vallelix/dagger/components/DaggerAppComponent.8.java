package com.vallelix.dagger.components;

import com.vallelix.dagger.modules.AppModule;
import com.vallelix.dagger.modules.AppModule_ProvideContentResolverFactory;
import com.vallelix.dagger.modules.AppModule_ProvidePhoneNumberUtilFactory;
import com.vallelix.dagger.modules.AppModule_ProvideSystemLocaleFactory;
import com.vallelix.dagger.modules.AppModule_ProvidesEmailMatcherFactory;
import com.vallelix.dagger.modules.BroadcastReceiverModule_ContributeLocaleChangeReceiver;
import com.vallelix.dagger.modules.ClockModule;
import com.vallelix.dagger.modules.FragmentModule_ContributeCommentsListFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeComposeCommentFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeCreateTaskFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeDebugFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeDefaultEventReminderSettingsFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeDndSettingsFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeEventReminderDialogFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeExternalAppRouterFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeFeaturedFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeFilesListFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeGlobalSearchDrillDownFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeGlobalSearchResultsFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeGroupNotificationSettingsFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeGroupOptionsFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeMessageOptionsFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeMoreMenuFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeNetworkFilesListFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeNewFeaturesFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeNotificationSettingsFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeSettingsAboutFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeSettingsFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeTaskDetailFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeTasksFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeTasksListFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeTimelineFragmentNewInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeTosDialogFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeUserListFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeWebViewFragment;
import com.vallelix.dagger.modules.NetworkModule;
import com.vallelix.dagger.modules.NetworkModule_ProvideActivityControlServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideFeaturedServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideFileServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideFileUtilsFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideGroupServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvidePollServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideUserServiceFactory;
import com.vallelix.dagger.modules.NumberFormatterModule;
import com.vallelix.dagger.modules.PushModule;
import com.vallelix.dagger.modules.ReactNativeModule;
import com.vallelix.dagger.modules.RepositoryModule;
import com.vallelix.dagger.modules.RepositoryModule_ProvideFileRepositoryFactory;
import com.vallelix.dagger.modules.RepositoryModule_ProvideMessageRepositoryFactory;
import com.vallelix.dagger.modules.RepositoryModule_ProvideNetworkRepositoryFactory;
import com.vallelix.dagger.modules.RepositoryModule_ProvideUserRepositoryFactory;
import com.vallelix.dagger.modules.RxModule_ComputationSchedulerFactory;
import com.vallelix.dagger.modules.RxModule_ProvideIoSchedulerFactory;
import com.vallelix.dagger.modules.RxModule_ProvideNewThreadSchedulerFactory;
import com.vallelix.dagger.modules.RxModule_ProvideSingleThreadSchedulerFactory;
import com.vallelix.dagger.modules.RxModule_ProvideTimerSchedulerFactory;
import com.vallelix.dagger.modules.RxModule_ProvideUiSchedulerFactory;
import com.vallelix.service.BadgeService;
import com.vallelix.service.BadgeService_Factory;
import com.vallelix.service.DndService;
import com.vallelix.service.DndService_Factory;
import com.vallelix.service.MembershipsService_Factory;
import com.vallelix.service.PlatformAnnouncementService_Factory;
import com.vallelix.service.PresenceService_Factory;
import com.vallelix.storage.repository.DBUpdateTrigger;
import com.vallelix.storage.repository.FeatureAnnouncementRepository;
import com.vallelix.storage.repository.FeatureAnnouncementRepository_Factory;
import com.vallelix.storage.repository.PlatformAnnouncementRepository_Factory;
import com.vallelix.storage.repository.PresenceDndRepository_Factory;
import com.vallelix.storage.repository.TrackingRepository_Factory;
import com.vallelix.storage.repository.featured.FeaturedRepository;
import com.vallelix.storage.repository.featured.FeaturedRepository_Factory;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.storage.repository.message.MessageDetailEmbedProvider_Factory;
import com.vallelix.storage.repository.poll.AnswersRepository;
import com.vallelix.storage.repository.poll.AnswersRepository_Factory;
import com.vallelix.storage.repository.poll.ComposePollRepository;
import com.vallelix.storage.repository.poll.ComposePollRepository_Factory;
import com.vallelix.storage.repository.poll.PollRepository_Factory;
import com.vallelix.ui.fragments.settings.dnd.DndViewModel;
import com.vallelix.ui.fragments.settings.dnd.DndViewModel_Factory;
import com.vallelix.ui.models.mappers.AttachmentUiMappers;
import com.vallelix.ui.models.mappers.AttachmentUiMappers_Factory;
import com.vallelix.usecase.CheckAnalyticsToInitializeUseCase;
import com.vallelix.usecase.CheckAnalyticsToInitializeUseCase_Factory;
import com.vallelix.usecase.CheckIsInternalUrlUseCase;
import com.vallelix.usecase.CheckIsUserLockedOutUseCase;
import com.vallelix.usecase.CheckIsUserLockedOutUseCase_Factory;
import com.vallelix.usecase.CreatePollUseCase;
import com.vallelix.usecase.CreatePollUseCase_Factory;
import com.vallelix.usecase.DndStatusUseCase;
import com.vallelix.usecase.DndStatusUseCase_Factory;
import com.vallelix.usecase.DownloadFileRxUseCase;
import com.vallelix.usecase.DownloadFileRxUseCase_Factory;
import com.vallelix.usecase.EditPollUseCase;
import com.vallelix.usecase.EditPollUseCase_Factory;
import com.vallelix.usecase.FilesStringProvider;
import com.vallelix.usecase.FilesStringProvider_Factory;
import com.vallelix.usecase.GetMessageContainerIdsUseCase_Factory;
import com.vallelix.usecase.GetNetworkUseCase;
import com.vallelix.usecase.GetNetworkUseCase_Factory;
import com.vallelix.usecase.GetNewsDetailUseCase;
import com.vallelix.usecase.GetNewsDetailUseCase_Factory;
import com.vallelix.usecase.GetTermsAndConditionsUseCase;
import com.vallelix.usecase.GetTermsAndConditionsUseCase_Factory;
import com.vallelix.usecase.GetUserUseCase;
import com.vallelix.usecase.GetUserUseCase_Factory;
import com.vallelix.usecase.GetUsersUseCase;
import com.vallelix.usecase.GetUsersUseCase_Factory;
import com.vallelix.usecase.InitRecipientGroupsUseCase_Factory;
import com.vallelix.usecase.LoadDefaultRecipientUseCase_Factory;
import com.vallelix.usecase.LoadFeaturedUseCase_Factory;
import com.vallelix.usecase.LoadRecipientUseCase_Factory;
import com.vallelix.usecase.MarkMessageReadUseCase_Factory;
import com.vallelix.usecase.ResourceProvider_Factory;
import com.vallelix.usecase.SaveNewPlatformAnnouncementUseCase_Factory;
import com.vallelix.usecase.StringProvider_Factory;
import com.vallelix.usecase.TimezoneUseCase_Factory;
import com.vallelix.usecase.UpdateUserProfileUseCase_Factory;
import com.vallelix.usecase.UploadNewsCoverUseCase_Factory;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.usecase.kvi.AnalyticsWrapper_Factory;
import com.vallelix.usecase.kvi.FirebaseAnalyticsImpl;
import com.vallelix.usecase.kvi.FirebaseAnalyticsImpl_Factory;
import com.vallelix.usecase.uploader.CancelUploadUseCase;
import com.vallelix.usecase.uploader.CancelUploadUseCase_Factory;
import com.vallelix.usecase.uploader.ExecuteUploadUseCase;
import com.vallelix.usecase.uploader.ExecuteUploadUseCase_Factory;
import com.vallelix.usecase.uploader.FileRequestBodyFactory;
import com.vallelix.usecase.uploader.FileRequestBodyFactory_Factory;
import com.vallelix.usecase.uploader.StartUploadUseCase_Factory;
import com.vallelix.usecase.uploader.UploadRepository_Factory;
import com.vallelix.util.DateTimeProvider_Factory;
import com.vallelix.util.Logger_Factory;
import com.vallelix.util.helper.MimeTypeHelper_Factory;
import com.vallelix.viewmodel.ComposeNewsViewModel;
import com.vallelix.viewmodel.ComposeNewsViewModel_Factory;
import com.vallelix.viewmodel.conversation.ConversationViewModel;
import com.vallelix.viewmodel.conversation.ConversationViewModel_Factory;
import com.vallelix.viewmodel.featured.FeaturedInteractor;
import com.vallelix.viewmodel.featured.FeaturedInteractor_Factory;
import com.vallelix.viewmodel.featured.FeaturedViewModel;
import com.vallelix.viewmodel.featured.FeaturedViewModel_Factory;
import com.vallelix.viewmodel.polls.ComposePollInteractor;
import com.vallelix.viewmodel.polls.ComposePollInteractor_Factory;
import com.vallelix.viewmodel.polls.ComposePollViewModel;
import com.vallelix.viewmodel.polls.ComposePollViewModel_Factory;
import com.vallelix.viewmodel.tos.TermsOfUseViewModel_Factory;
import com.vallelix.viewmodel.user.ProfileSettingsViewModel_Factory;
import com.vallelix.viewmodel.user.UserListViewModel_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

/**
 * Root dependency graph for the application. Each field holds a Provider rather than an instance,
 * so nothing is built until get() is called; the wrapper chosen at assignment time decides whether
 * a binding is shared. DoubleCheck.provider caches the first instance with thread-safe
 * double-checked locking, so every caller gets the same object. SingleCheck.provider also caches
 * one instance but does not lock, so two threads racing on the first get() may each build one. A
 * bare factory returns a new instance on every call.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<FragmentModule_ContributeCommentsListFragment.CommentsListFragmentSubcomponent.Factory> commentsListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeComposeCommentFragment.ComposeCommentFragmentSubcomponent.Factory> composeCommentFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeCreateTaskFragment.CreateTaskFragmentSubcomponent.Factory> createTaskFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeDebugFragment.DebugFragmentSubcomponent.Factory> debugFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeDefaultEventReminderSettingsFragment.DefaultEventReminderSettingsFragmentSubcomponent.Factory> defaultEventReminderSettingsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeDndSettingsFragmentInjector.DndSettingsFragmentSubcomponent.Factory> dndSettingsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeEventReminderDialogFragment.EventReminderSettingsDialogFragmentSubcomponent.Factory> eventReminderSettingsDialogFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeExternalAppRouterFragment.ExternalAppRouterFragmentSubcomponent.Factory> externalAppRouterFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeFeaturedFragmentInjector.FeaturedFragmentSubcomponent.Factory> featuredFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeFilesListFragment.FilesListFragmentSubcomponent.Factory> filesListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeGlobalSearchDrillDownFragment.GlobalSearchDrilldownFragmentSubcomponent.Factory> globalSearchDrilldownFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeGroupOptionsFragment.GroupOptionsFragmentSubcomponent.Factory> groupOptionsFragmentSubcomponentFactoryProvider;

  private Provider<AnalyticsWrapper> analyticsWrapperProvider;

  private Provider<AnswersRepository> answersRepositoryProvider;

  private Provider<AttachmentUiMappers> attachmentUiMappersProvider;

  private Provider<BadgeService> badgeServiceProvider;

  private Provider<CancelUploadUseCase> cancelUploadUseCaseProvider;

  private Provider<CheckAnalyticsToInitializeUseCase> checkAnalyticsToInitializeUseCaseProvider;

  private Provider<CheckIsInternalUrlUseCase> checkIsInternalUrlUseCaseProvider;

  private Provider<CheckIsUserLockedOutUseCase> checkIsUserLockedOutUseCaseProvider;

  private Provider<ComposeNewsViewModel> composeNewsViewModelProvider;

  private Provider<ComposePollInteractor> composePollInteractorProvider;

  private Provider<ComposePollRepository> composePollRepositoryProvider;

  private Provider<ComposePollViewModel> composePollViewModelProvider;

  private Provider<ConversationViewModel> conversationViewModelProvider;

  private Provider<CreatePollUseCase> createPollUseCaseProvider;

  private Provider<DBUpdateTrigger> dBUpdateTriggerProvider;

  private Provider<DndService> dndServiceProvider;

  private Provider<DndStatusUseCase> dndStatusUseCaseProvider;

  private Provider<DndViewModel> dndViewModelProvider;

  private Provider<DownloadFileRxUseCase> downloadFileRxUseCaseProvider;

  private Provider<EditPollUseCase> editPollUseCaseProvider;

  private Provider<ExecuteUploadUseCase> executeUploadUseCaseProvider;

  private Provider<FeatureAnnouncementRepository> featureAnnouncementRepositoryProvider;

  private Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  private Provider<FeaturedInteractor> featuredInteractorProvider;

  private Provider<FeaturedRepository> featuredRepositoryProvider;

  private Provider<FeaturedViewModel> featuredViewModelProvider;

  private Provider<FileRequestBodyFactory> fileRequestBodyFactoryProvider;

  private Provider<FilesStringProvider> filesStringProvider;

  private Provider<FirebaseAnalyticsImpl> firebaseAnalyticsImplProvider;

  private Provider<GetNetworkUseCase> getNetworkUseCaseProvider;

  private Provider<GetNewsDetailUseCase> getNewsDetailUseCaseProvider;

  private Provider<GetTermsAndConditionsUseCase> getTermsAndConditionsUseCaseProvider;

  private Provider<GetUserUseCase> getUserUseCaseProvider;

  private Provider<GetUsersUseCase> getUsersUseCaseProvider;

  /**
   * Second block of graph wiring, split out of one long setup method. It reads many providers that
   * an earlier block must already have assigned, such as provideIDbHandlerProvider,
   * notificationBusProvider, provideGsonProvider, featureToggleRepositoryProvider and
   * provideApplicationContextProvider. A field still null here is captured as null inside the
   * factory and only fails on its first get(), so this method must run after the block that
   * assigns them. The order of statements inside the method matters for the same reason: each
   * factory captures the provider field as it stands at that moment.
   */
  private void initialize2(final AppModule appModule, final ClockModule clockModule,
      final NetworkModule networkModule, final NumberFormatterModule numberFormatterModule,
      final ReactNativeModule reactNativeModule, final RepositoryModule repositoryModule,
      final PushModule pushModule) {
    // Each subcomponent factory provider returns a new factory object on every get(). It holds no
    // state, so nothing is cached, and the factory is only built when a matching fragment or
    // receiver is actually injected.
    this.timelineFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTimelineFragmentNewInjector.TimelineFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTimelineFragmentNewInjector.TimelineFragmentSubcomponent.Factory get(
          ) {
        return new TimelineFragmentSubcomponentFactory();
      }
    };
    this.userListFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeUserListFragmentInjector.UserListFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeUserListFragmentInjector.UserListFragmentSubcomponent.Factory get(
          ) {
        return new UserListFragmentSubcomponentFactory();
      }
    };
    this.featuredFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeFeaturedFragmentInjector.FeaturedFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeFeaturedFragmentInjector.FeaturedFragmentSubcomponent.Factory get(
          ) {
        return new FeaturedFragmentSubcomponentFactory();
      }
    };
    this.dndSettingsFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeDndSettingsFragmentInjector.DndSettingsFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeDndSettingsFragmentInjector.DndSettingsFragmentSubcomponent.Factory get(
          ) {
        return new DndSettingsFragmentSubcomponentFactory();
      }
    };
    this.tosDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTosDialogFragmentInjector.TosDialogFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTosDialogFragmentInjector.TosDialogFragmentSubcomponent.Factory get(
          ) {
        return new TosDialogFragmentSubcomponentFactory();
      }
    };
    this.settingsFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeSettingsFragmentInjector.SettingsFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeSettingsFragmentInjector.SettingsFragmentSubcomponent.Factory get(
          ) {
        return new SettingsFragmentSubcomponentFactory();
      }
    };
    this.settingsAboutFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeSettingsAboutFragmentInjector.SettingsAboutFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeSettingsAboutFragmentInjector.SettingsAboutFragmentSubcomponent.Factory get(
          ) {
        return new SettingsAboutFragmentSubcomponentFactory();
      }
    };
    this.filesListFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeFilesListFragment.FilesListFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeFilesListFragment.FilesListFragmentSubcomponent.Factory get(
          ) {
        return new FilesListFragmentSubcomponentFactory();
      }
    };
    this.commentsListFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeCommentsListFragment.CommentsListFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeCommentsListFragment.CommentsListFragmentSubcomponent.Factory get(
          ) {
        return new CommentsListFragmentSubcomponentFactory();
      }
    };
    this.messageOptionsFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeMessageOptionsFragment.MessageOptionsFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeMessageOptionsFragment.MessageOptionsFragmentSubcomponent.Factory get(
          ) {
        return new MessageOptionsFragmentSubcomponentFactory();
      }
    };
    this.composeCommentFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeComposeCommentFragment.ComposeCommentFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeComposeCommentFragment.ComposeCommentFragmentSubcomponent.Factory get(
          ) {
        return new ComposeCommentFragmentSubcomponentFactory();
      }
    };
    this.debugFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeDebugFragment.DebugFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeDebugFragment.DebugFragmentSubcomponent.Factory get() {
        return new DebugFragmentSubcomponentFactory();
      }
    };
    this.groupOptionsFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeGroupOptionsFragment.GroupOptionsFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeGroupOptionsFragment.GroupOptionsFragmentSubcomponent.Factory get(
          ) {
        return new GroupOptionsFragmentSubcomponentFactory();
      }
    };
    this.groupNotificationSettingsFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeGroupNotificationSettingsFragment.GroupNotificationSettingsFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeGroupNotificationSettingsFragment.GroupNotificationSettingsFragmentSubcomponent.Factory get(
          ) {
        return new GroupNotificationSettingsFragmentSubcomponentFactory();
      }
    };
    this.notificationSettingsFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeNotificationSettingsFragment.NotificationSettingsFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeNotificationSettingsFragment.NotificationSettingsFragmentSubcomponent.Factory get(
          ) {
        return new NotificationSettingsFragmentSubcomponentFactory();
      }
    };
    this.eventReminderSettingsDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeEventReminderDialogFragment.EventReminderSettingsDialogFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeEventReminderDialogFragment.EventReminderSettingsDialogFragmentSubcomponent.Factory get(
          ) {
        return new EventReminderSettingsDialogFragmentSubcomponentFactory();
      }
    };
    this.defaultEventReminderSettingsFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeDefaultEventReminderSettingsFragment.DefaultEventReminderSettingsFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeDefaultEventReminderSettingsFragment.DefaultEventReminderSettingsFragmentSubcomponent.Factory get(
          ) {
        return new DefaultEventReminderSettingsFragmentSubcomponentFactory();
      }
    };
    this.newFeaturesFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeNewFeaturesFragment.NewFeaturesFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeNewFeaturesFragment.NewFeaturesFragmentSubcomponent.Factory get(
          ) {
        return new NewFeaturesFragmentSubcomponentFactory();
      }
    };
    this.moreMenuFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeMoreMenuFragment.MoreMenuFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeMoreMenuFragment.MoreMenuFragmentSubcomponent.Factory get(
          ) {
        return new MoreMenuFragmentSubcomponentFactory();
      }
    };
    this.globalSearchResultsFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeGlobalSearchResultsFragment.GlobalSearchResultsFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeGlobalSearchResultsFragment.GlobalSearchResultsFragmentSubcomponent.Factory get(
          ) {
        return new GlobalSearchResultsFragmentSubcomponentFactory();
      }
    };
    this.globalSearchDrilldownFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeGlobalSearchDrillDownFragment.GlobalSearchDrilldownFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeGlobalSearchDrillDownFragment.GlobalSearchDrilldownFragmentSubcomponent.Factory get(
          ) {
        return new GlobalSearchDrilldownFragmentSubcomponentFactory();
      }
    };
    this.networkFilesListFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeNetworkFilesListFragment.NetworkFilesListFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeNetworkFilesListFragment.NetworkFilesListFragmentSubcomponent.Factory get(
          ) {
        return new NetworkFilesListFragmentSubcomponentFactory();
      }
    };
    this.externalAppRouterFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeExternalAppRouterFragment.ExternalAppRouterFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeExternalAppRouterFragment.ExternalAppRouterFragmentSubcomponent.Factory get(
          ) {
        return new ExternalAppRouterFragmentSubcomponentFactory();
      }
    };
    this.webViewFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeWebViewFragment.WebViewFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeWebViewFragment.WebViewFragmentSubcomponent.Factory get(
          ) {
        return new WebViewFragmentSubcomponentFactory();
      }
    };
    this.tasksFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTasksFragment.TasksFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTasksFragment.TasksFragmentSubcomponent.Factory get() {
        return new TasksFragmentSubcomponentFactory();
      }
    };
    this.tasksListFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTasksListFragment.TasksListFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTasksListFragment.TasksListFragmentSubcomponent.Factory get(
          ) {
        return new TasksListFragmentSubcomponentFactory();
      }
    };
    this.taskDetailFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTaskDetailFragment.TaskDetailFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTaskDetailFragment.TaskDetailFragmentSubcomponent.Factory get(
          ) {
        return new TaskDetailFragmentSubcomponentFactory();
      }
    };
    this.createTaskFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeCreateTaskFragment.CreateTaskFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeCreateTaskFragment.CreateTaskFragmentSubcomponent.Factory get(
          ) {
        return new CreateTaskFragmentSubcomponentFactory();
      }
    };
    // Same pattern as the fragment entries above, but for a broadcast receiver. The receiver
    // injector resolves its factory through this provider the same way a fragment does.
    this.localeChangeReceiverSubcomponentFactoryProvider = new Provider<BroadcastReceiverModule_ContributeLocaleChangeReceiver.LocaleChangeReceiverSubcomponent.Factory>() {
      @Override
      public BroadcastReceiverModule_ContributeLocaleChangeReceiver.LocaleChangeReceiverSubcomponent.Factory get(
          ) {
        return new LocaleChangeReceiverSubcomponentFactory();
      }
    };
    // The repository provider is assigned inside the argument list so that one DoubleCheck
    // instance is both stored in the field and passed to the use case. The service on the next
    // line reads that field, so this line must run first. Wrapping the same factory a second time
    // would create a second cache and a second repository.
    this.saveNewPlatformAnnouncementUseCaseProvider = SaveNewPlatformAnnouncementUseCase_Factory.create(platformAnnouncementRepositoryProvider = DoubleCheck.provider(PlatformAnnouncementRepository_Factory.create(RxModule_ProvideIoSchedulerFactory.create(), provideIDbHandlerProvider, dBUpdateTriggerProvider)));
    // The service receives the same repository instance as the save use case above. Announcements
    // saved through the use case are therefore visible to the service through one shared
    // repository.
    this.platformAnnouncementServiceProvider = DoubleCheck.provider(PlatformAnnouncementService_Factory.create(notificationBusProvider, platformAnnouncementRepositoryProvider, saveNewPlatformAnnouncementUseCaseProvider, provideGsonProvider));
    this.trackingRepositoryProvider = DoubleCheck.provider(TrackingRepository_Factory.create(RxModule_ProvideIoSchedulerFactory.create()));
    this.firebaseAnalyticsImplProvider = FirebaseAnalyticsImpl_Factory.create(provideEnvironmentProvider, provideFirebaseAnalyticsProvider);
    // Multibinding of the analytics implementations. The builder is sized for 2 individual
    // providers and 0 collection providers, so a third implementation requires changing these
    // counts as well. The Firebase implementation is a bare factory, so each resolution of the set
    // builds a new one. mixpanelAnalyticsImplProvider must already be assigned before this line.
    // The raw Provider cast only widens the generic type for the field.
    this.setOfAnalyticsProvider = (Provider) SetFactory.builder(2, 0).addProvider(firebaseAnalyticsImplProvider).addProvider(mixpanelAnalyticsImplProvider).build();
    // The wrapper is unscoped, so it resolves the set again each time it is created. The set's
    // members come from the providers listed on the line above.
    this.analyticsWrapperProvider = AnalyticsWrapper_Factory.create(setOfAnalyticsProvider);
    // A single shared instance. It draws on tracking, analytics and feature-toggle state, and
    // featureToggleRepositoryProvider must already be set.
    this.checkAnalyticsToInitializeUseCaseProvider = DoubleCheck.provider(CheckAnalyticsToInitializeUseCase_Factory.create(trackingRepositoryProvider, analyticsWrapperProvider, featureToggleRepositoryProvider));
    this.provideActivityControlServiceProvider = DoubleCheck.provider(NetworkModule_ProvideActivityControlServiceFactory.create(networkModule, provideRetrofitRxProvider));
    // The lockout check combines the network, user, feature-toggle and lockout repositories. It is
    // cached so that every caller shares one checker.
    this.checkIsUserLockedOutUseCaseProvider = DoubleCheck.provider(CheckIsUserLockedOutUseCase_Factory.create(networkRepositoryRxProvider, userRepositoryProvider, featureToggleRepositoryProvider, lockoutRepositoryProvider));
    this.badgeServiceProvider = DoubleCheck.provider(BadgeService_Factory.create(notificationBusProvider));
    // As on line 458, the message repository field is assigned inside the call. Here, though, the
    // repository factory is not scoped, so each get() builds a new repository. The news-detail and
    // compose-news providers below read this field, so this line must stay ahead of them.
    this.markMessageReadUseCaseProvider = MarkMessageReadUseCase_Factory.create(provideMessageRepositoryProvider = RepositoryModule_ProvideMessageRepositoryFactory.create(repositoryModule, provideVallelixServiceProvider, provideIDbHandlerProvider, MessageDetailEmbedProvider_Factory.create(), Logger_Factory.create()));
    this.getNewsDetailUseCaseProvider = GetNewsDetailUseCase_Factory.create(provideMessageRepositoryProvider, markMessageReadUseCaseProvider);
    this.provideContentResolverProvider = AppModule_ProvideContentResolverFactory.create(appModule);
    // The file repository field is assigned inline as well and is unscoped. It depends on the
    // content resolver provider set on the line above, so that line has to come first.
    this.uploadNewsCoverUseCaseProvider = UploadNewsCoverUseCase_Factory.create(provideFileRepositoryProvider = RepositoryModule_ProvideFileRepositoryFactory.create(repositoryModule, provideVallelixServiceProvider, provideContentResolverProvider));
    this.provideFileUtilsProvider = DoubleCheck.provider(NetworkModule_ProvideFileUtilsFactory.create(networkModule));
    // One upload repository is shared by the start, execute and cancel use cases and by the
    // compose-news view model. This sharing is what lets a cancel reach an upload that another
    // caller started. Unwrapping it would give each one a separate repository.
    this.uploadRepositoryProvider = DoubleCheck.provider(UploadRepository_Factory.create(RxModule_ProvideIoSchedulerFactory.create()));
    // SingleCheck here and on the file request body factory gives one cached instance, without
    // locking on first creation.
    this.mimeTypeHelperProvider = SingleCheck.provider(MimeTypeHelper_Factory.create(provideApplicationContextProvider));
    this.provideFileServiceProvider = DoubleCheck.provider(NetworkModule_ProvideFileServiceFactory.create(networkModule, provideOkHttpClientProvider, provideGsonProvider, provideEnvironmentProvider));
    this.fileRequestBodyFactoryProvider = SingleCheck.provider(FileRequestBodyFactory_Factory.create(provideApplicationContextProvider));
    // The execute use case is given both the IO scheduler and a new-thread scheduler. Each
    // RxModule factory create() call yields a provider for the same scheduler binding.
    this.executeUploadUseCaseProvider = ExecuteUploadUseCase_Factory.create(provideFileServiceProvider, fileRequestBodyFactoryProvider, uploadRepositoryProvider, RxModule_ProvideIoSchedulerFactory.create(), RxModule_ProvideNewThreadSchedulerFactory.create());
    // The start use case depends on execute, so this line must follow the execute assignment.
    this.startUploadUseCaseProvider = StartUploadUseCase_Factory.create(uploadRepositoryProvider, mimeTypeHelperProvider, executeUploadUseCaseProvider);
    this.cancelUploadUseCaseProvider = CancelUploadUseCase_Factory.create(uploadRepositoryProvider, RxModule_ProvideIoSchedulerFactory.create());
    this.filesStringProvider = FilesStringProvider_Factory.create(provideApplicationContextProvider);
    this.resourceProvider = ResourceProvider_Factory.create(provideApplicationContextProvider);
    this.attachmentUiMappersProvider = AttachmentUiMappers_Factory.create(filesStringProvider, resourceProvider);
    // Memberships are cached app-wide. provideGroupRepositoryProvider must be assigned earlier.
    this.membershipsServiceProvider = DoubleCheck.provider(MembershipsService_Factory.create(provideIDbHandlerProvider, provideGroupRepositoryProvider, Logger_Factory.create(), notificationBusProvider));
    this.getNetworkUseCaseProvider = GetNetworkUseCase_Factory.create(provideIDbHandlerProvider);
    this.provideUserRepositoryProvider = RepositoryModule_ProvideUserRepositoryFactory.create(repositoryModule, provideVallelixServiceProvider, provideIDbHandlerProvider);
    // Two different user repositories are passed in: provideUserRepositoryProvider, which is built
    // on the line above and unscoped, and userRepositoryProvider, which comes from earlier wiring.
    // Their order here must match the use case's constructor.
    this.getUserUseCaseProvider = GetUserUseCase_Factory.create(provideUserRepositoryProvider, userRepositoryProvider, DateTimeProvider_Factory.create());
    // The default-recipient loader needs memberships, network and user use cases. Those are all
    // assigned above it, and the compose-news and compose-poll models reuse this provider through
    // the recipient loader.
    this.loadDefaultRecipientUseCaseProvider = LoadDefaultRecipientUseCase_Factory.create(membershipsServiceProvider, getNetworkUseCaseProvider, getUserUseCaseProvider, RxModule_ProvideIoSchedulerFactory.create());
    this.provideGroupServiceProvider = DoubleCheck.provider(NetworkModule_ProvideGroupServiceFactory.create(networkModule, provideRetrofitRxProvider));
    this.loadRecipientUseCaseProvider = LoadRecipientUseCase_Factory.create(loadDefaultRecipientUseCaseProvider, provideGroupServiceProvider);
    // This view model is unscoped, so each request builds a fresh one. Its arguments are given by
    // position, so the order must match the view model's constructor exactly.
    this.composeNewsViewModelProvider = ComposeNewsViewModel_Factory.create(provideMessageRepositoryProvider, getNewsDetailUseCaseProvider, provideNetworkUtilsProvider, uploadNewsCoverUseCaseProvider, provideFileUtilsProvider, startUploadUseCaseProvider, cancelUploadUseCaseProvider, uploadRepositoryProvider, attachmentUiMappersProvider, loadRecipientUseCaseProvider, provideRecipientsHelperProvider, RxModule_ProvideUiSchedulerFactory.create(), featureToggleRepositoryProvider, Logger_Factory.create());
    this.getUsersUseCaseProvider = GetUsersUseCase_Factory.create(provideUserRepositoryProvider);
    this.stringProvider = StringProvider_Factory.create(provideApplicationContextProvider);
    this.userListViewModelProvider = UserListViewModel_Factory.create(getUsersUseCaseProvider, stringProvider);
    this.timezoneUseCaseProvider = TimezoneUseCase_Factory.create(provideUserRepositoryProvider);
    this.dndStatusUseCaseProvider = DndStatusUseCase_Factory.create(provideUserRepositoryProvider, stringProvider, timezoneUseCaseProvider);
    this.presenceDndRepositoryProvider = DoubleCheck.provider(PresenceDndRepository_Factory.create(RxModule_ProvideIoSchedulerFactory.create()));
    // One DnD service is shared by the DnD view model and the conversation view model, so both see
    // the same do-not-disturb state. It shares its presence repository with the presence service
    // on line 505.
    this.dndServiceProvider = DoubleCheck.provider(DndService_Factory.create(notificationBusProvider, dndStatusUseCaseProvider, presenceDndRepositoryProvider));
    this.dndViewModelProvider = DndViewModel_Factory.create(provideUserRepositoryProvider, dndStatusUseCaseProvider, timezoneUseCaseProvider, getUserUseCaseProvider, dndServiceProvider);
    this.provideUserServiceProvider = DoubleCheck.provider(NetworkModule_ProvideUserServiceFactory.create(networkModule, provideRetrofitRxProvider));
    this.updateUserProfileUseCaseProvider = UpdateUserProfileUseCase_Factory.create(RxModule_ProvideIoSchedulerFactory.create(), getUserUseCaseProvider, provideUserServiceProvider);
    this.providePhoneNumberUtilProvider = AppModule_ProvidePhoneNumberUtilFactory.create(appModule);
    this.providesEmailMatcherProvider = AppModule_ProvidesEmailMatcherFactory.create(appModule);
    this.provideSystemLocaleProvider = AppModule_ProvideSystemLocaleFactory.create(appModule);
    this.profileSettingsViewModelProvider = ProfileSettingsViewModel_Factory.create(getUserUseCaseProvider, updateUserProfileUseCaseProvider, providePhoneNumberUtilProvider, providesEmailMatcherProvider, provideSystemLocaleProvider, provideGsonProvider, RxModule_ProvideUiSchedulerFactory.create());
    // The presence service is cached and uses the same presence/DnD repository instance as the DnD
    // service.
    this.presenceServiceProvider = DoubleCheck.provider(PresenceService_Factory.create(notificationBusProvider, provideUserRepositoryProvider, presenceDndRepositoryProvider));
    this.conversationViewModelProvider = ConversationViewModel_Factory.create(dndStatusUseCaseProvider, timezoneUseCaseProvider, dndServiceProvider, presenceServiceProvider, getUserUseCaseProvider, RxModule_ProvideIoSchedulerFactory.create(), provideEmitterSocketProvider);
    this.featureAnnouncementRepositoryProvider = DoubleCheck.provider(FeatureAnnouncementRepository_Factory.create(RxModule_ProvideIoSchedulerFactory.create()));
    // The network repository needs the feature-announcement repository assigned on the line above.
    // Both that repository and featureToggleRepositoryProvider must be set before this line.
    this.provideNetworkRepositoryProvider = RepositoryModule_ProvideNetworkRepositoryFactory.create(repositoryModule, provideVallelixServiceProvider, provideIDbHandlerProvider, provideSharedPreferencesProvider, featureAnnouncementRepositoryProvider, featureToggleRepositoryProvider);
    this.getTermsAndConditionsUseCaseProvider = GetTermsAndConditionsUseCase_Factory.create(provideNetworkRepositoryProvider);
    this.termsOfUseViewModelProvider = TermsOfUseViewModel_Factory.create(getTermsAndConditionsUseCaseProvider, stringProvider);
    // The download use case takes checkIsInternalUrlUseCaseProvider from earlier wiring. With
    // SingleCheck, one instance is kept.
    this.downloadFileRxUseCaseProvider = SingleCheck.provider(DownloadFileRxUseCase_Factory.create(provideApplicationContextProvider, provideSharedStorageUtilsProvider, checkIsInternalUrlUseCaseProvider));
    this.featuredRepositoryProvider = DoubleCheck.provider(FeaturedRepository_Factory.create(RxModule_ProvideIoSchedulerFactory.create()));
    this.provideFeaturedServiceProvider = DoubleCheck.provider(NetworkModule_ProvideFeaturedServiceFactory.create(networkModule, provideRetrofitRxProvider));
    // The loader writes into the featured repository, and the interactor reads the same cached
    // repository. Both therefore operate on one store.
    this.loadFeaturedUseCaseProvider = SingleCheck.provider(LoadFeaturedUseCase_Factory.create(featuredRepositoryProvider, provideFeaturedServiceProvider, Logger_Factory.create()));
    this.featuredInteractorProvider = FeaturedInteractor_Factory.create(downloadFileRxUseCaseProvider, featuredRepositoryProvider, loadFeaturedUseCaseProvider, RxModule_ProvideIoSchedulerFactory.create(), RxModule_ProvideTimerSchedulerFactory.create());
    // The featured view model uses the UI scheduler for delivery and a single-thread scheduler,
    // presumably to serialise its own work.
    this.featuredViewModelProvider = FeaturedViewModel_Factory.create(featuredInteractorProvider, provideSharedStorageUtilsProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ProvideSingleThreadSchedulerFactory.create());
    this.answersRepositoryProvider = DoubleCheck.provider(AnswersRepository_Factory.create(RxModule_ProvideIoSchedulerFactory.create()));
    // The answers and compose-poll repositories are each one shared instance. The create use case,
    // the edit use case and the interactor all see the same draft state. Replacing DoubleCheck
    // would give each its own empty repository.
    this.composePollRepositoryProvider = DoubleCheck.provider(ComposePollRepository_Factory.create(RxModule_ProvideIoSchedulerFactory.create()));
    this.pollRepositoryProvider = DoubleCheck.provider(PollRepository_Factory.create(provideIDbHandlerProvider, dBUpdateTriggerProvider, RxModule_ProvideIoSchedulerFactory.create()));
    this.initRecipientGroupsUseCaseProvider = InitRecipientGroupsUseCase_Factory.create(provideRecipientsHelperProvider);
    this.providePollServiceProvider = DoubleCheck.provider(NetworkModule_ProvidePollServiceFactory.create(networkModule, provideRetrofitRxProvider));
    // The create and edit use cases receive the same poll service, database handler and
    // repositories, but in a different argument order. Each order must match its own constructor.
    this.createPollUseCaseProvider = CreatePollUseCase_Factory.create(providePollServiceProvider, composePollRepositoryProvider, provideIDbHandlerProvider, GetMessageContainerIdsUseCase_Factory.create(), answersRepositoryProvider);
    this.editPollUseCaseProvider = EditPollUseCase_Factory.create(providePollServiceProvider, provideIDbHandlerProvider, GetMessageContainerIdsUseCase_Factory.create(), composePollRepositoryProvider, answersRepositoryProvider);
    // The interactor ties together every poll dependency built above, so it must be assigned last,
    // followed only by the view model that consumes it.
    this.composePollInteractorProvider = ComposePollInteractor_Factory.create(RxModule_ProvideIoSchedulerFactory.create(), loadRecipientUseCaseProvider, loadDefaultRecipientUseCaseProvider, answersRepositoryProvider, composePollRepositoryProvider, pollRepositoryProvider, initRecipientGroupsUseCaseProvider, createPollUseCaseProvider, editPollUseCaseProvider);
    this.composePollViewModelProvider = ComposePollViewModel_Factory.create(composePollInteractorProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create());
  }
}
