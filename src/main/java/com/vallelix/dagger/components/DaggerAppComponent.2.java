package com.vallelix.dagger.components;

import androidx.lifecycle.ViewModel;
import com.vallelix.api.interceptor.LocaleInterceptor;
import com.vallelix.dagger.modules.ActivityModule_ContributeGlobalSearchActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeGlobalSearchDetailActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeGroupActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeInboxActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeLanguageSelectionActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeLauncherActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeLegalNoticeActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeLockoutActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeLoginActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeMainActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeMoreMenuNavigationActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeNewsDetailActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeNotificationsActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeOrganizationActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributePhoneIddSelectionActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributePollDetailActivity;
import com.vallelix.dagger.modules.BroadcastReceiverModule_ContributeLocaleChangeReceiver;
import com.vallelix.dagger.modules.FragmentModule_ContributeGlobalSearchDrillDownFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeGlobalSearchResultsFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeGroupNotificationSettingsFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeGroupOptionsFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeGroupsListFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeMessageOptionsFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeMessageRecipientsListFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeMoreMenuFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeNetworkFilesListFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeNewFeaturesFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeNewsListFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeNotificationSettingsFragment;
import com.vallelix.service.MembershipsService;
import com.vallelix.service.NotificationBus;
import com.vallelix.service.NotificationBusRx;
import com.vallelix.service.PlatformAnnouncementService;
import com.vallelix.storage.repository.GroupRepository;
import com.vallelix.storage.repository.MessageRepository;
import com.vallelix.storage.repository.PinnedMessagesRepository;
import com.vallelix.storage.repository.PlatformAnnouncementRepository;
import com.vallelix.storage.repository.featuretoggle.LocalFeatureToggleRepository;
import com.vallelix.storage.repository.menu.MenuRepository;
import com.vallelix.storage.repository.message.MessageTranslationRepository;
import com.vallelix.storage.repository.network.NetworkRepositoryRx;
import com.vallelix.storage.repository.search.GlobalSearchAllResultsRepository;
import com.vallelix.storage.repository.search.GlobalSearchRepository;
import com.vallelix.ui.activities.activitycontrol.LockoutInteractor;
import com.vallelix.ui.activities.activitycontrol.LockoutRepository;
import com.vallelix.ui.activities.activitycontrol.LockoutUiMapper;
import com.vallelix.ui.activities.activitycontrol.LockoutViewModel;
import com.vallelix.ui.activities.featureannouncements.newfeatures.NewFeaturesInteractor;
import com.vallelix.ui.activities.featureannouncements.newfeatures.NewFeaturesViewModel;
import com.vallelix.ui.activities.more.MoreMenuInteractor;
import com.vallelix.ui.activities.more.MoreMenuViewModel;
import com.vallelix.ui.activities.settings.notification.NotificationSettingMapper;
import com.vallelix.ui.activities.settings.notification.NotificationSettingsInteractor;
import com.vallelix.ui.activities.settings.notification.NotificationSettingsViewModel;
import com.vallelix.ui.fragments.options.group.GroupOptionsInteractor;
import com.vallelix.ui.fragments.options.group.GroupOptionsMapper;
import com.vallelix.ui.fragments.options.group.GroupOptionsStringProvider;
import com.vallelix.ui.fragments.options.group.GroupOptionsViewModel;
import com.vallelix.ui.fragments.options.message.MessageOptionsInteractor;
import com.vallelix.ui.fragments.options.message.MessageOptionsStringProvider;
import com.vallelix.ui.fragments.options.message.MessageOptionsUiMapper;
import com.vallelix.ui.fragments.options.message.MessageOptionsViewModel;
import com.vallelix.ui.fragments.settings.notification.group.GroupAllSelectedHolder;
import com.vallelix.ui.fragments.settings.notification.group.GroupNotificationSettingsInteractor;
import com.vallelix.ui.fragments.settings.notification.group.GroupNotificationSettingsViewModel;
import com.vallelix.ui.globalsearch.GlobalSearchUiMapper;
import com.vallelix.ui.globalsearch.drilldown.GlobalSearchDrilldownInteractor;
import com.vallelix.ui.globalsearch.drilldown.GlobalSearchDrilldownViewModel;
import com.vallelix.ui.globalsearch.results.GlobalSearchResultsInteractor;
import com.vallelix.ui.globalsearch.results.GlobalSearchResultsViewModel;
import com.vallelix.ui.models.mappers.MoreMenuUiMappers;
import com.vallelix.usecase.InitRecipientGroupsUseCase;
import com.vallelix.usecase.JoinGroupUseCaseRx;
import com.vallelix.usecase.LeaveGroupUseCaseRx;
import com.vallelix.usecase.LikeMessageUseCaseRx;
import com.vallelix.usecase.ListenForTaskUpdatesUseCase;
import com.vallelix.usecase.ListenForTimelineUpdatesUseCase;
import com.vallelix.usecase.LoadActivityControlStatementUseCase;
import com.vallelix.usecase.LoadChatDetailsUseCase;
import com.vallelix.usecase.LoadCommentsWithTranslationUseCase;
import com.vallelix.usecase.LoadDefaultEventReminderSettingsUseCase;
import com.vallelix.usecase.LoadDefaultRecipientUseCase;
import com.vallelix.usecase.LoadEventUseCase;
import com.vallelix.usecase.LoadFeaturedUseCase;
import com.vallelix.usecase.LoadMessageUseCase;
import com.vallelix.usecase.LoadMessageWithTranslationUseCase;
import com.vallelix.usecase.LoadMetaUrlUseCase;
import com.vallelix.usecase.LoadPinnedMessagesUseCase;
import com.vallelix.usecase.LoadPushNotificationSettingsUseCase;
import com.vallelix.usecase.LoadRecipientUseCase;
import com.vallelix.usecase.LoadTimelineUseCase;
import com.vallelix.usecase.LoadUserSettingsUseCase;
import com.vallelix.usecase.LoadUsersUseCaseRx;
import com.vallelix.usecase.LockMessageUseCaseRx;
import com.vallelix.usecase.LockPollUseCaseRx;
import com.vallelix.usecase.MarkFeatureAnnouncementAsReadUseCase;
import com.vallelix.usecase.MarkMessageReadUseCase;
import com.vallelix.usecase.MarkMessageReadUseCaseRx;
import com.vallelix.usecase.ParseUrlForNavigationUseCase;
import com.vallelix.usecase.PinMessageUseCase;
import com.vallelix.usecase.comments.InitComposeCommentsUseCaseRx;
import com.vallelix.usecase.kvi.MixpanelAnalyticsImpl;
import com.vallelix.usecase.search.GlobalSearchForAllResultsUseCase;
import com.vallelix.usecase.search.GlobalSearchUseCase;
import com.vallelix.util.helper.MimeTypeHelper;
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyInteractorDelegate;
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsInteractorDelegate;
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsViewModelDelegate;
import com.vallelix.viewmodel.delegates.poll.PollInteractorDelegate;
import com.vallelix.viewmodel.groups.GroupsListInteractor;
import com.vallelix.viewmodel.groups.GroupsListViewModel;
import com.vallelix.viewmodel.news.NewsDetailViewModel;
import com.vallelix.viewmodel.news.NewsInteractor;
import com.vallelix.viewmodel.platformannouncement.PlatformAnnouncementInteractor;
import com.vallelix.viewmodel.platformannouncement.PlatformAnnouncementViewModel;
import com.vallelix.viewmodel.polls.PollDetailViewModel;
import com.vallelix.viewmodel.polls.PollInteractor;
import com.vallelix.viewmodel.recipients.MessageRecipientsListInteractor;
import com.vallelix.viewmodel.recipients.MessageRecipientsListViewModel;
import java.util.Map;

