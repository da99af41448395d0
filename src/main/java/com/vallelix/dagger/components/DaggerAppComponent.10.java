package com.vallelix.dagger.components;
import com.vallelix.dagger.modules.AppModule;
import com.vallelix.dagger.modules.ClockModule;
import com.vallelix.dagger.modules.NetworkModule;
import com.vallelix.dagger.modules.NetworkModule_ProvideAnnouncementServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideAppsServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideSearchServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideSettingsServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideTaskServiceFactory;
import com.vallelix.dagger.modules.NumberFormatterModule;
import com.vallelix.dagger.modules.PushModule;
import com.vallelix.dagger.modules.ReactNativeModule;
import com.vallelix.dagger.modules.RepositoryModule;
import com.vallelix.dagger.modules.RepositoryModule_ProvideDeviceRepositoryFactory;
import com.vallelix.dagger.modules.RxModule_ComputationSchedulerFactory;
import com.vallelix.dagger.modules.RxModule_ProvideIoSchedulerFactory;
import com.vallelix.dagger.modules.RxModule_ProvideSingleThreadSchedulerFactory;
import com.vallelix.dagger.modules.RxModule_ProvideTimerSchedulerFactory;
import com.vallelix.dagger.modules.RxModule_ProvideUiSchedulerFactory;
import com.vallelix.service.NotificationBusRx_Factory;
import com.vallelix.storage.repository.CommentsRepository;
import com.vallelix.storage.repository.DBUpdateTrigger;
import com.vallelix.storage.repository.DefaultEventRemindersRepository;
import com.vallelix.storage.repository.DefaultEventRemindersRepository_Factory;
import com.vallelix.storage.repository.FeatureAnnouncementRepository;
import com.vallelix.storage.repository.device.DeviceRepositoryRx;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.storage.repository.message.MessageDetailEmbedProvider_Factory;
import com.vallelix.storage.repository.search.GlobalSearchAllResultsRepository_Factory;
import com.vallelix.storage.repository.search.GlobalSearchRepository_Factory;
import com.vallelix.storage.repository.search.SearchSuggestionsRepository_Factory;
import com.vallelix.storage.repository.task.TaskRepository_Factory;
import com.vallelix.ui.activities.activitycontrol.LockoutInteractor_Factory;
import com.vallelix.ui.activities.activitycontrol.LockoutUiMapper_Factory;
import com.vallelix.ui.activities.activitycontrol.LockoutViewModel;
import com.vallelix.ui.activities.activitycontrol.LockoutViewModel_Factory;
import com.vallelix.ui.activities.featureannouncements.FeatureAnnouncementsInteractor;
import com.vallelix.ui.activities.featureannouncements.FeatureAnnouncementsInteractor_Factory;
import com.vallelix.ui.activities.featureannouncements.FeatureAnnouncementsViewModel;
import com.vallelix.ui.activities.featureannouncements.FeatureAnnouncementsViewModel_Factory;
import com.vallelix.ui.activities.featureannouncements.newfeatures.NewFeaturesInteractor_Factory;
import com.vallelix.ui.activities.featureannouncements.newfeatures.NewFeaturesViewModel;
import com.vallelix.ui.activities.featureannouncements.newfeatures.NewFeaturesViewModel_Factory;
import com.vallelix.ui.activities.more.MoreMenuInteractor_Factory;
import com.vallelix.ui.activities.more.MoreMenuViewModel;
import com.vallelix.ui.activities.more.MoreMenuViewModel_Factory;
import com.vallelix.ui.activities.more.navigation.apps.ExternalAppRouterInteractor;
import com.vallelix.ui.activities.more.navigation.apps.ExternalAppRouterInteractor_Factory;
import com.vallelix.ui.activities.more.navigation.apps.ExternalAppRouterViewModel;
import com.vallelix.ui.activities.more.navigation.apps.ExternalAppRouterViewModel_Factory;
import com.vallelix.ui.activities.settings.notification.NotificationSettingMapper_Factory;
import com.vallelix.ui.activities.settings.notification.NotificationSettingsInteractor_Factory;
import com.vallelix.ui.activities.settings.notification.NotificationSettingsViewModel;
import com.vallelix.ui.activities.settings.notification.NotificationSettingsViewModel_Factory;
import com.vallelix.ui.fragments.options.group.GroupOptionsViewModel;
import com.vallelix.ui.fragments.options.message.MessageOptionsViewModel;
import com.vallelix.ui.fragments.settings.dnd.DndViewModel;
import com.vallelix.ui.fragments.settings.eventreminders.defaulteventremindersettings.DefaultEventReminderSettingsInteractor;
import com.vallelix.ui.fragments.settings.eventreminders.defaulteventremindersettings.DefaultEventReminderSettingsInteractor_Factory;
import com.vallelix.ui.fragments.settings.eventreminders.defaulteventremindersettings.DefaultEventReminderSettingsViewModel;
import com.vallelix.ui.fragments.settings.eventreminders.defaulteventremindersettings.DefaultEventReminderSettingsViewModel_Factory;
import com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings.EventReminderSettingsInteractor;
import com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings.EventReminderSettingsInteractor_Factory;
import com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings.EventReminderSettingsMapper;
import com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings.EventReminderSettingsMapper_Factory;
import com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings.EventReminderSettingsViewModel;
import com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings.EventReminderSettingsViewModel_Factory;
import com.vallelix.ui.fragments.settings.notification.group.GroupAllSelectedHolder_Factory;
import com.vallelix.ui.fragments.settings.notification.group.GroupNotificationSettingsInteractor_Factory;
import com.vallelix.ui.fragments.settings.notification.group.GroupNotificationSettingsViewModel;
import com.vallelix.ui.fragments.settings.notification.group.GroupNotificationSettingsViewModel_Factory;
import com.vallelix.ui.globalsearch.GlobalSearchUiMapper_Factory;
import com.vallelix.ui.globalsearch.SearchSuggestionsUiMapper_Factory;
import com.vallelix.ui.globalsearch.drilldown.GlobalSearchDrilldownInteractor_Factory;
import com.vallelix.ui.globalsearch.drilldown.GlobalSearchDrilldownViewModel;
import com.vallelix.ui.globalsearch.drilldown.GlobalSearchDrilldownViewModel_Factory;
import com.vallelix.ui.globalsearch.results.GlobalSearchResultsInteractor_Factory;
import com.vallelix.ui.globalsearch.results.GlobalSearchResultsViewModel;
import com.vallelix.ui.globalsearch.results.GlobalSearchResultsViewModel_Factory;
import com.vallelix.ui.models.mappers.CommentUiMappers;
import com.vallelix.ui.models.mappers.CommentUiMappers_Factory;
import com.vallelix.ui.models.mappers.CommonMappers;
import com.vallelix.ui.models.mappers.EditHistoryUiMappers;
import com.vallelix.ui.models.mappers.EditHistoryUiMappers_Factory;
import com.vallelix.ui.models.mappers.MoreMenuUiMappers_Factory;
import com.vallelix.usecase.AcceptActivityControlStatementUseCase;
import com.vallelix.usecase.AcceptActivityControlStatementUseCase_Factory;
import com.vallelix.usecase.AcknowledgeNewsReadUseCase;
import com.vallelix.usecase.AcknowledgeNewsReadUseCase_Factory;
import com.vallelix.usecase.ChangePrivacyLevelUseCase;
import com.vallelix.usecase.ChangePrivacyLevelUseCase_Factory;
import com.vallelix.usecase.ChangePushNotificationSettingUseCase;
import com.vallelix.usecase.ChangePushNotificationSettingUseCase_Factory;
import com.vallelix.usecase.ChangeUserNotificationSettingUseCase;
import com.vallelix.usecase.ChangeUserNotificationSettingUseCase_Factory;
import com.vallelix.usecase.CheckPermissionsUseCase;
import com.vallelix.usecase.ConfigureAllGroupNotificationsUseCase;
import com.vallelix.usecase.ConfigureAllGroupNotificationsUseCase_Factory;
import com.vallelix.usecase.ConfigureGroupNotificationsUseCase;
import com.vallelix.usecase.ConfigureGroupNotificationsUseCase_Factory;
import com.vallelix.usecase.CreateTaskUseCase;
import com.vallelix.usecase.CreateTaskUseCase_Factory;
import com.vallelix.usecase.DeleteMessageUseCaseRx;
import com.vallelix.usecase.DownloadFileRxUseCase;
import com.vallelix.usecase.FetchAndStoreMenuUseCase;
import com.vallelix.usecase.FetchAndStoreTaskUseCase;
import com.vallelix.usecase.FetchAndStoreTaskUseCase_Factory;
import com.vallelix.usecase.FetchAndStoreTasksUseCase;
import com.vallelix.usecase.FetchAndStoreTasksUseCase_Factory;
import com.vallelix.usecase.GetActiveUserUseCaseRx;
import com.vallelix.usecase.GetActiveUserUseCaseRx_Factory;
import com.vallelix.usecase.GetAppEntryUseCase;
import com.vallelix.usecase.GetAppEntryUseCase_Factory;
import com.vallelix.usecase.GetCommentsUseCaseRx;
import com.vallelix.usecase.GetDeviceIdUseCase_Factory;
import com.vallelix.usecase.GetEditHistoryUseCase;
import com.vallelix.usecase.GetEditHistoryUseCase_Factory;
import com.vallelix.usecase.GetFeatureAnnouncementsUseCase;
import com.vallelix.usecase.GetFeatureAnnouncementsUseCase_Factory;
import com.vallelix.usecase.GetFeedbackFormUrlUseCase;
import com.vallelix.usecase.GetFeedbackFormUrlUseCase_Factory;
import com.vallelix.usecase.GetLocalizedGroupUseCase_Factory;
import com.vallelix.usecase.ListenForTaskUpdatesUseCase_Factory;
import com.vallelix.usecase.LoadActivityControlStatementUseCase_Factory;
import com.vallelix.usecase.LoadCommentsWithTranslationUseCase_Factory;
import com.vallelix.usecase.LoadDefaultEventReminderSettingsUseCase_Factory;
import com.vallelix.usecase.LoadEventUseCase_Factory;
import com.vallelix.usecase.LoadMessageWithTranslationUseCase_Factory;
import com.vallelix.usecase.LoadPushNotificationSettingsUseCase_Factory;
import com.vallelix.usecase.MarkFeatureAnnouncementAsReadUseCase_Factory;
import com.vallelix.usecase.SetDefaultEventReminderUseCase_Factory;
import com.vallelix.usecase.SetEventRemindersUseCase_Factory;
import com.vallelix.usecase.UpdateTaskStatusUseCase_Factory;
import com.vallelix.usecase.search.GetSuggestionsUseCase_Factory;
import com.vallelix.usecase.search.GlobalSearchForAllResultsUseCase_Factory;
import com.vallelix.usecase.search.GlobalSearchMapper_Factory;
import com.vallelix.usecase.search.GlobalSearchQueryProvider_Factory;
import com.vallelix.usecase.search.GlobalSearchUseCase_Factory;
import com.vallelix.util.DateUtil;
import com.vallelix.util.Logger_Factory;
import com.vallelix.viewmodel.ComposeNewsViewModel;
import com.vallelix.viewmodel.FragmentBridgeViewModel;
import com.vallelix.viewmodel.FragmentBridgeViewModel_Factory;
import com.vallelix.viewmodel.VallelixViewModelFactory_Factory;
import com.vallelix.viewmodel.chatsettings.ChatSettingsViewModel;
import com.vallelix.viewmodel.comments.CommentsListInteractor;
import com.vallelix.viewmodel.comments.CommentsListInteractor_Factory;
import com.vallelix.viewmodel.comments.CommentsListViewModel;
import com.vallelix.viewmodel.comments.CommentsListViewModel_Factory;
import com.vallelix.viewmodel.compose.ComposeMessageViewModel;
import com.vallelix.viewmodel.conversation.ConversationViewModel;
import com.vallelix.viewmodel.delegates.event.EventActionsInteractorDelegate;
import com.vallelix.viewmodel.delegates.event.EventActionsViewModelDelegate_Impl_Factory;
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyInteractorDelegate_Factory;
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyViewModelDelegate_Impl_Factory;
import com.vallelix.viewmodel.edithistory.EditHistoryInteractor;
import com.vallelix.viewmodel.edithistory.EditHistoryInteractor_Factory;
import com.vallelix.viewmodel.edithistory.EditHistoryViewModel;
import com.vallelix.viewmodel.edithistory.EditHistoryViewModel_Factory;
import com.vallelix.viewmodel.events.EventDetailViewModel;
import com.vallelix.viewmodel.events.EventDetailViewModel_Factory;
import com.vallelix.viewmodel.events.EventInteractor;
import com.vallelix.viewmodel.events.EventInteractor_Factory;
import com.vallelix.viewmodel.featured.FeaturedViewModel;
import com.vallelix.viewmodel.files.FilesListViewModel;
import com.vallelix.viewmodel.groups.GroupsListViewModel;
import com.vallelix.viewmodel.news.NewsDetailViewModel;
import com.vallelix.viewmodel.news.NewsDetailViewModel_Factory;
import com.vallelix.viewmodel.news.NewsInteractor_Factory;
import com.vallelix.viewmodel.platformannouncement.PlatformAnnouncementInteractor_Factory;
import com.vallelix.viewmodel.platformannouncement.PlatformAnnouncementViewModel;
import com.vallelix.viewmodel.platformannouncement.PlatformAnnouncementViewModel_Factory;
import com.vallelix.viewmodel.polls.ComposePollViewModel;
import com.vallelix.viewmodel.polls.PollDetailViewModel;
import com.vallelix.viewmodel.privacy.PrivacySettingsViewModel;
import com.vallelix.viewmodel.recipients.MessageRecipientsListViewModel;
import com.vallelix.viewmodel.search.SearchViewModel;
import com.vallelix.viewmodel.search.SearchViewModel_Factory;
import com.vallelix.viewmodel.selectusers.SelectUsersInteractor_Factory;
import com.vallelix.viewmodel.selectusers.SelectUsersViewModel;
import com.vallelix.viewmodel.selectusers.SelectUsersViewModel_Factory;
import com.vallelix.viewmodel.tasks.CreateTaskInteractor;
import com.vallelix.viewmodel.tasks.CreateTaskInteractor_Factory;
import com.vallelix.viewmodel.tasks.CreateTaskViewModel;
import com.vallelix.viewmodel.tasks.CreateTaskViewModel_Factory;
import com.vallelix.viewmodel.tasks.TaskDetailInteractor_Factory;
import com.vallelix.viewmodel.tasks.TaskDetailViewModel;
import com.vallelix.viewmodel.tasks.TaskDetailViewModel_Factory;
import com.vallelix.viewmodel.tasks.TasksInteractor_Factory;
import com.vallelix.viewmodel.tasks.TasksViewModel;
import com.vallelix.viewmodel.tasks.TasksViewModel_Factory;
import com.vallelix.viewmodel.timeline.TimelineViewModel;
import com.vallelix.viewmodel.tos.TermsOfUseViewModel;
import com.vallelix.viewmodel.update.UpdateDetailViewModel;
import com.vallelix.viewmodel.update.UpdateDetailViewModel_Factory;
import com.vallelix.viewmodel.update.UpdateInteractor_Factory;
import com.vallelix.viewmodel.user.ProfileSettingsViewModel;
import com.vallelix.viewmodel.user.UserListViewModel;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

