package com.vallelix.dagger.components;
import com.vallelix.api.interceptor.AuthenticationInterceptor;
import com.vallelix.api.interceptor.DefaultHeaderInterceptor;
import com.vallelix.dagger.modules.ActivityModule_ContributeChatSettingsActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeComposeMessageActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeComposeNewsActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeComposePollActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeConversationActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeEditHistoryActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeEventDetailActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeExternalWebAppActivityActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeFafActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeForgotPasswordActivityInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeAlertsFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeCommentsListFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeComposeCommentFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeCreateTaskFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeDebugFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeDefaultEventReminderSettingsFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeDndSettingsFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeEventReminderDialogFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeEventsListActivityInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeExternalAppRouterFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeFeaturedFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeFilesListFragment;
import com.vallelix.service.BadgeService;
import com.vallelix.service.CustomMenuService;
import com.vallelix.service.DndService;
import com.vallelix.storage.repository.ChatRepository;
import com.vallelix.storage.repository.CommentsRepository;
import com.vallelix.storage.repository.ComposeRepository;
import com.vallelix.storage.repository.DBUpdateTrigger;
import com.vallelix.storage.repository.DefaultEventRemindersRepository;
import com.vallelix.storage.repository.FeatureAnnouncementRepository;
import com.vallelix.storage.repository.FilesRepository;
import com.vallelix.storage.repository.device.DeviceRepositoryRx;
import com.vallelix.storage.repository.featured.FeaturedRepository;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.storage.repository.poll.AnswersRepository;
import com.vallelix.storage.repository.poll.ComposePollRepository;
import com.vallelix.ui.activities.featureannouncements.FeatureAnnouncementsInteractor;
import com.vallelix.ui.activities.featureannouncements.FeatureAnnouncementsViewModel;
import com.vallelix.ui.activities.more.navigation.apps.ExternalAppRouterInteractor;
import com.vallelix.ui.activities.more.navigation.apps.ExternalAppRouterViewModel;
import com.vallelix.ui.fragments.settings.dnd.DndViewModel;
import com.vallelix.ui.fragments.settings.eventreminders.defaulteventremindersettings.DefaultEventReminderSettingsInteractor;
import com.vallelix.ui.fragments.settings.eventreminders.defaulteventremindersettings.DefaultEventReminderSettingsViewModel;
import com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings.EventReminderSettingsInteractor;
import com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings.EventReminderSettingsMapper;
import com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings.EventReminderSettingsViewModel;
import com.vallelix.ui.models.mappers.AttachmentUiMappers;
import com.vallelix.ui.models.mappers.CommentUiMappers;
import com.vallelix.ui.models.mappers.CommonMappers;
import com.vallelix.ui.models.mappers.EditHistoryUiMappers;
import com.vallelix.usecase.AcceptActivityControlStatementUseCase;
import com.vallelix.usecase.AcceptConsentForTrackingUseCase;
import com.vallelix.usecase.AcknowledgeNewsReadUseCase;
import com.vallelix.usecase.AllowCommentsForMessageUseCaseRx;
import com.vallelix.usecase.CancelEventUseCaseRx;
import com.vallelix.usecase.ChangeEventResponseUseCaseRx;
import com.vallelix.usecase.ChangePrivacyLevelUseCase;
import com.vallelix.usecase.ChangePushNotificationSettingUseCase;
import com.vallelix.usecase.ChangeUserNotificationSettingUseCase;
import com.vallelix.usecase.CheckAnalyticsToInitializeUseCase;
import com.vallelix.usecase.CheckIsInternalUrlUseCase;
import com.vallelix.usecase.CheckIsUserLockedOutUseCase;
import com.vallelix.usecase.CheckPermissionsUseCase;
import com.vallelix.usecase.ConfigureAllGroupNotificationsUseCase;
import com.vallelix.usecase.ConfigureGroupNotificationsUseCase;
import com.vallelix.usecase.CreatePollUseCase;
import com.vallelix.usecase.CreateTaskUseCase;
import com.vallelix.usecase.DeleteMessageUseCaseRx;
import com.vallelix.usecase.DndStatusUseCase;
import com.vallelix.usecase.DownloadFileRxUseCase;
import com.vallelix.usecase.EditPollUseCase;
import com.vallelix.usecase.EndPollUseCaseRx;
import com.vallelix.usecase.FetchAndStoreMenuUseCase;
import com.vallelix.usecase.FetchAndStoreTaskUseCase;
import com.vallelix.usecase.FetchAndStoreTasksUseCase;
import com.vallelix.usecase.FilesStringProvider;
import com.vallelix.usecase.GetActiveUserUseCaseRx;
import com.vallelix.usecase.GetAppEntryUseCase;
import com.vallelix.usecase.GetCommentsUseCaseRx;
import com.vallelix.usecase.GetComposeOptionsUseCase;
import com.vallelix.usecase.GetEditHistoryUseCase;
import com.vallelix.usecase.GetEventDetailUseCase;
import com.vallelix.usecase.GetFeatureAnnouncementsUseCase;
import com.vallelix.usecase.GetFeedbackFormUrlUseCase;
import com.vallelix.usecase.GetFileUseCase;
import com.vallelix.usecase.GetFilesUseCaseRx;
import com.vallelix.usecase.GetGroupOptionsUseCase;
import com.vallelix.usecase.GetGroupTypesUseCase;
import com.vallelix.usecase.GetGroupsUseCaseRx;
import com.vallelix.usecase.GetLocalizedGroupUseCase;
import com.vallelix.usecase.GetMessageOptionsUseCase;
import com.vallelix.usecase.GetMessageRecipientsUseCase;
import com.vallelix.usecase.GetNavigationFromUrlAndDownloadFileUseCase;
import com.vallelix.usecase.GetNetworkUseCase;
import com.vallelix.usecase.GetNewsDetailUseCase;
import com.vallelix.usecase.GetPinnedMessageUseCase;
import com.vallelix.usecase.GetTermsAndConditionsUseCase;
import com.vallelix.usecase.GetUserUseCase;
import com.vallelix.usecase.GetUsersUseCase;
import com.vallelix.usecase.GetUsersUseCaseRx;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.usecase.kvi.FirebaseAnalyticsImpl;
import com.vallelix.usecase.search.GetSuggestionsUseCase;
import com.vallelix.usecase.uploader.CancelUploadUseCase;
import com.vallelix.usecase.uploader.ExecuteUploadUseCase;
import com.vallelix.usecase.uploader.FileRequestBodyFactory;
import com.vallelix.util.DateUtil;
import com.vallelix.viewmodel.ComposeNewsViewModel;
import com.vallelix.viewmodel.chatsettings.ChatSettingsInteractor;
import com.vallelix.viewmodel.chatsettings.ChatSettingsViewModel;
import com.vallelix.viewmodel.comments.CommentsListInteractor;
import com.vallelix.viewmodel.comments.CommentsListViewModel;
import com.vallelix.viewmodel.compose.ComposeMessageInteractor;
import com.vallelix.viewmodel.compose.ComposeMessageViewModel;
import com.vallelix.viewmodel.conversation.ConversationViewModel;
import com.vallelix.viewmodel.delegates.event.EventActionsInteractorDelegate;
import com.vallelix.viewmodel.edithistory.EditHistoryInteractor;
import com.vallelix.viewmodel.edithistory.EditHistoryViewModel;
import com.vallelix.viewmodel.events.EventDetailViewModel;
import com.vallelix.viewmodel.events.EventInteractor;
import com.vallelix.viewmodel.featured.FeaturedInteractor;
import com.vallelix.viewmodel.featured.FeaturedViewModel;
import com.vallelix.viewmodel.files.FilesListInteractor;
import com.vallelix.viewmodel.files.FilesListViewModel;
import com.vallelix.viewmodel.polls.ComposePollInteractor;
import com.vallelix.viewmodel.polls.ComposePollViewModel;
import com.vallelix.viewmodel.tasks.CreateTaskInteractor;
import com.vallelix.viewmodel.tasks.CreateTaskViewModel;