import javax.inject.Provider;

/**
 * Implements AppComponent by holding one javax.inject.Provider per binding it wires. None of the
 * fields is final, so each must be assigned before anything reads it; a get() on a field still at
 * its default null ends in a NullPointerException rather than a missing-binding error. When adding
 * a binding, declare its field here and assign it before any other provider that captures it.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The fields from here through the notification settings fragment hold factories, not the
   * screens themselves. Each Factory builds a per-instance subcomponent that injects one Activity,
   * Fragment or BroadcastReceiver. Dropping one means that screen type can no longer be injected
   * through this component.
   */
  private Provider<ActivityModule_ContributeGlobalSearchActivity.GlobalSearchActivitySubcomponent.Factory> globalSearchActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeGlobalSearchDetailActivity.GlobalSearchDetailActivitySubcomponent.Factory> globalSearchDetailActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeGroupActivityInjector.GroupActivitySubcomponent.Factory> groupActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeInboxActivityInjector.InboxActivitySubcomponent.Factory> inboxActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeLanguageSelectionActivityInjector.LanguageSelectionActivitySubcomponent.Factory> languageSelectionActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeLauncherActivityInjector.LauncherActivitySubcomponent.Factory> launcherActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeLegalNoticeActivityInjector.LegalNoticeActivitySubcomponent.Factory> legalNoticeActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeLockoutActivity.LockoutActivitySubcomponent.Factory> lockoutActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeMainActivityInjector.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeMoreMenuNavigationActivity.MoreMenuNavigationActivitySubcomponent.Factory> moreMenuNavigationActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeNewsDetailActivity.NewsDetailActivitySubcomponent.Factory> newsDetailActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeNotificationsActivityInjector.NotificationSettingsActivitySubcomponent.Factory> notificationSettingsActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeOrganizationActivityInjector.OrganizationActivitySubcomponent.Factory> organizationActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributePhoneIddSelectionActivityInjector.PhoneIddSelectionActivitySubcomponent.Factory> phoneIddSelectionActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributePollDetailActivity.PollDetailActivitySubcomponent.Factory> pollDetailActivitySubcomponentFactoryProvider;

  /**
   * The one receiver-scoped factory among the Activity and Fragment ones. The locale change
   * receiver gets its dependencies through the same subcomponent route as the screens.
   */
  private Provider<BroadcastReceiverModule_ContributeLocaleChangeReceiver.LocaleChangeReceiverSubcomponent.Factory> localeChangeReceiverSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeGlobalSearchDrillDownFragment.GlobalSearchDrilldownFragmentSubcomponent.Factory> globalSearchDrilldownFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeGlobalSearchResultsFragment.GlobalSearchResultsFragmentSubcomponent.Factory> globalSearchResultsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeGroupNotificationSettingsFragment.GroupNotificationSettingsFragmentSubcomponent.Factory> groupNotificationSettingsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeGroupOptionsFragment.GroupOptionsFragmentSubcomponent.Factory> groupOptionsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeGroupsListFragmentInjector.GroupsListFragmentSubcomponent.Factory> groupsListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeMessageOptionsFragment.MessageOptionsFragmentSubcomponent.Factory> messageOptionsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeMessageRecipientsListFragment.MessageRecipientsListFragmentSubcomponent.Factory> messageRecipientsListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeMoreMenuFragment.MoreMenuFragmentSubcomponent.Factory> moreMenuFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeNetworkFilesListFragment.NetworkFilesListFragmentSubcomponent.Factory> networkFilesListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeNewFeaturesFragment.NewFeaturesFragmentSubcomponent.Factory> newFeaturesFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeNewsListFragmentInjector.NewsListFragmentSubcomponent.Factory> newsListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeNotificationSettingsFragment.NotificationSettingsFragmentSubcomponent.Factory> notificationSettingsFragmentSubcomponentFactoryProvider;

  /**
   * From here on the providers hand out concrete dependencies rather than subcomponent factories.
   * Whether get() returns a shared or a fresh instance depends on how each binding was set up,
   * which is not visible from the field type.
   */
  private Provider<MixpanelAnalyticsImpl> mixpanelAnalyticsImplProvider;

  private Provider<LocalFeatureToggleRepository> localFeatureToggleRepositoryProvider;

  private Provider<GroupRepository> groupRepositoryProvider;

  private Provider<MenuRepository> menuRepositoryProvider;

  private Provider<MembershipsService> membershipsServiceProvider;

  private Provider<NetworkRepositoryRx> networkRepositoryRxProvider;

  private Provider<LoadUserSettingsUseCase> loadUserSettingsUseCaseProvider;

  private Provider<MimeTypeHelper> mimeTypeHelperProvider;

  private Provider<InitRecipientGroupsUseCase> initRecipientGroupsUseCaseProvider;

  /**
   * Maps each ViewModel class to a Provider of that ViewModel, so a ViewModel is looked up by its
   * class and built on demand. Every ViewModel provider below must be assigned before this map's
   * provider is used, or the lookup holds a null entry. A ViewModel class with no key here has no
   * entry to find.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<MoreMenuUiMappers> moreMenuUiMappersProvider;

  private Provider<MoreMenuInteractor> moreMenuInteractorProvider;

  /**
   * Like every ViewModel field here, this is typed to the concrete ViewModel. The map above
   * exposes it only as Provider<ViewModel>, so any cast back to the concrete type must use the
   * same class key.
   */
  private Provider<MoreMenuViewModel> moreMenuViewModelProvider;

  /**
   * The lockout fields form a chain: repository, then use case, then UI mapper, then interactor,
   * then ViewModel. Each later provider can only be built once the earlier ones are assigned.
   */
  private Provider<LockoutRepository> lockoutRepositoryProvider;

  private Provider<LoadActivityControlStatementUseCase> loadActivityControlStatementUseCaseProvider;

  private Provider<LockoutUiMapper> lockoutUiMapperProvider;

  private Provider<LockoutInteractor> lockoutInteractorProvider;

  private Provider<LockoutViewModel> lockoutViewModelProvider;

  private Provider<GroupOptionsInteractor> groupOptionsInteractorProvider;

  /**
   * Held as its own provider. Whether the settings interactor and ViewModel share one holder or
   * get separate ones follows from that binding's scope, not from this field.
   */
  private Provider<GroupAllSelectedHolder> groupAllSelectedHolderProvider;

  private Provider<LoadPushNotificationSettingsUseCase> loadPushNotificationSettingsUseCaseProvider;

  private Provider<GroupNotificationSettingsInteractor> groupNotificationSettingsInteractorProvider;

  private Provider<GroupNotificationSettingsViewModel> groupNotificationSettingsViewModelProvider;

  private Provider<GroupOptionsMapper> groupOptionsMapperProvider;

  /**
   * Despite the name, this field is a Provider of GroupOptionsStringProvider, not the string
   * provider itself. Call get() to obtain the instance.
   */
  private Provider<GroupOptionsStringProvider> groupOptionsStringProvider;

  private Provider<GroupOptionsViewModel> groupOptionsViewModelProvider;

  private Provider<NotificationSettingMapper> notificationSettingMapperProvider;

  private Provider<NotificationSettingsInteractor> notificationSettingsInteractorProvider;

  private Provider<NotificationSettingsViewModel> notificationSettingsViewModelProvider;

  private Provider<InitComposeCommentsUseCaseRx> initComposeCommentsUseCaseRxProvider;

  private Provider<LoadMessageUseCase> loadMessageUseCaseProvider;

  private Provider<LoadRecipientUseCase> loadRecipientUseCaseProvider;

  private Provider<LoadUsersUseCaseRx> loadUsersUseCaseRxProvider;

  private Provider<MarkMessageReadUseCase> markMessageReadUseCaseProvider;

  /**
   * MessageRepository feeds several chains below, including message recipients, news, options and
   * polls. A change to how it is provided affects all of them.
   */
  private Provider<MessageRepository> messageRepositoryProvider;

  private Provider<MessageRecipientsListInteractor> messageRecipientsListInteractorProvider;

  private Provider<MessageRecipientsListViewModel> messageRecipientsListViewModelProvider;

  private Provider<JoinGroupUseCaseRx> joinGroupUseCaseRxProvider;

  private Provider<LeaveGroupUseCaseRx> leaveGroupUseCaseRxProvider;

  private Provider<LoadDefaultRecipientUseCase> loadDefaultRecipientUseCaseProvider;

  private Provider<LoadTimelineUseCase> loadTimelineUseCaseProvider;

  private Provider<GroupsListInteractor> groupsListInteractorProvider;

  private Provider<GroupsListViewModel> groupsListViewModelProvider;

  private Provider<MarkMessageReadUseCaseRx> markMessageReadUseCaseRxProvider;

  private Provider<ListenForTimelineUpdatesUseCase> listenForTimelineUpdatesUseCaseProvider;

  private Provider<ListenForTaskUpdatesUseCase> listenForTaskUpdatesUseCaseProvider;

  private Provider<LoadMetaUrlUseCase> loadMetaUrlUseCaseProvider;

  /**
   * The delegate fields hold shared pieces of interactor logic. Message actions, polls and HTML
   * bodies can be supplied to more than one interactor from a single provider.
   */
  private Provider<MessageActionsInteractorDelegate> messageActionsInteractorDelegateProvider;

  private Provider<PollInteractorDelegate> pollInteractorDelegateProvider;

  private Provider<ParseUrlForNavigationUseCase> parseUrlForNavigationUseCaseProvider;

  private Provider<HtmlBodyInteractorDelegate> htmlBodyInteractorDelegateProvider;

  private Provider<MessageOptionsUiMapper> messageOptionsUiMapperProvider;

  private Provider<LoadPinnedMessagesUseCase> loadPinnedMessagesUseCaseProvider;

  private Provider<NewsInteractor> newsInteractorProvider;

  private Provider<NewsDetailViewModel> newsDetailViewModelProvider;

  private Provider<PinMessageUseCase> pinMessageUseCaseProvider;

  /**
   * Two separate notification bus types are kept, one plain and one Rx-based, each with its own
   * provider. Code that depends on one does not receive the other.
   */
  private Provider<NotificationBus> notificationBusProvider;

  private Provider<NotificationBusRx> notificationBusRxProvider;

  private Provider<PollInteractor> pollInteractorProvider;

  /**
   * As with the group options field, this holds a Provider of MessageOptionsStringProvider. The
   * name drops the usual Provider suffix.
   */
  private Provider<MessageOptionsStringProvider> messageOptionsStringProvider;

  private Provider<MessageOptionsInteractor> messageOptionsInteractorProvider;

  private Provider<MessageOptionsViewModel> messageOptionsViewModelProvider;

  private Provider<PollDetailViewModel> pollDetailViewModelProvider;

  /**
   * The bare name implProvider refers to MessageActionsViewModelDelegate.Impl specifically. Keep
   * the full type in mind when searching for its uses, since the name alone does not identify it.
   */
  private Provider<MessageActionsViewModelDelegate.Impl> implProvider;

  /**
   * The locale interceptor is provided here alongside UI bindings. Whichever HTTP client uses it
   * must get it from this component for locale handling to apply to those requests.
   */
  private Provider<LocaleInterceptor> localeInterceptorProvider;

  private Provider<MessageTranslationRepository> messageTranslationRepositoryProvider;

  /**
   * The two global search repositories are distinct bindings, one for all results and one for
   * search. The drill-down and results chains each depend on their own.
   */
  private Provider<GlobalSearchAllResultsRepository> globalSearchAllResultsRepositoryProvider;

  private Provider<GlobalSearchDrilldownInteractor> globalSearchDrilldownInteractorProvider;

  private Provider<GlobalSearchDrilldownViewModel> globalSearchDrilldownViewModelProvider;

  private Provider<GlobalSearchForAllResultsUseCase> globalSearchForAllResultsUseCaseProvider;

  private Provider<GlobalSearchRepository> globalSearchRepositoryProvider;

  private Provider<GlobalSearchResultsInteractor> globalSearchResultsInteractorProvider;

  private Provider<GlobalSearchResultsViewModel> globalSearchResultsViewModelProvider;

  private Provider<GlobalSearchUiMapper> globalSearchUiMapperProvider;

  private Provider<GlobalSearchUseCase> globalSearchUseCaseProvider;

  private Provider<LikeMessageUseCaseRx> likeMessageUseCaseRxProvider;

  private Provider<LoadChatDetailsUseCase> loadChatDetailsUseCaseProvider;

  private Provider<LoadCommentsWithTranslationUseCase> loadCommentsWithTranslationUseCaseProvider;

  private Provider<LoadDefaultEventReminderSettingsUseCase> loadDefaultEventReminderSettingsUseCaseProvider;

  private Provider<LoadEventUseCase> loadEventUseCaseProvider;

  private Provider<LoadFeaturedUseCase> loadFeaturedUseCaseProvider;

  private Provider<LoadMessageWithTranslationUseCase> loadMessageWithTranslationUseCaseProvider;

  private Provider<LockMessageUseCaseRx> lockMessageUseCaseRxProvider;

  private Provider<LockPollUseCaseRx> lockPollUseCaseRxProvider;

  private Provider<MarkFeatureAnnouncementAsReadUseCase> markFeatureAnnouncementAsReadUseCaseProvider;

  private Provider<NewFeaturesInteractor> newFeaturesInteractorProvider;

  private Provider<NewFeaturesViewModel> newFeaturesViewModelProvider;

  /**
   * The pinned messages repository provider comes late in the declaration order. Declaration order
   * has no effect in Java, but assignment order does: anything that captures this field must be
   * wired after it is assigned.
   */
  private Provider<PinnedMessagesRepository> pinnedMessagesRepositoryProvider;

  private Provider<PlatformAnnouncementInteractor> platformAnnouncementInteractorProvider;

  /**
   * The platform announcement repository and service are separate providers. The interactor and
   * ViewModel above them need both assigned before they are built.
   */
  private Provider<PlatformAnnouncementRepository> platformAnnouncementRepositoryProvider;

  private Provider<PlatformAnnouncementService> platformAnnouncementServiceProvider;

  private Provider<PlatformAnnouncementViewModel> platformAnnouncementViewModelProvider;

}