/**
 * Dagger component that wires the whole object graph by hand-built provider chains; every field is
 * assigned once during initialization and read afterwards, so a provider referenced before its own
 * assignment line would capture null and fail only when first resolved.
 */
public final class DaggerAppComponent implements AppComponent {

    private Provider<AcceptActivityControlStatementUseCase> acceptActivityControlStatementUseCaseProvider;
    private Provider<AcknowledgeNewsReadUseCase> acknowledgeNewsReadUseCaseProvider;
    private Provider<ChangePrivacyLevelUseCase> changePrivacyLevelUseCaseProvider;
    private Provider<ChangePushNotificationSettingUseCase> changePushNotificationSettingUseCaseProvider;
    private Provider<ChangeUserNotificationSettingUseCase> changeUserNotificationSettingUseCaseProvider;
    private Provider<ChatSettingsViewModel> chatSettingsViewModelProvider;
    private Provider<CheckPermissionsUseCase> checkPermissionsUseCaseProvider;
    private Provider<CommentUiMappers> commentUiMappersProvider;
    private Provider<CommentsListInteractor> commentsListInteractorProvider;
    private Provider<CommentsListViewModel> commentsListViewModelProvider;
    private Provider<CommentsRepository> commentsRepositoryProvider;
    private Provider<CommonMappers> commonMappersProvider;
    private Provider<ComposeMessageViewModel> composeMessageViewModelProvider;
    private Provider<ComposeNewsViewModel> composeNewsViewModelProvider;
    private Provider<ComposePollViewModel> composePollViewModelProvider;
    private Provider<ConfigureAllGroupNotificationsUseCase> configureAllGroupNotificationsUseCaseProvider;
    private Provider<ConfigureGroupNotificationsUseCase> configureGroupNotificationsUseCaseProvider;
    private Provider<ConversationViewModel> conversationViewModelProvider;
    private Provider<CreateTaskInteractor> createTaskInteractorProvider;
    private Provider<CreateTaskUseCase> createTaskUseCaseProvider;
    private Provider<CreateTaskViewModel> createTaskViewModelProvider;
    private Provider<DBUpdateTrigger> dBUpdateTriggerProvider;
    private Provider<DateUtil> dateUtilProvider;
    private Provider<DefaultEventReminderSettingsInteractor> defaultEventReminderSettingsInteractorProvider;
    private Provider<DefaultEventReminderSettingsViewModel> defaultEventReminderSettingsViewModelProvider;
    private Provider<DefaultEventRemindersRepository> defaultEventRemindersRepositoryProvider;
    private Provider<DeleteMessageUseCaseRx> deleteMessageUseCaseRxProvider;
    private Provider<DeviceRepositoryRx> deviceRepositoryRxProvider;
    private Provider<DndViewModel> dndViewModelProvider;
    private Provider<DownloadFileRxUseCase> downloadFileRxUseCaseProvider;
    private Provider<EditHistoryInteractor> editHistoryInteractorProvider;
    private Provider<EditHistoryUiMappers> editHistoryUiMappersProvider;
    private Provider<EditHistoryViewModel> editHistoryViewModelProvider;
    private Provider<EventActionsInteractorDelegate> eventActionsInteractorDelegateProvider;
    private Provider<EventDetailViewModel> eventDetailViewModelProvider;
    private Provider<EventInteractor> eventInteractorProvider;
    private Provider<EventReminderSettingsInteractor> eventReminderSettingsInteractorProvider;
    private Provider<EventReminderSettingsMapper> eventReminderSettingsMapperProvider;
    private Provider<EventReminderSettingsViewModel> eventReminderSettingsViewModelProvider;
    private Provider<ExternalAppRouterInteractor> externalAppRouterInteractorProvider;
    private Provider<ExternalAppRouterViewModel> externalAppRouterViewModelProvider;
    private Provider<FeatureAnnouncementRepository> featureAnnouncementRepositoryProvider;
    private Provider<FeatureAnnouncementsInteractor> featureAnnouncementsInteractorProvider;
    private Provider<FeatureAnnouncementsViewModel> featureAnnouncementsViewModelProvider;
    private Provider<FeatureToggleRepository> featureToggleRepositoryProvider;
    private Provider<FeaturedViewModel> featuredViewModelProvider;
    private Provider<FetchAndStoreMenuUseCase> fetchAndStoreMenuUseCaseProvider;
    private Provider<FetchAndStoreTaskUseCase> fetchAndStoreTaskUseCaseProvider;
    private Provider<FetchAndStoreTasksUseCase> fetchAndStoreTasksUseCaseProvider;
    private Provider<FilesListViewModel> filesListViewModelProvider;
    private Provider<GetActiveUserUseCaseRx> getActiveUserUseCaseRxProvider;
    private Provider<GetAppEntryUseCase> getAppEntryUseCaseProvider;
    private Provider<GetCommentsUseCaseRx> getCommentsUseCaseRxProvider;
    private Provider<GetEditHistoryUseCase> getEditHistoryUseCaseProvider;
    private Provider<GetFeatureAnnouncementsUseCase> getFeatureAnnouncementsUseCaseProvider;
    private Provider<GetFeedbackFormUrlUseCase> getFeedbackFormUrlUseCaseProvider;