import javax.inject.Provider;

/**
 * Generated component class. Holds the provider fields for the injectable
 * dependencies (use cases, repositories, view models, interactors, and
 * subcomponent factories) of the app graph.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * These fields are not final and start out null, as all Java object fields do. Each one is
   * assigned only after the component is built, so reading one during construction, before it is
   * assigned, would throw a NullPointerException rather than yield a dependency.
   */
  private Provider<EventReminderSettingsMapper> eventReminderSettingsMapperProvider;

  /**
   * The mapper, interactor and view model for event reminder settings are declared side by side.
   * The view model provider can only be wired once the providers it draws on exist.
   */
  private Provider<EventReminderSettingsInteractor> eventReminderSettingsInteractorProvider;

  private Provider<EventReminderSettingsViewModel> eventReminderSettingsViewModelProvider;

  private Provider<DBUpdateTrigger> dBUpdateTriggerProvider;

  private Provider<BadgeService> badgeServiceProvider;

  private Provider<DeviceRepositoryRx> deviceRepositoryRxProvider;

  private Provider<DateUtil> dateUtilProvider;

  private Provider<ExternalAppRouterInteractor> externalAppRouterInteractorProvider;

  private Provider<ExternalAppRouterViewModel> externalAppRouterViewModelProvider;

  private Provider<FilesRepository> filesRepositoryProvider;

  private Provider<ComposeMessageInteractor> composeMessageInteractorProvider;

  private Provider<GetMessageRecipientsUseCase> getMessageRecipientsUseCaseProvider;

  private Provider<GetActiveUserUseCaseRx> getActiveUserUseCaseRxProvider;

  private Provider<GetGroupOptionsUseCase> getGroupOptionsUseCaseProvider;

  private Provider<ComposeRepository> composeRepositoryProvider;

  private Provider<DownloadFileRxUseCase> downloadFileRxUseCaseProvider;

  private Provider<CommentsRepository> commentsRepositoryProvider;

  private Provider<CommonMappers> commonMappersProvider;

  private Provider<ComposePollRepository> composePollRepositoryProvider;

  private Provider<ComposePollInteractor> composePollInteractorProvider;

  private Provider<ComposePollViewModel> composePollViewModelProvider;

  private Provider<AnswersRepository> answersRepositoryProvider;

  private Provider<CreatePollUseCase> createPollUseCaseProvider;

  private Provider<EditPollUseCase> editPollUseCaseProvider;

  private Provider<GetMessageOptionsUseCase> getMessageOptionsUseCaseProvider;

  private Provider<ConversationViewModel> conversationViewModelProvider;

  /**
   * This field's name lacks the usual "Provider" suffix because the type itself already ends in
   * "Provider". It holds a Provider of FilesStringProvider, not the string provider itself.
   */
  private Provider<FilesStringProvider> filesStringProvider;

  private Provider<FileRequestBodyFactory> fileRequestBodyFactoryProvider;

  /**
   * The execute and cancel upload use cases sit next to the file request body factory and the
   * files list interactor they are wired with. Keep them together when reordering fields.
   */
  private Provider<ExecuteUploadUseCase> executeUploadUseCaseProvider;

  private Provider<CancelUploadUseCase> cancelUploadUseCaseProvider;

  private Provider<FilesListInteractor> filesListInteractorProvider;

  private Provider<FilesListViewModel> filesListViewModelProvider;

  private Provider<CommentUiMappers> commentUiMappersProvider;

  private Provider<CommentsListInteractor> commentsListInteractorProvider;

  private Provider<CommentsListViewModel> commentsListViewModelProvider;

  private Provider<AttachmentUiMappers> attachmentUiMappersProvider;

  private Provider<ComposeMessageViewModel> composeMessageViewModelProvider;

  private Provider<CreateTaskInteractor> createTaskInteractorProvider;

  private Provider<CreateTaskUseCase> createTaskUseCaseProvider;

  private Provider<FetchAndStoreTasksUseCase> fetchAndStoreTasksUseCaseProvider;

  private Provider<FetchAndStoreTaskUseCase> fetchAndStoreTaskUseCaseProvider;

  private Provider<FetchAndStoreMenuUseCase> fetchAndStoreMenuUseCaseProvider;

  private Provider<CreateTaskViewModel> createTaskViewModelProvider;

  private Provider<EditHistoryInteractor> editHistoryInteractorProvider;

  private Provider<EditHistoryUiMappers> editHistoryUiMappersProvider;

  private Provider<EditHistoryViewModel> editHistoryViewModelProvider;

  private Provider<DndStatusUseCase> dndStatusUseCaseProvider;

  private Provider<DndViewModel> dndViewModelProvider;

  private Provider<ChatSettingsInteractor> chatSettingsInteractorProvider;

  private Provider<ChatSettingsViewModel> chatSettingsViewModelProvider;

  private Provider<ComposeNewsViewModel> composeNewsViewModelProvider;

  private Provider<EventInteractor> eventInteractorProvider;

  private Provider<DndService> dndServiceProvider;

  private Provider<ChangeUserNotificationSettingUseCase> changeUserNotificationSettingUseCaseProvider;

  private Provider<FeaturedRepository> featuredRepositoryProvider;

  private Provider<FeaturedInteractor> featuredInteractorProvider;

  private Provider<FeaturedViewModel> featuredViewModelProvider;

  private Provider<GetNavigationFromUrlAndDownloadFileUseCase> getNavigationFromUrlAndDownloadFileUseCaseProvider;

  private Provider<GetNetworkUseCase> getNetworkUseCaseProvider;

  private Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  private Provider<CheckAnalyticsToInitializeUseCase> checkAnalyticsToInitializeUseCaseProvider;

  private Provider<DefaultEventRemindersRepository> defaultEventRemindersRepositoryProvider;

  private Provider<DefaultEventReminderSettingsInteractor> defaultEventReminderSettingsInteractorProvider;

  private Provider<DefaultEventReminderSettingsViewModel> defaultEventReminderSettingsViewModelProvider;

  /**
   * These are two distinct interceptor bindings. Code that adds both to one client decides their
   * order there, not here.
   */
  private Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

  private Provider<DefaultHeaderInterceptor> defaultHeaderInterceptorProvider;

  private Provider<CustomMenuService> customMenuServiceProvider;

  private Provider<AcceptActivityControlStatementUseCase> acceptActivityControlStatementUseCaseProvider;

  private Provider<AcceptConsentForTrackingUseCase> acceptConsentForTrackingUseCaseProvider;

  private Provider<GetAppEntryUseCase> getAppEntryUseCaseProvider;

  private Provider<GetTermsAndConditionsUseCase> getTermsAndConditionsUseCaseProvider;

  private Provider<CheckIsUserLockedOutUseCase> checkIsUserLockedOutUseCaseProvider;

  private Provider<ChangePushNotificationSettingUseCase> changePushNotificationSettingUseCaseProvider;

  private Provider<ChangePrivacyLevelUseCase> changePrivacyLevelUseCaseProvider;

  private Provider<CheckIsInternalUrlUseCase> checkIsInternalUrlUseCaseProvider;

  private Provider<GetFileUseCase> getFileUseCaseProvider;

  private Provider<CheckPermissionsUseCase> checkPermissionsUseCaseProvider;

  private Provider<GetFeedbackFormUrlUseCase> getFeedbackFormUrlUseCaseProvider;

  private Provider<EventActionsInteractorDelegate> eventActionsInteractorDelegateProvider;

  private Provider<FeatureAnnouncementRepository> featureAnnouncementRepositoryProvider;

  private Provider<FeatureAnnouncementsInteractor> featureAnnouncementsInteractorProvider;

  private Provider<GetFeatureAnnouncementsUseCase> getFeatureAnnouncementsUseCaseProvider;

  private Provider<AcknowledgeNewsReadUseCase> acknowledgeNewsReadUseCaseProvider;

  private Provider<FeatureAnnouncementsViewModel> featureAnnouncementsViewModelProvider;

  private Provider<ChatRepository> chatRepositoryProvider;

  private Provider<CancelEventUseCaseRx> cancelEventUseCaseRxProvider;

  private Provider<DeleteMessageUseCaseRx> deleteMessageUseCaseRxProvider;

  private Provider<ChangeEventResponseUseCaseRx> changeEventResponseUseCaseRxProvider;

  private Provider<EventDetailViewModel> eventDetailViewModelProvider;

  private Provider<GetComposeOptionsUseCase> getComposeOptionsUseCaseProvider;

  private Provider<GetEventDetailUseCase> getEventDetailUseCaseProvider;

  private Provider<GetLocalizedGroupUseCase> getLocalizedGroupUseCaseProvider;

  private Provider<GetGroupsUseCaseRx> getGroupsUseCaseRxProvider;

  private Provider<GetGroupTypesUseCase> getGroupTypesUseCaseProvider;

  private Provider<ConfigureAllGroupNotificationsUseCase> configureAllGroupNotificationsUseCaseProvider;

  private Provider<ConfigureGroupNotificationsUseCase> configureGroupNotificationsUseCaseProvider;

  private Provider<GetEditHistoryUseCase> getEditHistoryUseCaseProvider;

  private Provider<GetPinnedMessageUseCase> getPinnedMessageUseCaseProvider;

  private Provider<AllowCommentsForMessageUseCaseRx> allowCommentsForMessageUseCaseRxProvider;

  private Provider<EndPollUseCaseRx> endPollUseCaseRxProvider;

  private Provider<GetUserUseCase> getUserUseCaseProvider;

  private Provider<GetUsersUseCaseRx> getUsersUseCaseRxProvider;

  private Provider<GetUsersUseCase> getUsersUseCaseProvider;

  private Provider<GetSuggestionsUseCase> getSuggestionsUseCaseProvider;

  private Provider<GetNewsDetailUseCase> getNewsDetailUseCaseProvider;

  private Provider<GetCommentsUseCaseRx> getCommentsUseCaseRxProvider;

  private Provider<GetFilesUseCaseRx> getFilesUseCaseRxProvider;

  /**
   * There are separate bindings for FirebaseAnalyticsImpl and AnalyticsWrapper. Code asking for
   * the wrapper does not receive the Firebase implementation directly, and the reverse also holds.
   */
  private Provider<FirebaseAnalyticsImpl> firebaseAnalyticsImplProvider;

  private Provider<AnalyticsWrapper> analyticsWrapperProvider;

  /**
   * From here on, each field supplies a Factory for a subcomponent that is declared inside one
   * ActivityModule_ or FragmentModule_ contribution. Adding a screen to the graph needs a matching
   * Factory provider. Without one, that screen's subcomponent has no factory in this component.
   */
  private Provider<FragmentModule_ContributeDndSettingsFragmentInjector.DndSettingsFragmentSubcomponent.Factory> dndSettingsFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeConversationActivityInjector.ConversationActivitySubcomponent.Factory> conversationActivitySubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeComposeCommentFragment.ComposeCommentFragmentSubcomponent.Factory> composeCommentFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeFilesListFragment.FilesListFragmentSubcomponent.Factory> filesListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeCommentsListFragment.CommentsListFragmentSubcomponent.Factory> commentsListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeDebugFragment.DebugFragmentSubcomponent.Factory> debugFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeCreateTaskFragment.CreateTaskFragmentSubcomponent.Factory> createTaskFragmentSubcomponentFactoryProvider;

  /**
   * The provider name follows the subcomponent, EventListFragmentSubcomponent, even though the
   * contribution class that declares it is named ContributeEventsListActivityInjector.
   */
  private Provider<FragmentModule_ContributeEventsListActivityInjector.EventListFragmentSubcomponent.Factory> eventListFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeForgotPasswordActivityInjector.ForgotPasswordActivitySubcomponent.Factory> forgotPasswordActivitySubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeExternalAppRouterFragment.ExternalAppRouterFragmentSubcomponent.Factory> externalAppRouterFragmentSubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeExternalWebAppActivityActivityInjector.ExternalWebAppActivitySubcomponent.Factory> externalWebAppActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeComposeMessageActivity.ComposeMessageActivitySubcomponent.Factory> composeMessageActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeComposeNewsActivityInjector.ComposeNewsActivitySubcomponent.Factory> composeNewsActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeComposePollActivityInjector.ComposePollActivitySubcomponent.Factory> composePollActivitySubcomponentFactoryProvider;

  /**
   * The provider name follows the subcomponent, FeatureAnnouncementsActivitySubcomponent, which is
   * declared inside ActivityModule_ContributeFafActivity.
   */
  private Provider<ActivityModule_ContributeFafActivity.FeatureAnnouncementsActivitySubcomponent.Factory> featureAnnouncementsActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeEditHistoryActivity.EditHistoryActivitySubcomponent.Factory> editHistoryActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeChatSettingsActivity.ChatSettingsActivitySubcomponent.Factory> chatSettingsActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeEventDetailActivity.EventDetailActivitySubcomponent.Factory> eventDetailActivitySubcomponentFactoryProvider;

  /**
   * The provider name follows the subcomponent, EventReminderSettingsDialogFragmentSubcomponent,
   * which is declared inside FragmentModule_ContributeEventReminderDialogFragment.
   */
  private Provider<FragmentModule_ContributeEventReminderDialogFragment.EventReminderSettingsDialogFragmentSubcomponent.Factory> eventReminderSettingsDialogFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeAlertsFragmentInjector.AlertsFragmentSubcomponent.Factory> alertsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeDefaultEventReminderSettingsFragment.DefaultEventReminderSettingsFragmentSubcomponent.Factory> defaultEventReminderSettingsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeFeaturedFragmentInjector.FeaturedFragmentSubcomponent.Factory> featuredFragmentSubcomponentFactoryProvider;
}