    /**
     * Fourth slice of the component setup, split so no single method grows too large; it reads
     * providers assigned by earlier slices (repositories, services, string and context providers),
     * so it must run after them and before anything asks for a view model.
     */
    private void initialize4(final AppModule appModule, final ClockModule clockModule,
            final NetworkModule networkModule, final NumberFormatterModule numberFormatterModule,
            final ReactNativeModule reactNativeModule, final RepositoryModule repositoryModule,
            final PushModule pushModule) {
        // SingleCheck caches the first instance but without locking, so concurrent first calls may
        // build more than one; the comments list interactor below then shares whichever instance
        // was kept.
        this.loadCommentsWithTranslationUseCaseProvider = SingleCheck.provider(LoadCommentsWithTranslationUseCase_Factory.create(this.commentsRepositoryProvider, this.messageTranslationRepositoryProvider, RxModule_ProvideIoSchedulerFactory.create()));
        // No scoping wrapper here, so each get() builds a fresh interactor; this keeps one
        // interactor per comments list view model rather than one shared across screens.
        this.commentsListInteractorProvider = CommentsListInteractor_Factory.create(this.getCommentsUseCaseRxProvider, this.getUserUseCaseProvider, this.messageRepositoryProvider, this.likeMessageUseCaseRxProvider, this.deleteMessageUseCaseRxProvider, this.downloadFileRxUseCaseProvider, this.initComposeCommentsUseCaseRxProvider, this.networkRepositoryRxProvider, this.translateMessageUseCaseProvider, this.messageTranslationRepositoryProvider, this.loadCommentsWithTranslationUseCaseProvider, this.reportInappropriateContentUseCaseProvider, this.getNavigationFromUrlAndDownloadFileUseCaseProvider, RxModule_ProvideIoSchedulerFactory.create());
        this.commentUiMappersProvider = CommentUiMappers_Factory.create(this.stringProvider, this.commonMappersProvider);
        // Takes the UI scheduler for delivering state and the computation scheduler for mapping,
        // matching the pattern every view model in this method follows.
        this.commentsListViewModelProvider = CommentsListViewModel_Factory.create(this.commentsListInteractorProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create(), this.commentUiMappersProvider, this.stringProvider);
        this.selectUsersInteractorProvider = SelectUsersInteractor_Factory.create(this.loadUsersUseCaseRxProvider, this.getUsersUseCaseRxProvider, this.userRepositoryProvider, RxModule_ProvideIoSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create());
        this.selectUsersViewModelProvider = SelectUsersViewModel_Factory.create(this.selectUsersInteractorProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create());
        // Cached with SingleCheck because both the update and news interactors below depend on it;
        // it must be assigned before lines 276 and 280 read the field.
        this.loadMessageWithTranslationUseCaseProvider = SingleCheck.provider(LoadMessageWithTranslationUseCase_Factory.create(this.messageRepositoryProvider, this.messageTranslationRepositoryProvider, RxModule_ProvideIoSchedulerFactory.create()));
        this.updateInteractorProvider = UpdateInteractor_Factory.create(this.loadMessageWithTranslationUseCaseProvider, this.loadMessageUseCaseProvider, this.messageRepositoryProvider, this.markMessageReadUseCaseRxProvider, RxModule_ProvideIoSchedulerFactory.create(), this.messageActionsInteractorDelegateProvider);
        // Logger_Factory.create() is passed as a provider, so each view model gets the logger
        // through its own factory call rather than a component-held field.
        this.updateDetailViewModelProvider = UpdateDetailViewModel_Factory.create(this.updateInteractorProvider, this.timelineUiMessageMappersProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create(), Logger_Factory.create(), this.implProvider, this.stringProvider);
        this.htmlBodyInteractorDelegateProvider = HtmlBodyInteractorDelegate_Factory.create(this.messageRepositoryProvider, RxModule_ProvideIoSchedulerFactory.create(), this.getNavigationFromUrlAndDownloadFileUseCaseProvider, this.downloadFileRxUseCaseProvider, Logger_Factory.create());
        this.acknowledgeNewsReadUseCaseProvider = AcknowledgeNewsReadUseCase_Factory.create(this.provideMessageServiceProvider, this.loadMessageUseCaseProvider);
        this.newsInteractorProvider = NewsInteractor_Factory.create(this.messageRepositoryProvider, this.loadMessageWithTranslationUseCaseProvider, this.loadMessageUseCaseProvider, this.markMessageReadUseCaseRxProvider, RxModule_ProvideIoSchedulerFactory.create(), this.messageActionsInteractorDelegateProvider, this.htmlBodyInteractorDelegateProvider, this.featureToggleRepositoryProvider, this.acknowledgeNewsReadUseCaseProvider);
        // The HTML body delegate implementation comes from a fresh factory per view model, while
        // its interactor side is the component-held provider assigned at 278, which must stay
        // above this line.
        this.newsDetailViewModelProvider = NewsDetailViewModel_Factory.create(this.newsInteractorProvider, this.timelineUiMessageMappersProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create(), Logger_Factory.create(), this.implProvider, HtmlBodyViewModelDelegate_Impl_Factory.create(), this.stringProvider);
        // Cached so the single loaded-event use case is shared by any interactor that reaches it
        // through this provider.
        this.loadEventUseCaseProvider = SingleCheck.provider(LoadEventUseCase_Factory.create(this.provideIDbHandlerProvider, MessageDetailEmbedProvider_Factory.create(), this.provideMessageServiceProvider));
        this.eventInteractorProvider = EventInteractor_Factory.create(this.messageRepositoryProvider, this.loadEventUseCaseProvider, RxModule_ProvideIoSchedulerFactory.create(), this.markMessageReadUseCaseRxProvider, this.messageActionsInteractorDelegateProvider, this.htmlBodyInteractorDelegateProvider, this.eventActionsInteractorDelegateProvider, this.featureToggleRepositoryProvider);
        // Combines both HTML body and event action delegates; their interactor-side counterparts
        // are the providers passed into the event interactor at 283.
        this.eventDetailViewModelProvider = EventDetailViewModel_Factory.create(this.eventInteractorProvider, this.timelineUiMessageMappersProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create(), Logger_Factory.create(), this.implProvider, HtmlBodyViewModelDelegate_Impl_Factory.create(), EventActionsViewModelDelegate_Impl_Factory.create(), this.stringProvider);
        this.configureGroupNotificationsUseCaseProvider = ConfigureGroupNotificationsUseCase_Factory.create(this.provideGroupServiceProvider, this.groupRepositoryProvider, this.provideIDbHandlerProvider);
        this.configureAllGroupNotificationsUseCaseProvider = ConfigureAllGroupNotificationsUseCase_Factory.create(this.provideGroupServiceProvider);
        // DoubleCheck gives a lazily built, thread-safe single instance per component, so the "all
        // selected" state is shared by every group notification settings interactor instead of
        // being reset per screen.
        this.groupAllSelectedHolderProvider = DoubleCheck.provider(GroupAllSelectedHolder_Factory.create(RxModule_ProvideIoSchedulerFactory.create()));
        // Uses the timer scheduler in addition to the IO scheduler, unlike most interactors here,
        // so timed operations run on their own scheduler.
        this.groupNotificationSettingsInteractorProvider = GroupNotificationSettingsInteractor_Factory.create(this.groupRepositoryProvider, this.getGroupsUseCaseRxProvider, this.searchGroupsUseCaseProvider, this.configureGroupNotificationsUseCaseProvider, this.configureAllGroupNotificationsUseCaseProvider, this.getGroupTypesUseCaseProvider, this.groupAllSelectedHolderProvider, RxModule_ProvideTimerSchedulerFactory.create(), RxModule_ProvideIoSchedulerFactory.create());
        this.notificationSettingMapperProvider = NotificationSettingMapper_Factory.create(this.provideApplicationContextProvider);
        this.groupNotificationSettingsViewModelProvider = GroupNotificationSettingsViewModel_Factory.create(this.groupNotificationSettingsInteractorProvider, this.notificationSettingMapperProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create());
        // Depends on deviceRepositoryRxProvider from an earlier slice and must precede lines 292,
        // 293 and 295, which read this field.
        this.provideDeviceRepositoryProvider = RepositoryModule_ProvideDeviceRepositoryFactory.create(repositoryModule, this.provideVallelixServiceProvider, this.provideSharedPreferencesProvider, this.deviceRepositoryRxProvider);
        this.changePushNotificationSettingUseCaseProvider = ChangePushNotificationSettingUseCase_Factory.create(this.provideDeviceRepositoryProvider, this.deviceRepositoryRxProvider);
        this.changePrivacyLevelUseCaseProvider = ChangePrivacyLevelUseCase_Factory.create(this.provideDeviceRepositoryProvider, this.deviceRepositoryRxProvider);
        this.changeUserNotificationSettingUseCaseProvider = ChangeUserNotificationSettingUseCase_Factory.create(this.userSettingsRepositoryProvider, this.updateUserSettingsUseCaseProvider);
        this.loadPushNotificationSettingsUseCaseProvider = LoadPushNotificationSettingsUseCase_Factory.create(this.provideDeviceRepositoryProvider, this.deviceRepositoryRxProvider, this.settingsRepositoryProvider, this.loadUserSettingsUseCaseProvider);
        // GetDeviceIdUseCase is built from a fresh factory each time instead of a shared field.
        this.notificationSettingsInteractorProvider = NotificationSettingsInteractor_Factory.create(this.changePushNotificationSettingUseCaseProvider, this.changePrivacyLevelUseCaseProvider, this.changeUserNotificationSettingUseCaseProvider, this.loadPushNotificationSettingsUseCaseProvider, this.loadUserSettingsUseCaseProvider, this.settingsRepositoryProvider, this.getNetworkUseCaseProvider, GetDeviceIdUseCase_Factory.create(), this.getGroupTypesUseCaseProvider, RxModule_ProvideIoSchedulerFactory.create(), this.featureToggleRepositoryProvider);
        this.notificationSettingsViewModelProvider = NotificationSettingsViewModel_Factory.create(this.notificationSettingsInteractorProvider, this.notificationSettingMapperProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create());
        this.getEditHistoryUseCaseProvider = GetEditHistoryUseCase_Factory.create(this.provideMessageServiceProvider);
        this.editHistoryInteractorProvider = EditHistoryInteractor_Factory.create(this.getEditHistoryUseCaseProvider, RxModule_ProvideIoSchedulerFactory.create());
        this.editHistoryUiMappersProvider = EditHistoryUiMappers_Factory.create(this.provideApplicationContextProvider, this.commonMappersProvider);
        this.editHistoryViewModelProvider = EditHistoryViewModel_Factory.create(this.editHistoryInteractorProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create(), this.editHistoryUiMappersProvider);
        this.eventReminderSettingsMapperProvider = EventReminderSettingsMapper_Factory.create(this.provideApplicationContextProvider);
        // Held as a single instance so the event reminder settings and default event reminder
        // settings flows below see the same stored defaults.
        this.defaultEventRemindersRepositoryProvider = DoubleCheck.provider(DefaultEventRemindersRepository_Factory.create(RxModule_ProvideIoSchedulerFactory.create()));
        // Retrofit service instances are single per component; provideRetrofitRxProvider must
        // already be assigned by an earlier slice or this captures null.
        this.provideSettingsServiceProvider = DoubleCheck.provider(NetworkModule_ProvideSettingsServiceFactory.create(networkModule, this.provideRetrofitRxProvider));
        this.loadDefaultEventReminderSettingsUseCaseProvider = LoadDefaultEventReminderSettingsUseCase_Factory.create(this.defaultEventRemindersRepositoryProvider, this.provideSettingsServiceProvider);
        this.setEventRemindersUseCaseProvider = SetEventRemindersUseCase_Factory.create(this.provideMessageServiceProvider, this.provideIDbHandlerProvider);
        this.eventReminderSettingsInteractorProvider = EventReminderSettingsInteractor_Factory.create(this.messageRepositoryProvider, this.defaultEventRemindersRepositoryProvider, this.loadDefaultEventReminderSettingsUseCaseProvider, this.setEventRemindersUseCaseProvider, RxModule_ProvideIoSchedulerFactory.create());
        // The mapper is built before the interactor at 302, yet is passed first here because of
        // the factory's parameter order; keep arguments positional, not sorted.
        this.eventReminderSettingsViewModelProvider = EventReminderSettingsViewModel_Factory.create(this.eventReminderSettingsMapperProvider, this.eventReminderSettingsInteractorProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create());
        this.setDefaultEventReminderUseCaseProvider = SetDefaultEventReminderUseCase_Factory.create(this.provideSettingsServiceProvider, this.defaultEventRemindersRepositoryProvider);
        this.defaultEventReminderSettingsInteractorProvider = DefaultEventReminderSettingsInteractor_Factory.create(this.loadDefaultEventReminderSettingsUseCaseProvider, this.defaultEventRemindersRepositoryProvider, this.setDefaultEventReminderUseCaseProvider, RxModule_ProvideIoSchedulerFactory.create());
        // Reuses the reminder settings mapper from 302, so both reminder screens format options
        // the same way.
        this.defaultEventReminderSettingsViewModelProvider = DefaultEventReminderSettingsViewModel_Factory.create(this.eventReminderSettingsMapperProvider, this.defaultEventReminderSettingsInteractorProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create());
        // One announcement service instance serves both the mark-as-read and get-announcements use
        // cases below.
        this.provideAnnouncementServiceProvider = DoubleCheck.provider(NetworkModule_ProvideAnnouncementServiceFactory.create(networkModule, this.provideRetrofitRxProvider));
        this.markFeatureAnnouncementAsReadUseCaseProvider = MarkFeatureAnnouncementAsReadUseCase_Factory.create(this.provideAnnouncementServiceProvider);
        this.featureAnnouncementsInteractorProvider = FeatureAnnouncementsInteractor_Factory.create(this.featureAnnouncementRepositoryProvider, this.markFeatureAnnouncementAsReadUseCaseProvider, RxModule_ProvideIoSchedulerFactory.create());
        this.featureAnnouncementsViewModelProvider = FeatureAnnouncementsViewModel_Factory.create(this.featureAnnouncementsInteractorProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create());
        this.getFeatureAnnouncementsUseCaseProvider = GetFeatureAnnouncementsUseCase_Factory.create(this.featureAnnouncementRepositoryProvider, this.provideAnnouncementServiceProvider);
        // Gets the timer scheduler like the group settings interactor, alongside the IO scheduler.
        this.newFeaturesInteractorProvider = NewFeaturesInteractor_Factory.create(this.getFeatureAnnouncementsUseCaseProvider, this.featureAnnouncementRepositoryProvider, RxModule_ProvideIoSchedulerFactory.create(), RxModule_ProvideTimerSchedulerFactory.create());
        this.newFeaturesViewModelProvider = NewFeaturesViewModel_Factory.create(this.newFeaturesInteractorProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create());
        this.platformAnnouncementInteractorProvider = PlatformAnnouncementInteractor_Factory.create(RxModule_ProvideIoSchedulerFactory.create(), this.platformAnnouncementRepositoryProvider);
        this.platformAnnouncementViewModelProvider = PlatformAnnouncementViewModel_Factory.create(this.platformAnnouncementInteractorProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create());
        this.loadActivityControlStatementUseCaseProvider = LoadActivityControlStatementUseCase_Factory.create(this.provideActivityControlServiceProvider);
        this.acceptActivityControlStatementUseCaseProvider = AcceptActivityControlStatementUseCase_Factory.create(this.provideActivityControlServiceProvider, this.lockoutRepositoryProvider);
        this.lockoutInteractorProvider = LockoutInteractor_Factory.create(this.loadActivityControlStatementUseCaseProvider, this.acceptActivityControlStatementUseCaseProvider, RxModule_ProvideIoSchedulerFactory.create());
        this.lockoutUiMapperProvider = LockoutUiMapper_Factory.create(this.provideApplicationContextProvider);
        this.lockoutViewModelProvider = LockoutViewModel_Factory.create(this.lockoutInteractorProvider, this.lockoutUiMapperProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create());
        // Wraps notificationBusProvider in a single instance, so all task update listeners
        // subscribe to one bus wrapper.
        this.notificationBusRxProvider = DoubleCheck.provider(NotificationBusRx_Factory.create(this.notificationBusProvider));
        // Kept single so the more menu, task list and task detail interactors all share one
        // listener rather than each subscribing separately.
        this.listenForTaskUpdatesUseCaseProvider = DoubleCheck.provider(ListenForTaskUpdatesUseCase_Factory.create(this.notificationBusRxProvider, this.provideGsonProvider, this.provideIDbHandlerProvider));
        this.moreMenuInteractorProvider = MoreMenuInteractor_Factory.create(this.userRepositoryProvider, this.networkRepositoryRxProvider, this.provideIDbHandlerProvider, this.membershipsServiceProvider, this.menuRepositoryProvider, this.fetchAndStoreMenuUseCaseProvider, this.featureToggleRepositoryProvider, this.checkPermissionsUseCaseProvider, this.downloadFileRxUseCaseProvider, this.getFileUseCaseProvider, RxModule_ProvideIoSchedulerFactory.create(), this.provideSharedStorageUtilsProvider, this.listenForTaskUpdatesUseCaseProvider);
        this.moreMenuUiMappersProvider = MoreMenuUiMappers_Factory.create(this.stringProvider);
        this.moreMenuViewModelProvider = MoreMenuViewModel_Factory.create(this.moreMenuInteractorProvider, this.moreMenuUiMappersProvider, this.stringProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create());
        this.globalSearchUiMapperProvider = GlobalSearchUiMapper_Factory.create(this.provideApplicationContextProvider, this.commonMappersProvider, this.dateUtilProvider);
        this.searchSuggestionsUiMapperProvider = SearchSuggestionsUiMapper_Factory.create(this.dateUtilProvider, this.provideApplicationContextProvider);
        this.provideSearchServiceProvider = DoubleCheck.provider(NetworkModule_ProvideSearchServiceFactory.create(networkModule, this.provideRetrofitRxProvider));
        // Search results cache is a single instance; the use case at 335 and the results
        // interactor at 340 must receive this same object so results written by one are read by
        // the other.
        this.globalSearchRepositoryProvider = DoubleCheck.provider(GlobalSearchRepository_Factory.create(RxModule_ProvideIoSchedulerFactory.create()));
        // The query provider and mapper are built fresh per use case; only the service and
        // repository are shared.
        this.globalSearchUseCaseProvider = DoubleCheck.provider(GlobalSearchUseCase_Factory.create(this.provideSearchServiceProvider, this.globalSearchRepositoryProvider, GlobalSearchQueryProvider_Factory.create(), GlobalSearchMapper_Factory.create()));
        // Shared between the suggestions use case at 337 and the results interactor at 340.
        this.searchSuggestionsRepositoryProvider = DoubleCheck.provider(SearchSuggestionsRepository_Factory.create(RxModule_ProvideIoSchedulerFactory.create()));
        this.getSuggestionsUseCaseProvider = GetSuggestionsUseCase_Factory.create(this.provideSearchServiceProvider, this.searchSuggestionsRepositoryProvider, this.getGroupTypesUseCaseProvider);
        this.getFeedbackFormUrlUseCaseProvider = GetFeedbackFormUrlUseCase_Factory.create(this.networkRepositoryRxProvider, this.userRepositoryProvider);
        this.getLocalizedGroupUseCaseProvider = GetLocalizedGroupUseCase_Factory.create(this.getGroupTypesUseCaseProvider);
        this.globalSearchResultsInteractorProvider = GlobalSearchResultsInteractor_Factory.create(this.globalSearchUseCaseProvider, this.getSuggestionsUseCaseProvider, this.getFeedbackFormUrlUseCaseProvider, this.checkPermissionsUseCaseProvider, this.downloadFileRxUseCaseProvider, this.globalSearchRepositoryProvider, this.searchSuggestionsRepositoryProvider, this.featureToggleRepositoryProvider, this.getLocalizedGroupUseCaseProvider, RxModule_ProvideIoSchedulerFactory.create());
        this.globalSearchResultsViewModelProvider = GlobalSearchResultsViewModel_Factory.create(this.globalSearchUiMapperProvider, this.searchSuggestionsUiMapperProvider, this.globalSearchResultsInteractorProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create());
        // The drill-down cache is separate from the results cache at 334, so the two search
        // screens keep independent state.
        this.globalSearchAllResultsRepositoryProvider = DoubleCheck.provider(GlobalSearchAllResultsRepository_Factory.create(RxModule_ProvideIoSchedulerFactory.create()));
        this.globalSearchForAllResultsUseCaseProvider = GlobalSearchForAllResultsUseCase_Factory.create(this.provideSearchServiceProvider, this.globalSearchAllResultsRepositoryProvider, GlobalSearchQueryProvider_Factory.create(), GlobalSearchMapper_Factory.create(), RxModule_ProvideIoSchedulerFactory.create());
        this.globalSearchDrilldownInteractorProvider = GlobalSearchDrilldownInteractor_Factory.create(this.globalSearchForAllResultsUseCaseProvider, this.globalSearchAllResultsRepositoryProvider, this.getFeedbackFormUrlUseCaseProvider, this.featureToggleRepositoryProvider, this.checkPermissionsUseCaseProvider, this.downloadFileRxUseCaseProvider, this.getLocalizedGroupUseCaseProvider, RxModule_ProvideIoSchedulerFactory.create());
        this.globalSearchDrilldownViewModelProvider = GlobalSearchDrilldownViewModel_Factory.create(this.globalSearchUiMapperProvider, this.globalSearchDrilldownInteractorProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create());
        this.provideAppsServiceProvider = DoubleCheck.provider(NetworkModule_ProvideAppsServiceFactory.create(networkModule, this.provideRetrofitRxProvider));
        this.getAppEntryUseCaseProvider = GetAppEntryUseCase_Factory.create(this.provideAppsServiceProvider, this.provideIDbHandlerProvider);
        this.externalAppRouterInteractorProvider = ExternalAppRouterInteractor_Factory.create(this.getAppEntryUseCaseProvider, this.provideSharedStorageUtilsProvider, RxModule_ProvideIoSchedulerFactory.create());
        this.externalAppRouterViewModelProvider = ExternalAppRouterViewModel_Factory.create(this.externalAppRouterInteractorProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ComputationSchedulerFactory.create());
        this.provideTaskServiceProvider = DoubleCheck.provider(NetworkModule_ProvideTaskServiceFactory.create(networkModule, this.provideRetrofitRxProvider));
        // Single task repository per component, so list, detail and fetch use cases read and write
        // one store; depends on dBUpdateTriggerProvider from an earlier slice.
        this.taskRepositoryProvider = DoubleCheck.provider(TaskRepository_Factory.create(this.provideIDbHandlerProvider, this.dBUpdateTriggerProvider, RxModule_ProvideIoSchedulerFactory.create()));
        this.getActiveUserUseCaseRxProvider = GetActiveUserUseCaseRx_Factory.create(this.getUserUseCaseProvider);
        // Scoped so repeated task list screens reuse one fetch-and-store instance.
        this.fetchAndStoreTasksUseCaseProvider = DoubleCheck.provider(FetchAndStoreTasksUseCase_Factory.create(this.provideTaskServiceProvider, this.taskRepositoryProvider, this.getActiveUserUseCaseRxProvider, RxModule_ProvideIoSchedulerFactory.create()));
        this.updateTaskStatusUseCaseProvider = UpdateTaskStatusUseCase_Factory.create(this.provideTaskServiceProvider, this.taskRepositoryProvider, this.provideIDbHandlerProvider);
        this.tasksInteractorProvider = TasksInteractor_Factory.create(this.fetchAndStoreTasksUseCaseProvider, this.taskRepositoryProvider, this.listenForTaskUpdatesUseCaseProvider, this.provideSharedStorageUtilsProvider, this.updateTaskStatusUseCaseProvider, this.userRepositoryProvider, RxModule_ProvideIoSchedulerFactory.create(), RxModule_ProvideTimerSchedulerFactory.create(), this.getFeedbackFormUrlUseCaseProvider, this.featureToggleRepositoryProvider);
        // Task view models use the single-thread scheduler where the others use the computation
        // scheduler, so their state reduction runs in order on one thread.
        this.tasksViewModelProvider = TasksViewModel_Factory.create(this.tasksInteractorProvider, this.provideSharedStorageUtilsProvider, this.stringProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ProvideSingleThreadSchedulerFactory.create());
        this.fetchAndStoreTaskUseCaseProvider = DoubleCheck.provider(FetchAndStoreTaskUseCase_Factory.create(this.provideTaskServiceProvider, this.taskRepositoryProvider, RxModule_ProvideIoSchedulerFactory.create()));
        this.taskDetailInteractorProvider = TaskDetailInteractor_Factory.create(this.taskRepositoryProvider, this.fetchAndStoreTaskUseCaseProvider, this.listenForTaskUpdatesUseCaseProvider, this.provideSharedStorageUtilsProvider, this.updateTaskStatusUseCaseProvider, this.userRepositoryProvider, RxModule_ProvideIoSchedulerFactory.create(), this.checkPermissionsUseCaseProvider, this.downloadFileRxUseCaseProvider);
        this.taskDetailViewModelProvider = TaskDetailViewModel_Factory.create(this.taskDetailInteractorProvider, this.provideSharedStorageUtilsProvider, this.stringProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ProvideSingleThreadSchedulerFactory.create(), this.dateUtilProvider);
        this.createTaskUseCaseProvider = CreateTaskUseCase_Factory.create(this.provideTaskServiceProvider);
        this.createTaskInteractorProvider = CreateTaskInteractor_Factory.create(this.userRepositoryProvider, this.createTaskUseCaseProvider, this.getUserUseCaseProvider, RxModule_ProvideIoSchedulerFactory.create());
        this.createTaskViewModelProvider = CreateTaskViewModel_Factory.create(this.createTaskInteractorProvider, this.stringProvider, RxModule_ProvideUiSchedulerFactory.create(), RxModule_ProvideSingleThreadSchedulerFactory.create());
        // Builder sized for 41 entries, which must match the number of put calls; each key is a
        // view model class and maps to its provider, cast to the raw Provider type so the map's
        // value type fits. Adding a view model means one more put and a new count. SearchViewModel
        // and FragmentBridgeViewModel take fresh factories since they have no component-held
        // provider, and every field referenced here must already be assigned by this slice or an
        // earlier one.
        this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.builder(41).put(ComposeNewsViewModel.class, (Provider) this.composeNewsViewModelProvider).put(UserListViewModel.class, (Provider) this.userListViewModelProvider).put(DndViewModel.class, (Provider) this.dndViewModelProvider).put(ProfileSettingsViewModel.class, (Provider) this.profileSettingsViewModelProvider).put(ConversationViewModel.class, (Provider) this.conversationViewModelProvider).put(TermsOfUseViewModel.class, (Provider) this.termsOfUseViewModelProvider).put(FeaturedViewModel.class, (Provider) this.featuredViewModelProvider).put(ComposePollViewModel.class, (Provider) this.composePollViewModelProvider).put(PollDetailViewModel.class, (Provider) this.pollDetailViewModelProvider).put(TimelineViewModel.class, (Provider) this.timelineViewModelProvider).put(PrivacySettingsViewModel.class, (Provider) this.privacySettingsViewModelProvider).put(MessageOptionsViewModel.class, (Provider) this.messageOptionsViewModelProvider).put(ComposeMessageViewModel.class, (Provider) this.composeMessageViewModelProvider).put(GroupsListViewModel.class, (Provider) this.groupsListViewModelProvider).put(GroupOptionsViewModel.class, (Provider) this.groupOptionsViewModelProvider).put(ChatSettingsViewModel.class, (Provider) this.chatSettingsViewModelProvider).put(FilesListViewModel.class, (Provider) this.filesListViewModelProvider).put(MessageRecipientsListViewModel.class, (Provider) this.messageRecipientsListViewModelProvider).put(CommentsListViewModel.class, (Provider) this.commentsListViewModelProvider).put(SelectUsersViewModel.class, (Provider) this.selectUsersViewModelProvider).put(UpdateDetailViewModel.class, (Provider) this.updateDetailViewModelProvider).put(NewsDetailViewModel.class, (Provider) this.newsDetailViewModelProvider).put(EventDetailViewModel.class, (Provider) this.eventDetailViewModelProvider).put(GroupNotificationSettingsViewModel.class, (Provider) this.groupNotificationSettingsViewModelProvider).put(NotificationSettingsViewModel.class, (Provider) this.notificationSettingsViewModelProvider).put(EditHistoryViewModel.class, (Provider) this.editHistoryViewModelProvider).put(EventReminderSettingsViewModel.class, (Provider) this.eventReminderSettingsViewModelProvider).put(DefaultEventReminderSettingsViewModel.class, (Provider) this.defaultEventReminderSettingsViewModelProvider).put(FeatureAnnouncementsViewModel.class, (Provider) this.featureAnnouncementsViewModelProvider).put(NewFeaturesViewModel.class, (Provider) this.newFeaturesViewModelProvider).put(SearchViewModel.class, (Provider) SearchViewModel_Factory.create()).put(PlatformAnnouncementViewModel.class, (Provider) this.platformAnnouncementViewModelProvider).put(FragmentBridgeViewModel.class, (Provider) FragmentBridgeViewModel_Factory.create()).put(LockoutViewModel.class, (Provider) this.lockoutViewModelProvider).put(MoreMenuViewModel.class, (Provider) this.moreMenuViewModelProvider).put(GlobalSearchResultsViewModel.class, (Provider) this.globalSearchResultsViewModelProvider).put(GlobalSearchDrilldownViewModel.class, (Provider) this.globalSearchDrilldownViewModelProvider).put(ExternalAppRouterViewModel.class, (Provider) this.externalAppRouterViewModelProvider).put(TasksViewModel.class, (Provider) this.tasksViewModelProvider).put(TaskDetailViewModel.class, (Provider) this.taskDetailViewModelProvider).put(CreateTaskViewModel.class, (Provider) this.createTaskViewModelProvider).build();
        // The view model factory is a single instance built over the map from 363, so it must be
        // assigned last; screens that request a view model resolve its provider by class through
        // this map.
        this.vallelixViewModelFactoryProvider = DoubleCheck.provider(VallelixViewModelFactory_Factory.create(this.mapOfClassOfAndProviderOfViewModelProvider));
    }

}
