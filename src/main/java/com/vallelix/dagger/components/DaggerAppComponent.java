package com.vallelix.dagger.components;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.modules.network.OkHttpClientFactory;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.moshi.Moshi;
import com.vallelix.Environment;
import com.vallelix.EnvironmentRepository;
import com.vallelix.VallelixApplication;
import com.vallelix.VallelixApplication_MembersInjector;
import com.vallelix.api.VallelixCookieJarContainer_Factory;
import com.vallelix.api.interceptor.AuthenticationInterceptor;
import com.vallelix.api.interceptor.AuthenticationInterceptor_Factory;
import com.vallelix.api.interceptor.DefaultHeaderInterceptor;
import com.vallelix.api.interceptor.DefaultHeaderInterceptor_Factory;
import com.vallelix.api.interceptor.LocaleInterceptor;
import com.vallelix.api.interceptor.LocaleInterceptor_Factory;
import com.vallelix.api.interceptor.ResponseInterceptor;
import com.vallelix.api.interceptor.ResponseInterceptor_Factory;
import com.vallelix.api.interceptor.TokenAuthenticator;
import com.vallelix.api.interceptor.TokenAuthenticator_Factory;
import com.vallelix.api.typeadapter.ErrorCodeTypeAdapter_Factory;
import com.vallelix.api.typeadapter.InstantTypeAdapter_Factory;
import com.vallelix.api.typeadapter.LocalTimeTypeAdapter_Factory;
import com.vallelix.api.typeadapter.TimeWindowTypeAdapter_Factory;
import com.vallelix.api.typeadapter.UriTypeAdapter_Factory;
import com.vallelix.api.typeadapter.ZonedDateTimeTypeAdapter_Factory;
import com.vallelix.api.typeadapter.moshi.MoshiAdapterFactories_Factory;
import com.vallelix.api.webservice.ActivityControlService;
import com.vallelix.api.webservice.AnnouncementsService;
import com.vallelix.api.webservice.AppsService;
import com.vallelix.api.webservice.AuthService;
import com.vallelix.api.webservice.ChatService;
import com.vallelix.api.webservice.FeaturedService;
import com.vallelix.api.webservice.FileService;
import com.vallelix.api.webservice.FilesService;
import com.vallelix.api.webservice.GroupService;
import com.vallelix.api.webservice.MenuService;
import com.vallelix.api.webservice.MessageService;
import com.vallelix.api.webservice.PollService;
import com.vallelix.api.webservice.PostableTypesService;
import com.vallelix.api.webservice.SearchService;
import com.vallelix.api.webservice.SettingsService;
import com.vallelix.api.webservice.TaskService;
import com.vallelix.api.webservice.TimelineService;
import com.vallelix.api.webservice.TrackingService;
import com.vallelix.api.webservice.TranslationService;
import com.vallelix.api.webservice.UserService;
import com.vallelix.api.webservice.VallelixService;
import com.vallelix.controller.push.PushRegistrar;
import com.vallelix.controller.reactnative.ReactActivityManager;
import com.vallelix.controller.reactnative.ReactActivityManager_MembersInjector;
import com.vallelix.controller.reactnative.ReactBadgeService;
import com.vallelix.controller.reactnative.ReactBadgeService_MembersInjector;
import com.vallelix.controller.reactnative.ReactBroadcastManager;
import com.vallelix.controller.reactnative.ReactBroadcastManager_MembersInjector;
import com.vallelix.controller.reactnative.ReactEmitterSocket;
import com.vallelix.controller.reactnative.ReactEmitterSocket_MembersInjector;
import com.vallelix.controller.reactnative.ReactNotificationBus;
import com.vallelix.controller.reactnative.ReactNotificationBus_MembersInjector;
import com.vallelix.controller.reactnative.ReactVallelixApi;
import com.vallelix.controller.reactnative.ReactVallelixApi_MembersInjector;
import com.vallelix.controller.reactnative.ReactVallelixContext;
import com.vallelix.controller.reactnative.ReactVallelixContext_MembersInjector;
import com.vallelix.controller.recipient.RecipientsHelper;
import com.vallelix.controller.recipient.RecipientsStringProvider;
import com.vallelix.controller.web_app.VallelixAppApiBridge;
import com.vallelix.controller.web_app.VallelixAppApiBridge_MembersInjector;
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
import com.vallelix.dagger.modules.ActivityModule_ContributePrivacySettingsActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributePrivacyStatementActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeProfileWithTabsActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeReactNativeBaseActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeSamlLoginActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeSamlWebViewActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeSearchActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeSelectNetworkActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeSelectRecipientActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeSelectRoleActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeSelectUsersActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeSetPasswordActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeTermsOfUseAcceptanceActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeUpdateDetailActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeUserActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeUserListActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeUserSettingsActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeVideoActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeWebAppActivityInjector;
import com.vallelix.dagger.modules.AppModule;
import com.vallelix.dagger.modules.AppModule_ProvideApplicationContextFactory;
import com.vallelix.dagger.modules.AppModule_ProvideContentResolverFactory;
import com.vallelix.dagger.modules.AppModule_ProvideFirebaseAnalyticsFactory;
import com.vallelix.dagger.modules.AppModule_ProvideIDbHandlerFactory;
import com.vallelix.dagger.modules.AppModule_ProvideKeyStoreUtilFactory;
import com.vallelix.dagger.modules.AppModule_ProvideMainThreadHandlerFactory;
import com.vallelix.dagger.modules.AppModule_ProvideMixpanelAPIFactory;
import com.vallelix.dagger.modules.AppModule_ProvidePhoneNumberUtilFactory;
import com.vallelix.dagger.modules.AppModule_ProvideRecipientsHelperFactory;
import com.vallelix.dagger.modules.AppModule_ProvideSharedPreferencesFactory;
import com.vallelix.dagger.modules.AppModule_ProvideSharedStorageUtilsFactory;
import com.vallelix.dagger.modules.AppModule_ProvideSystemLocaleFactory;
import com.vallelix.dagger.modules.AppModule_ProvideUAirshipFactory;
import com.vallelix.dagger.modules.AppModule_ProvidesEmailMatcherFactory;
import com.vallelix.dagger.modules.BroadcastReceiverModule_ContributeLocaleChangeReceiver;
import com.vallelix.dagger.modules.ClockModule;
import com.vallelix.dagger.modules.ClockModule_ProvidesClockFactory;
import com.vallelix.dagger.modules.EmitterModule;
import com.vallelix.dagger.modules.EmitterModule_ProvideEmitterSocketFactory;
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
import com.vallelix.dagger.modules.FragmentModule_ContributePrivacyStatementDialogFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeProfileContactInfoFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeProfileInfoFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeReactNativeFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeSettingsAboutFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeSettingsFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeSettingsLegalFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeTabbedGroupListFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeTabbedUserListFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeTaskDetailFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeTasksFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeTasksListFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeTimelineFragmentNewInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeTosDialogFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeUserListFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeWebViewFragment;
import com.vallelix.dagger.modules.NetworkModule;
import com.vallelix.dagger.modules.NetworkModule_ProvideActivityControlServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideAnnouncementServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideAppsServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideAuthServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideChatServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideEnvironmentFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideEnvironmentRepositoryFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideFeaturedServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideFileServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideFileUtilsFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideFilesServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideGroupServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideGsonFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideMenuServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideMessageServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideMoshiFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideNetworkUtilsFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideOkHttpClientFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvidePollServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvidePostableTypesServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideRetrofitRxFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideSearchServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideSettingsServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideTaskServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideTimelineServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideTrackingServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideTranslationServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideUserServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideVallelixServiceFactory;
import com.vallelix.dagger.modules.NumberFormatterModule;
import com.vallelix.dagger.modules.NumberFormatterModule_ProvidesNumberFormatFactory;
import com.vallelix.dagger.modules.PushModule;
import com.vallelix.dagger.modules.PushModule_ProvidePushRegistrarFactory;
import com.vallelix.dagger.modules.ReactNativeModule;
import com.vallelix.dagger.modules.ReactNativeModule_ProvideOkHttpClientFactoryFactory;
import com.vallelix.dagger.modules.ReactNativeModule_ProvideReactInstanceManagerFactory;
import com.vallelix.dagger.modules.RepositoryModule;
import com.vallelix.dagger.modules.RepositoryModule_ProvideAlertRepositoryFactory;
import com.vallelix.dagger.modules.RepositoryModule_ProvideAppRepositoryFactory;
import com.vallelix.dagger.modules.RepositoryModule_ProvideAuthRepositoryFactory;
import com.vallelix.dagger.modules.RepositoryModule_ProvideDeviceRepositoryFactory;
import com.vallelix.dagger.modules.RepositoryModule_ProvideEventsRepositoryFactory;
import com.vallelix.dagger.modules.RepositoryModule_ProvideFileRepositoryFactory;
import com.vallelix.dagger.modules.RepositoryModule_ProvideGroupRepositoryFactory;
import com.vallelix.dagger.modules.RepositoryModule_ProvideMessageRepositoryFactory;
import com.vallelix.dagger.modules.RepositoryModule_ProvideNetworkRepositoryFactory;
import com.vallelix.dagger.modules.RepositoryModule_ProvideUserRepositoryFactory;
import com.vallelix.dagger.modules.RxModule;
import com.vallelix.dagger.modules.RxModule_ComputationSchedulerFactory;
import com.vallelix.dagger.modules.RxModule_ProvideIoSchedulerFactory;
import com.vallelix.dagger.modules.RxModule_ProvideNewThreadSchedulerFactory;
import com.vallelix.dagger.modules.RxModule_ProvideSingleThreadSchedulerFactory;
import com.vallelix.dagger.modules.RxModule_ProvideTimerSchedulerFactory;
import com.vallelix.dagger.modules.RxModule_ProvideUiSchedulerFactory;
import com.vallelix.error.GlobalRxErrorHandler;
import com.vallelix.receiver.LocaleChangeReceiver;
import com.vallelix.receiver.LocaleChangeReceiver_MembersInjector;
import com.vallelix.service.BadgeService;
import com.vallelix.service.BadgeService_Factory;
import com.vallelix.service.CustomMenuService;
import com.vallelix.service.CustomMenuService_Factory;
import com.vallelix.service.DndService;
import com.vallelix.service.DndService_Factory;
import com.vallelix.service.MembershipsService;
import com.vallelix.service.MembershipsService_Factory;
import com.vallelix.service.NavigationService;
import com.vallelix.service.NotificationBus;
import com.vallelix.service.NotificationBusRx;
import com.vallelix.service.NotificationBusRx_Factory;
import com.vallelix.service.NotificationBus_Factory;
import com.vallelix.service.PlatformAnnouncementService;
import com.vallelix.service.PlatformAnnouncementService_Factory;
import com.vallelix.service.PresenceService;
import com.vallelix.service.PresenceService_Factory;
import com.vallelix.service.TimelineWatcher;
import com.vallelix.service.TimelineWatcher_Factory;
import com.vallelix.service.emitter.EmitterSocket;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.UserSettingsRepository;
import com.vallelix.storage.UserSettingsRepository_Factory;
import com.vallelix.storage.repository.ChatRepository;
import com.vallelix.storage.repository.ChatRepository_Factory;
import com.vallelix.storage.repository.CommentsRepository;
import com.vallelix.storage.repository.CommentsRepository_Factory;
import com.vallelix.storage.repository.ComposeRepository;
import com.vallelix.storage.repository.ComposeRepository_Factory;
import com.vallelix.storage.repository.DBUpdateTrigger;
import com.vallelix.storage.repository.DBUpdateTrigger_Factory;
import com.vallelix.storage.repository.DefaultEventRemindersRepository;
import com.vallelix.storage.repository.DefaultEventRemindersRepository_Factory;
import com.vallelix.storage.repository.FeatureAnnouncementRepository;
import com.vallelix.storage.repository.FeatureAnnouncementRepository_Factory;
import com.vallelix.storage.repository.FilesRepository;
import com.vallelix.storage.repository.FilesRepository_Factory;
import com.vallelix.storage.repository.GroupRepository;
import com.vallelix.storage.repository.GroupRepository_Factory;
import com.vallelix.storage.repository.MessageRepository;
import com.vallelix.storage.repository.MessageRepository_Factory;
import com.vallelix.storage.repository.PinnedMessagesRepository;
import com.vallelix.storage.repository.PinnedMessagesRepository_Factory;
import com.vallelix.storage.repository.PlatformAnnouncementRepository;
import com.vallelix.storage.repository.PlatformAnnouncementRepository_Factory;
import com.vallelix.storage.repository.PresenceDndRepository;
import com.vallelix.storage.repository.PresenceDndRepository_Factory;
import com.vallelix.storage.repository.RecipientsRepository;
import com.vallelix.storage.repository.RecipientsRepository_Factory;
import com.vallelix.storage.repository.SettingsRepository;
import com.vallelix.storage.repository.SettingsRepository_Factory;
import com.vallelix.storage.repository.TimelineRepository;
import com.vallelix.storage.repository.TimelineRepository_Factory;
import com.vallelix.storage.repository.TrackingRepository;
import com.vallelix.storage.repository.TrackingRepository_Factory;
import com.vallelix.storage.repository.UserRepository_Factory;
import com.vallelix.storage.repository.alert.AlertRepository;
import com.vallelix.storage.repository.app.AppRepository;
import com.vallelix.storage.repository.auth.AuthRepository;
import com.vallelix.storage.repository.device.DeviceRepository;
import com.vallelix.storage.repository.device.DeviceRepositoryRx;
import com.vallelix.storage.repository.device.DeviceRepositoryRx_Factory;
import com.vallelix.storage.repository.event.EventsRepository;
import com.vallelix.storage.repository.featured.FeaturedRepository;
import com.vallelix.storage.repository.featured.FeaturedRepository_Factory;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository_Factory;
import com.vallelix.storage.repository.featuretoggle.LocalFeatureToggleRepository;
import com.vallelix.storage.repository.featuretoggle.LocalFeatureToggleRepository_Factory;
import com.vallelix.storage.repository.file.FileRepository;
import com.vallelix.storage.repository.menu.MenuRepository;
import com.vallelix.storage.repository.menu.MenuRepository_Factory;
import com.vallelix.storage.repository.message.MessageDetailEmbedProvider_Factory;
import com.vallelix.storage.repository.message.MessageTranslationRepository;
import com.vallelix.storage.repository.message.MessageTranslationRepository_Factory;
import com.vallelix.storage.repository.network.NetworkRepository;
import com.vallelix.storage.repository.network.NetworkRepositoryRx;
import com.vallelix.storage.repository.network.NetworkRepositoryRx_Factory;
import com.vallelix.storage.repository.poll.AnswersRepository;
import com.vallelix.storage.repository.poll.AnswersRepository_Factory;
import com.vallelix.storage.repository.poll.ComposePollRepository;
import com.vallelix.storage.repository.poll.ComposePollRepository_Factory;
import com.vallelix.storage.repository.poll.PollRepository;
import com.vallelix.storage.repository.poll.PollRepository_Factory;
import com.vallelix.storage.repository.search.GlobalSearchAllResultsRepository;
import com.vallelix.storage.repository.search.GlobalSearchAllResultsRepository_Factory;
import com.vallelix.storage.repository.search.GlobalSearchRepository;
import com.vallelix.storage.repository.search.GlobalSearchRepository_Factory;
import com.vallelix.storage.repository.search.SearchSuggestionsRepository;
import com.vallelix.storage.repository.search.SearchSuggestionsRepository_Factory;
import com.vallelix.storage.repository.task.TaskRepository;
import com.vallelix.storage.repository.task.TaskRepository_Factory;
import com.vallelix.storage.repository.user.UserRepository;
import com.vallelix.ui.activities.ChatSettingsActivity;
import com.vallelix.ui.activities.ChatSettingsActivity_MembersInjector;
import com.vallelix.ui.activities.ConversationActivity;
import com.vallelix.ui.activities.ConversationActivity_MembersInjector;
import com.vallelix.ui.activities.EditHistoryActivity;
import com.vallelix.ui.activities.EditHistoryActivity_MembersInjector;
import com.vallelix.ui.activities.EventDetailActivity;
import com.vallelix.ui.activities.EventDetailActivity_MembersInjector;
import com.vallelix.ui.activities.ExternalWebAppActivity;
import com.vallelix.ui.activities.ExternalWebAppActivity_MembersInjector;
import com.vallelix.ui.activities.ForgotPasswordActivity;
import com.vallelix.ui.activities.ForgotPasswordActivity_MembersInjector;
import com.vallelix.ui.activities.GroupActivity;
import com.vallelix.ui.activities.GroupActivity_MembersInjector;
import com.vallelix.ui.activities.InboxActivity;
import com.vallelix.ui.activities.InboxActivity_MembersInjector;
import com.vallelix.ui.activities.LauncherActivity;
import com.vallelix.ui.activities.LauncherActivity_MembersInjector;
import com.vallelix.ui.activities.LoginActivity;
import com.vallelix.ui.activities.LoginActivity_MembersInjector;
import com.vallelix.ui.activities.MainActivity;
import com.vallelix.ui.activities.MainActivity_MembersInjector;
import com.vallelix.ui.activities.NewsDetailActivity;
import com.vallelix.ui.activities.NewsDetailActivity_MembersInjector;
import com.vallelix.ui.activities.OrganizationActivity;
import com.vallelix.ui.activities.ProfileWithTabsActivity;
import com.vallelix.ui.activities.ProfileWithTabsActivity_MembersInjector;
import com.vallelix.ui.activities.ReactNativeBaseActivity;
import com.vallelix.ui.activities.ReactNativeBaseActivity_MembersInjector;
import com.vallelix.ui.activities.SamlLoginActivity;
import com.vallelix.ui.activities.SamlLoginActivity_MembersInjector;
import com.vallelix.ui.activities.SamlWebViewActivity;
import com.vallelix.ui.activities.SamlWebViewActivity_MembersInjector;
import com.vallelix.ui.activities.SelectNetworkActivity;
import com.vallelix.ui.activities.SelectNetworkActivity_MembersInjector;
import com.vallelix.ui.activities.SelectNetworkPresenter;
import com.vallelix.ui.activities.SelectRecipientActivity;
import com.vallelix.ui.activities.SelectRecipientActivity_MembersInjector;
import com.vallelix.ui.activities.SelectRoleActivity;
import com.vallelix.ui.activities.SelectUsersActivity;
import com.vallelix.ui.activities.SelectUsersActivity_MembersInjector;
import com.vallelix.ui.activities.UpdateDetailActivity;
import com.vallelix.ui.activities.UpdateDetailActivity_MembersInjector;
import com.vallelix.ui.activities.VideoActivity;
import com.vallelix.ui.activities.VideoActivity_MembersInjector;
import com.vallelix.ui.activities.WebAppActivity;
import com.vallelix.ui.activities.WebAppActivity_MembersInjector;
import com.vallelix.ui.activities.activitycontrol.LockoutActivity;
import com.vallelix.ui.activities.activitycontrol.LockoutActivity_MembersInjector;
import com.vallelix.ui.activities.activitycontrol.LockoutInteractor;
import com.vallelix.ui.activities.activitycontrol.LockoutInteractor_Factory;
import com.vallelix.ui.activities.activitycontrol.LockoutRepository;
import com.vallelix.ui.activities.activitycontrol.LockoutRepository_Factory;
import com.vallelix.ui.activities.activitycontrol.LockoutUiMapper;
import com.vallelix.ui.activities.activitycontrol.LockoutUiMapper_Factory;
import com.vallelix.ui.activities.activitycontrol.LockoutViewModel;
import com.vallelix.ui.activities.activitycontrol.LockoutViewModel_Factory;
import com.vallelix.ui.activities.alerts.AlertsPresenter;
import com.vallelix.ui.activities.compose.ComposeNewsActivity;
import com.vallelix.ui.activities.compose.ComposeNewsActivity_MembersInjector;
import com.vallelix.ui.activities.compose.ComposePollActivity;
import com.vallelix.ui.activities.compose.ComposePollActivity_MembersInjector;
import com.vallelix.ui.activities.events.list.EventListFragment;
import com.vallelix.ui.activities.events.list.EventListFragment_MembersInjector;
import com.vallelix.ui.activities.events.list.EventsListPresenter;
import com.vallelix.ui.activities.featureannouncements.FeatureAnnouncementsActivity;
import com.vallelix.ui.activities.featureannouncements.FeatureAnnouncementsActivity_MembersInjector;
import com.vallelix.ui.activities.featureannouncements.FeatureAnnouncementsInteractor;
import com.vallelix.ui.activities.featureannouncements.FeatureAnnouncementsInteractor_Factory;
import com.vallelix.ui.activities.featureannouncements.FeatureAnnouncementsViewModel;
import com.vallelix.ui.activities.featureannouncements.FeatureAnnouncementsViewModel_Factory;
import com.vallelix.ui.activities.featureannouncements.newfeatures.NewFeaturesFragment;
import com.vallelix.ui.activities.featureannouncements.newfeatures.NewFeaturesFragment_MembersInjector;
import com.vallelix.ui.activities.featureannouncements.newfeatures.NewFeaturesInteractor;
import com.vallelix.ui.activities.featureannouncements.newfeatures.NewFeaturesInteractor_Factory;
import com.vallelix.ui.activities.featureannouncements.newfeatures.NewFeaturesViewModel;
import com.vallelix.ui.activities.featureannouncements.newfeatures.NewFeaturesViewModel_Factory;
import com.vallelix.ui.activities.legaldocuments.LegalNoticeActivity;
import com.vallelix.ui.activities.legaldocuments.LegalNoticeActivity_MembersInjector;
import com.vallelix.ui.activities.legaldocuments.LegalNoticePresenter;
import com.vallelix.ui.activities.legaldocuments.PrivacyStatementActivity;
import com.vallelix.ui.activities.legaldocuments.PrivacyStatementActivity_MembersInjector;
import com.vallelix.ui.activities.legaldocuments.PrivacyStatementPresenter;
import com.vallelix.ui.activities.legaldocuments.TermsOfUseAcceptanceActivity;
import com.vallelix.ui.activities.legaldocuments.TermsOfUseAcceptanceActivity_MembersInjector;
import com.vallelix.ui.activities.legaldocuments.TermsOfUsePresenter;
import com.vallelix.ui.activities.more.MoreMenuFragment;
import com.vallelix.ui.activities.more.MoreMenuFragment_MembersInjector;
import com.vallelix.ui.activities.more.MoreMenuInteractor;
import com.vallelix.ui.activities.more.MoreMenuInteractor_Factory;
import com.vallelix.ui.activities.more.MoreMenuViewModel;
import com.vallelix.ui.activities.more.MoreMenuViewModel_Factory;
import com.vallelix.ui.activities.more.navigation.MoreMenuNavigationActivity;
import com.vallelix.ui.activities.more.navigation.MoreMenuNavigationActivity_MembersInjector;
import com.vallelix.ui.activities.more.navigation.apps.ExternalAppRouterFragment;
import com.vallelix.ui.activities.more.navigation.apps.ExternalAppRouterFragment_MembersInjector;
import com.vallelix.ui.activities.more.navigation.apps.ExternalAppRouterInteractor;
import com.vallelix.ui.activities.more.navigation.apps.ExternalAppRouterInteractor_Factory;
import com.vallelix.ui.activities.more.navigation.apps.ExternalAppRouterViewModel;
import com.vallelix.ui.activities.more.navigation.apps.ExternalAppRouterViewModel_Factory;
import com.vallelix.ui.activities.more.navigation.links.WebViewFragment;
import com.vallelix.ui.activities.more.navigation.links.WebViewFragment_MembersInjector;
import com.vallelix.ui.activities.news.list.NewsListFragment;
import com.vallelix.ui.activities.news.list.NewsListFragment_MembersInjector;
import com.vallelix.ui.activities.news.list.NewsListMapper;
import com.vallelix.ui.activities.news.list.NewsListPresenter;
import com.vallelix.ui.activities.password.SetPasswordActivity;
import com.vallelix.ui.activities.password.SetPasswordActivity_MembersInjector;
import com.vallelix.ui.activities.password.SetPasswordPresenter;
import com.vallelix.ui.activities.polls.PollDetailActivity;
import com.vallelix.ui.activities.polls.PollDetailActivity_MembersInjector;
import com.vallelix.ui.activities.profile.user.UserActivity;
import com.vallelix.ui.activities.profile.user.UserActivity_MembersInjector;
import com.vallelix.ui.activities.profile.user.UserPresenter;
import com.vallelix.ui.activities.settings.LanguageSelectionActivity;
import com.vallelix.ui.activities.settings.LanguageSelectionActivity_MembersInjector;
import com.vallelix.ui.activities.settings.PhoneIddSelectionActivity;
import com.vallelix.ui.activities.settings.PhoneIddSelectionActivity_MembersInjector;
import com.vallelix.ui.activities.settings.notification.NotificationSettingMapper;
import com.vallelix.ui.activities.settings.notification.NotificationSettingMapper_Factory;
import com.vallelix.ui.activities.settings.notification.NotificationSettingsActivity;
import com.vallelix.ui.activities.settings.notification.NotificationSettingsFragment;
import com.vallelix.ui.activities.settings.notification.NotificationSettingsFragment_MembersInjector;
import com.vallelix.ui.activities.settings.notification.NotificationSettingsInteractor;
import com.vallelix.ui.activities.settings.notification.NotificationSettingsInteractor_Factory;
import com.vallelix.ui.activities.settings.notification.NotificationSettingsViewModel;
import com.vallelix.ui.activities.settings.notification.NotificationSettingsViewModel_Factory;
import com.vallelix.ui.activities.settings.privacy.PrivacySettingsActivity;
import com.vallelix.ui.activities.settings.privacy.PrivacySettingsActivity_MembersInjector;
import com.vallelix.ui.activities.settings.user.ProfileSettingsActivity;
import com.vallelix.ui.activities.settings.user.ProfileSettingsActivity_MembersInjector;
import com.vallelix.ui.activities.users.SearchActivity;
import com.vallelix.ui.activities.users.SearchActivity_MembersInjector;
import com.vallelix.ui.activities.users.UserListActivity;
import com.vallelix.ui.activities.users.UserListActivity_MembersInjector;
import com.vallelix.ui.activities.users.UserListContainerPresenter;
import com.vallelix.ui.fragments.AlertsFragment;
import com.vallelix.ui.fragments.AlertsFragment_MembersInjector;
import com.vallelix.ui.fragments.CommentsListFragment;
import com.vallelix.ui.fragments.CommentsListFragment_MembersInjector;
import com.vallelix.ui.fragments.ComposeCommentFragment;
import com.vallelix.ui.fragments.ComposeCommentFragment_MembersInjector;
import com.vallelix.ui.fragments.DebugFragment;
import com.vallelix.ui.fragments.DebugFragment_MembersInjector;
import com.vallelix.ui.fragments.FeaturedFragment;
import com.vallelix.ui.fragments.FeaturedFragment_MembersInjector;
import com.vallelix.ui.fragments.FilesListFragment;
import com.vallelix.ui.fragments.FilesListFragment_MembersInjector;
import com.vallelix.ui.fragments.GroupsListFragment;
import com.vallelix.ui.fragments.GroupsListFragment_MembersInjector;
import com.vallelix.ui.fragments.MessageRecipientsListFragment;
import com.vallelix.ui.fragments.MessageRecipientsListFragment_MembersInjector;
import com.vallelix.ui.fragments.PrivacyStatementDialogFragment;
import com.vallelix.ui.fragments.PrivacyStatementDialogFragment_MembersInjector;
import com.vallelix.ui.fragments.ReactNativeFragment;
import com.vallelix.ui.fragments.ReactNativeFragment_MembersInjector;
import com.vallelix.ui.fragments.SettingsAboutFragment;
import com.vallelix.ui.fragments.SettingsAboutFragment_MembersInjector;
import com.vallelix.ui.fragments.SettingsFragment;
import com.vallelix.ui.fragments.SettingsFragment_MembersInjector;
import com.vallelix.ui.fragments.SettingsLegalFragment;
import com.vallelix.ui.fragments.SettingsLegalFragment_MembersInjector;
import com.vallelix.ui.fragments.TabbedGroupListFragment;
import com.vallelix.ui.fragments.TabbedGroupListFragment_MembersInjector;
import com.vallelix.ui.fragments.TabbedUserListFragment;
import com.vallelix.ui.fragments.TabbedUserListFragment_MembersInjector;
import com.vallelix.ui.fragments.TimelineFragment;
import com.vallelix.ui.fragments.TimelineFragment_MembersInjector;
import com.vallelix.ui.fragments.TosDialogFragment;
import com.vallelix.ui.fragments.TosDialogFragment_MembersInjector;
import com.vallelix.ui.fragments.alerts.AlertFormatter;
import com.vallelix.ui.fragments.files.network.NetworkFilesListFragment;
import com.vallelix.ui.fragments.files.network.NetworkFilesListFragment_MembersInjector;
import com.vallelix.ui.fragments.options.group.GroupOptionsFragment;
import com.vallelix.ui.fragments.options.group.GroupOptionsFragment_MembersInjector;
import com.vallelix.ui.fragments.options.group.GroupOptionsInteractor;
import com.vallelix.ui.fragments.options.group.GroupOptionsInteractor_Factory;
import com.vallelix.ui.fragments.options.group.GroupOptionsMapper;
import com.vallelix.ui.fragments.options.group.GroupOptionsMapper_Factory;
import com.vallelix.ui.fragments.options.group.GroupOptionsStringProvider;
import com.vallelix.ui.fragments.options.group.GroupOptionsStringProvider_Factory;
import com.vallelix.ui.fragments.options.group.GroupOptionsViewModel;
import com.vallelix.ui.fragments.options.group.GroupOptionsViewModel_Factory;
import com.vallelix.ui.fragments.options.message.MessageOptionsFragment;
import com.vallelix.ui.fragments.options.message.MessageOptionsFragment_MembersInjector;
import com.vallelix.ui.fragments.options.message.MessageOptionsInteractor;
import com.vallelix.ui.fragments.options.message.MessageOptionsInteractor_Factory;
import com.vallelix.ui.fragments.options.message.MessageOptionsStringProvider;
import com.vallelix.ui.fragments.options.message.MessageOptionsStringProvider_Factory;
import com.vallelix.ui.fragments.options.message.MessageOptionsUiMapper;
import com.vallelix.ui.fragments.options.message.MessageOptionsUiMapper_Factory;
import com.vallelix.ui.fragments.options.message.MessageOptionsViewModel;
import com.vallelix.ui.fragments.options.message.MessageOptionsViewModel_Factory;
import com.vallelix.ui.fragments.settings.dnd.DndSettingsFragment;
import com.vallelix.ui.fragments.settings.dnd.DndSettingsFragment_MembersInjector;
import com.vallelix.ui.fragments.settings.dnd.DndViewModel;
import com.vallelix.ui.fragments.settings.dnd.DndViewModel_Factory;
import com.vallelix.ui.fragments.settings.eventreminders.defaulteventremindersettings.DefaultEventReminderSettingsFragment;
import com.vallelix.ui.fragments.settings.eventreminders.defaulteventremindersettings.DefaultEventReminderSettingsFragment_MembersInjector;
import com.vallelix.ui.fragments.settings.eventreminders.defaulteventremindersettings.DefaultEventReminderSettingsInteractor;
import com.vallelix.ui.fragments.settings.eventreminders.defaulteventremindersettings.DefaultEventReminderSettingsInteractor_Factory;
import com.vallelix.ui.fragments.settings.eventreminders.defaulteventremindersettings.DefaultEventReminderSettingsViewModel;
import com.vallelix.ui.fragments.settings.eventreminders.defaulteventremindersettings.DefaultEventReminderSettingsViewModel_Factory;
import com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings.EventReminderSettingsDialogFragment;
import com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings.EventReminderSettingsDialogFragment_MembersInjector;
import com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings.EventReminderSettingsInteractor;
import com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings.EventReminderSettingsInteractor_Factory;
import com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings.EventReminderSettingsMapper;
import com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings.EventReminderSettingsMapper_Factory;
import com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings.EventReminderSettingsViewModel;
import com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings.EventReminderSettingsViewModel_Factory;
import com.vallelix.ui.fragments.settings.notification.group.GroupAllSelectedHolder;
import com.vallelix.ui.fragments.settings.notification.group.GroupAllSelectedHolder_Factory;
import com.vallelix.ui.fragments.settings.notification.group.GroupNotificationSettingsFragment;
import com.vallelix.ui.fragments.settings.notification.group.GroupNotificationSettingsFragment_MembersInjector;
import com.vallelix.ui.fragments.settings.notification.group.GroupNotificationSettingsInteractor;
import com.vallelix.ui.fragments.settings.notification.group.GroupNotificationSettingsInteractor_Factory;
import com.vallelix.ui.fragments.settings.notification.group.GroupNotificationSettingsViewModel;
import com.vallelix.ui.fragments.settings.notification.group.GroupNotificationSettingsViewModel_Factory;
import com.vallelix.ui.fragments.settings.profile.ProfileContactInfoFragment;
import com.vallelix.ui.fragments.settings.profile.ProfileInfoFragment;
import com.vallelix.ui.fragments.settings.profile.ProfileSettingsFragment_MembersInjector;
import com.vallelix.ui.fragments.tasks.CreateTaskFragment;
import com.vallelix.ui.fragments.tasks.CreateTaskFragment_MembersInjector;
import com.vallelix.ui.fragments.tasks.TaskDetailFragment;
import com.vallelix.ui.fragments.tasks.TaskDetailFragment_MembersInjector;
import com.vallelix.ui.fragments.tasks.TasksFragment;
import com.vallelix.ui.fragments.tasks.TasksFragment_MembersInjector;
import com.vallelix.ui.fragments.tasks.TasksListFragment;
import com.vallelix.ui.fragments.tasks.TasksListFragment_MembersInjector;
import com.vallelix.ui.fragments.users.UserListFragment;
import com.vallelix.ui.fragments.users.UserListFragment_MembersInjector;
import com.vallelix.ui.globalsearch.GlobalSearchActivity;
import com.vallelix.ui.globalsearch.GlobalSearchActivity_MembersInjector;
import com.vallelix.ui.globalsearch.GlobalSearchDetailActivity;
import com.vallelix.ui.globalsearch.GlobalSearchDetailActivity_MembersInjector;
import com.vallelix.ui.globalsearch.GlobalSearchUiMapper;
import com.vallelix.ui.globalsearch.GlobalSearchUiMapper_Factory;
import com.vallelix.ui.globalsearch.SearchNavigationHandler;
import com.vallelix.ui.globalsearch.SearchSuggestionsUiMapper;
import com.vallelix.ui.globalsearch.SearchSuggestionsUiMapper_Factory;
import com.vallelix.ui.globalsearch.drilldown.GlobalSearchDrilldownFragment;
import com.vallelix.ui.globalsearch.drilldown.GlobalSearchDrilldownFragment_MembersInjector;
import com.vallelix.ui.globalsearch.drilldown.GlobalSearchDrilldownInteractor;
import com.vallelix.ui.globalsearch.drilldown.GlobalSearchDrilldownInteractor_Factory;
import com.vallelix.ui.globalsearch.drilldown.GlobalSearchDrilldownViewModel;
import com.vallelix.ui.globalsearch.drilldown.GlobalSearchDrilldownViewModel_Factory;
import com.vallelix.ui.globalsearch.results.GlobalSearchResultsFragment;
import com.vallelix.ui.globalsearch.results.GlobalSearchResultsFragment_MembersInjector;
import com.vallelix.ui.globalsearch.results.GlobalSearchResultsInteractor;
import com.vallelix.ui.globalsearch.results.GlobalSearchResultsInteractor_Factory;
import com.vallelix.ui.globalsearch.results.GlobalSearchResultsViewModel;
import com.vallelix.ui.globalsearch.results.GlobalSearchResultsViewModel_Factory;
import com.vallelix.ui.models.mappers.AttachmentUiMappers;
import com.vallelix.ui.models.mappers.AttachmentUiMappers_Factory;
import com.vallelix.ui.models.mappers.CommentUiMappers;
import com.vallelix.ui.models.mappers.CommentUiMappers_Factory;
import com.vallelix.ui.models.mappers.CommonMappers;
import com.vallelix.ui.models.mappers.CommonMappers_Factory;
import com.vallelix.ui.models.mappers.EditHistoryUiMappers;
import com.vallelix.ui.models.mappers.EditHistoryUiMappers_Factory;
import com.vallelix.ui.models.mappers.MoreMenuUiMappers;
import com.vallelix.ui.models.mappers.MoreMenuUiMappers_Factory;
import com.vallelix.ui.models.mappers.TimelineUiMessageMappers;
import com.vallelix.ui.models.mappers.TimelineUiMessageMappers_Factory;
import com.vallelix.ui.models.mappers.TrackingConsentMapper;
import com.vallelix.ui.view.ComposeMessageActivity;
import com.vallelix.ui.view.ComposeMessageActivity_MembersInjector;
import com.vallelix.usecase.AcceptActivityControlStatementUseCase;
import com.vallelix.usecase.AcceptActivityControlStatementUseCase_Factory;
import com.vallelix.usecase.AcceptConsentForTrackingUseCase;
import com.vallelix.usecase.AcceptConsentForTrackingUseCase_Factory;
import com.vallelix.usecase.AcceptPrivacyStatementUseCase;
import com.vallelix.usecase.AcceptTermsAndConditionsUseCase;
import com.vallelix.usecase.AcknowledgeNewsReadUseCase;
import com.vallelix.usecase.AcknowledgeNewsReadUseCase_Factory;
import com.vallelix.usecase.AllowCommentsForMessageUseCaseRx;
import com.vallelix.usecase.AllowCommentsForMessageUseCaseRx_Factory;
import com.vallelix.usecase.CancelEventUseCaseRx;
import com.vallelix.usecase.CancelEventUseCaseRx_Factory;
import com.vallelix.usecase.ChangeEventResponseUseCaseRx;
import com.vallelix.usecase.ChangeEventResponseUseCaseRx_Factory;
import com.vallelix.usecase.ChangePrivacyLevelUseCase;
import com.vallelix.usecase.ChangePrivacyLevelUseCase_Factory;
import com.vallelix.usecase.ChangePushNotificationSettingUseCase;
import com.vallelix.usecase.ChangePushNotificationSettingUseCase_Factory;
import com.vallelix.usecase.ChangeUserNotificationSettingUseCase;
import com.vallelix.usecase.ChangeUserNotificationSettingUseCase_Factory;
import com.vallelix.usecase.CheckAnalyticsToInitializeUseCase;
import com.vallelix.usecase.CheckAnalyticsToInitializeUseCase_Factory;
import com.vallelix.usecase.CheckIsAnnouncementAvailableUseCase;
import com.vallelix.usecase.CheckIsAnnouncementAvailableUseCase_Factory;
import com.vallelix.usecase.CheckIsInternalUrlUseCase;
import com.vallelix.usecase.CheckIsInternalUrlUseCase_Factory;
import com.vallelix.usecase.CheckIsUserLockedOutUseCase;
import com.vallelix.usecase.CheckIsUserLockedOutUseCase_Factory;
import com.vallelix.usecase.CheckPermissionsUseCase;
import com.vallelix.usecase.CheckPermissionsUseCase_Factory;
import com.vallelix.usecase.CheckUserConsentForTrackingUseCase;
import com.vallelix.usecase.ConfigureAllGroupNotificationsUseCase;
import com.vallelix.usecase.ConfigureAllGroupNotificationsUseCase_Factory;
import com.vallelix.usecase.ConfigureGroupNotificationsUseCase;
import com.vallelix.usecase.ConfigureGroupNotificationsUseCase_Factory;
import com.vallelix.usecase.CreatePollUseCase;
import com.vallelix.usecase.CreatePollUseCase_Factory;
import com.vallelix.usecase.CreateTaskUseCase;
import com.vallelix.usecase.CreateTaskUseCase_Factory;
import com.vallelix.usecase.DeleteMessageUseCaseRx;
import com.vallelix.usecase.DeleteMessageUseCaseRx_Factory;
import com.vallelix.usecase.DndStatusUseCase;
import com.vallelix.usecase.DndStatusUseCase_Factory;
import com.vallelix.usecase.DownloadFileRxUseCase;
import com.vallelix.usecase.DownloadFileRxUseCase_Factory;
import com.vallelix.usecase.EditPollUseCase;
import com.vallelix.usecase.EditPollUseCase_Factory;
import com.vallelix.usecase.EndPollUseCaseRx;
import com.vallelix.usecase.EndPollUseCaseRx_Factory;
import com.vallelix.usecase.FetchAndStoreMenuUseCase;
import com.vallelix.usecase.FetchAndStoreMenuUseCase_Factory;
import com.vallelix.usecase.FetchAndStoreMenuUseCase_RequestDelayer_Factory;
import com.vallelix.usecase.FetchAndStoreTaskUseCase;
import com.vallelix.usecase.FetchAndStoreTaskUseCase_Factory;
import com.vallelix.usecase.FetchAndStoreTasksUseCase;
import com.vallelix.usecase.FetchAndStoreTasksUseCase_Factory;
import com.vallelix.usecase.FilesStringProvider;
import com.vallelix.usecase.FilesStringProvider_Factory;
import com.vallelix.usecase.GetActiveUserUseCaseRx;
import com.vallelix.usecase.GetActiveUserUseCaseRx_Factory;
import com.vallelix.usecase.GetActivityControlUseCase;
import com.vallelix.usecase.GetAlertsUseCase;
import com.vallelix.usecase.GetAppEntryUseCase;
import com.vallelix.usecase.GetAppEntryUseCase_Factory;
import com.vallelix.usecase.GetCommentsUseCaseRx;
import com.vallelix.usecase.GetCommentsUseCaseRx_Factory;
import com.vallelix.usecase.GetComposeOptionsUseCase;
import com.vallelix.usecase.GetComposeOptionsUseCase_Factory;
import com.vallelix.usecase.GetDeviceIdUseCase_Factory;
import com.vallelix.usecase.GetEditHistoryUseCase;
import com.vallelix.usecase.GetEditHistoryUseCase_Factory;
import com.vallelix.usecase.GetEventDetailUseCase;
import com.vallelix.usecase.GetEventDetailUseCase_Factory;
import com.vallelix.usecase.GetEventsListUseCase;
import com.vallelix.usecase.GetFeatureAnnouncementsUseCase;
import com.vallelix.usecase.GetFeatureAnnouncementsUseCase_Factory;
import com.vallelix.usecase.GetFeedbackFormUrlUseCase;
import com.vallelix.usecase.GetFeedbackFormUrlUseCase_Factory;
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
import com.vallelix.usecase.GetLegalNoticeUseCase;
import com.vallelix.usecase.GetLocalizedGroupUseCase;
import com.vallelix.usecase.GetLocalizedGroupUseCase_Factory;
import com.vallelix.usecase.GetMessageContainerIdsUseCase_Factory;
import com.vallelix.usecase.GetMessageOptionsUseCase;
import com.vallelix.usecase.GetMessageOptionsUseCase_Factory;
import com.vallelix.usecase.GetMessageRecipientsUseCase;
import com.vallelix.usecase.GetMessageRecipientsUseCase_Factory;
import com.vallelix.usecase.GetMyGroupsUseCase;
import com.vallelix.usecase.GetNavigationFromUrlAndDownloadFileUseCase;
import com.vallelix.usecase.GetNavigationFromUrlAndDownloadFileUseCase_Factory;
import com.vallelix.usecase.GetNetworkUseCase;
import com.vallelix.usecase.GetNetworkUseCase_Factory;
import com.vallelix.usecase.GetNewsDetailUseCase;
import com.vallelix.usecase.GetNewsDetailUseCase_Factory;
import com.vallelix.usecase.GetNewsListUseCase;
import com.vallelix.usecase.GetPinnedMessageUseCase;
import com.vallelix.usecase.GetPinnedMessageUseCase_Factory;
import com.vallelix.usecase.GetPrivacyStatementUseCase;
import com.vallelix.usecase.GetTermsAndConditionsUseCase;
import com.vallelix.usecase.GetTermsAndConditionsUseCase_Factory;
import com.vallelix.usecase.GetUserUseCase;
import com.vallelix.usecase.GetUserUseCase_Factory;
import com.vallelix.usecase.GetUsersUseCase;
import com.vallelix.usecase.GetUsersUseCaseRx;
import com.vallelix.usecase.GetUsersUseCaseRx_Factory;
import com.vallelix.usecase.GetUsersUseCase_Factory;
import com.vallelix.usecase.IconStringProvider;
import com.vallelix.usecase.InitRecipientGroupsUseCase;
import com.vallelix.usecase.InitRecipientGroupsUseCase_Factory;
import com.vallelix.usecase.JoinGroupUseCase;
import com.vallelix.usecase.JoinGroupUseCaseRx;
import com.vallelix.usecase.JoinGroupUseCaseRx_Factory;
import com.vallelix.usecase.LeaveGroupUseCase;
import com.vallelix.usecase.LeaveGroupUseCaseRx;
import com.vallelix.usecase.LeaveGroupUseCaseRx_Factory;
import com.vallelix.usecase.LikeMessageUseCaseRx;
import com.vallelix.usecase.LikeMessageUseCaseRx_Factory;
import com.vallelix.usecase.ListenForTaskUpdatesUseCase;
import com.vallelix.usecase.ListenForTaskUpdatesUseCase_Factory;
import com.vallelix.usecase.ListenForTimelineUpdatesUseCase;
import com.vallelix.usecase.ListenForTimelineUpdatesUseCase_Factory;
import com.vallelix.usecase.LoadActivityControlStatementUseCase;
import com.vallelix.usecase.LoadActivityControlStatementUseCase_Factory;
import com.vallelix.usecase.LoadChatDetailsUseCase;
import com.vallelix.usecase.LoadChatDetailsUseCase_Factory;
import com.vallelix.usecase.LoadCommentsWithTranslationUseCase;
import com.vallelix.usecase.LoadCommentsWithTranslationUseCase_Factory;
import com.vallelix.usecase.LoadDefaultEventReminderSettingsUseCase;
import com.vallelix.usecase.LoadDefaultEventReminderSettingsUseCase_Factory;
import com.vallelix.usecase.LoadDefaultRecipientUseCase;
import com.vallelix.usecase.LoadDefaultRecipientUseCase_Factory;
import com.vallelix.usecase.LoadEventUseCase;
import com.vallelix.usecase.LoadEventUseCase_Factory;
import com.vallelix.usecase.LoadFeaturedUseCase;
import com.vallelix.usecase.LoadFeaturedUseCase_Factory;
import com.vallelix.usecase.LoadMessageUseCase;
import com.vallelix.usecase.LoadMessageUseCase_Factory;
import com.vallelix.usecase.LoadMessageWithTranslationUseCase;
import com.vallelix.usecase.LoadMessageWithTranslationUseCase_Factory;
import com.vallelix.usecase.LoadMetaUrlUseCase;
import com.vallelix.usecase.LoadMetaUrlUseCase_Factory;
import com.vallelix.usecase.LoadPinnedMessagesUseCase;
import com.vallelix.usecase.LoadPinnedMessagesUseCase_Factory;
import com.vallelix.usecase.LoadPushNotificationSettingsUseCase;
import com.vallelix.usecase.LoadPushNotificationSettingsUseCase_Factory;
import com.vallelix.usecase.LoadRecipientUseCase;
import com.vallelix.usecase.LoadRecipientUseCase_Factory;
import com.vallelix.usecase.LoadTimelineUseCase;
import com.vallelix.usecase.LoadTimelineUseCase_Factory;
import com.vallelix.usecase.LoadUserSettingsUseCase;
import com.vallelix.usecase.LoadUserSettingsUseCase_Factory;
import com.vallelix.usecase.LoadUsersUseCaseRx;
import com.vallelix.usecase.LoadUsersUseCaseRx_Factory;
import com.vallelix.usecase.LockMessageUseCaseRx;
import com.vallelix.usecase.LockMessageUseCaseRx_Factory;
import com.vallelix.usecase.LockPollUseCaseRx;
import com.vallelix.usecase.LockPollUseCaseRx_Factory;
import com.vallelix.usecase.LogOutUseCase;
import com.vallelix.usecase.LoginUseCase;
import com.vallelix.usecase.MarkAlertReadUseCase;
import com.vallelix.usecase.MarkAlertsReadUseCase;
import com.vallelix.usecase.MarkFeatureAnnouncementAsReadUseCase;
import com.vallelix.usecase.MarkFeatureAnnouncementAsReadUseCase_Factory;
import com.vallelix.usecase.MarkMessageReadUseCase;
import com.vallelix.usecase.MarkMessageReadUseCaseRx;
import com.vallelix.usecase.MarkMessageReadUseCaseRx_Factory;
import com.vallelix.usecase.MarkMessageReadUseCase_Factory;
import com.vallelix.usecase.ParseUrlForNavigationUseCase;
import com.vallelix.usecase.ParseUrlForNavigationUseCase_Factory;
import com.vallelix.usecase.PinMessageUseCase;
import com.vallelix.usecase.PinMessageUseCase_Factory;
import com.vallelix.usecase.ReinstateEventUseCaseRx;
import com.vallelix.usecase.ReinstateEventUseCaseRx_Factory;
import com.vallelix.usecase.ReportInappropriateContentUseCase;
import com.vallelix.usecase.ReportInappropriateContentUseCase_Factory;
import com.vallelix.usecase.ResourceProvider;
import com.vallelix.usecase.ResourceProvider_Factory;
import com.vallelix.usecase.SaveNewPlatformAnnouncementUseCase;
import com.vallelix.usecase.SaveNewPlatformAnnouncementUseCase_Factory;
import com.vallelix.usecase.SearchGroupsUseCase;
import com.vallelix.usecase.SearchGroupsUseCase_Factory;
import com.vallelix.usecase.SendMessageUseCase;
import com.vallelix.usecase.SendMessageUseCase_Factory;
import com.vallelix.usecase.SetDefaultEventReminderUseCase;
import com.vallelix.usecase.SetDefaultEventReminderUseCase_Factory;
import com.vallelix.usecase.SetEventRemindersUseCase;
import com.vallelix.usecase.SetEventRemindersUseCase_Factory;
import com.vallelix.usecase.StringProvider;
import com.vallelix.usecase.StringProvider_Factory;
import com.vallelix.usecase.SubmitStatusUseCase;
import com.vallelix.usecase.SubscribeToMessageUseCaseRx;
import com.vallelix.usecase.SubscribeToMessageUseCaseRx_Factory;
import com.vallelix.usecase.TimezoneUseCase;
import com.vallelix.usecase.TimezoneUseCase_Factory;
import com.vallelix.usecase.ToggledGetComposeOptionsUseCase;
import com.vallelix.usecase.ToggledGetComposeOptionsUseCase_Factory;
import com.vallelix.usecase.TranslateMessageUseCase;
import com.vallelix.usecase.TranslateMessageUseCase_Factory;
import com.vallelix.usecase.UnVotePollUseCaseRx;
import com.vallelix.usecase.UnVotePollUseCaseRx_Factory;
import com.vallelix.usecase.UnpinMessageUseCase;
import com.vallelix.usecase.UnpinMessageUseCase_Factory;
import com.vallelix.usecase.UpdateAvatarUseCase;
import com.vallelix.usecase.UpdateChatTitleUseCase;
import com.vallelix.usecase.UpdateChatTitleUseCase_Factory;
import com.vallelix.usecase.UpdateComposeMessageBodyUseCase;
import com.vallelix.usecase.UpdateComposeMessageBodyUseCase_Factory;
import com.vallelix.usecase.UpdateCoverUseCase;
import com.vallelix.usecase.UpdateDeviceUseCase;
import com.vallelix.usecase.UpdateTaskStatusUseCase;
import com.vallelix.usecase.UpdateTaskStatusUseCase_Factory;
import com.vallelix.usecase.UpdateUserProfileUseCase;
import com.vallelix.usecase.UpdateUserProfileUseCase_Factory;
import com.vallelix.usecase.UpdateUserSettingsUseCase;
import com.vallelix.usecase.UpdateUserSettingsUseCase_Factory;
import com.vallelix.usecase.UploadChatAvatarUseCase;
import com.vallelix.usecase.UploadChatAvatarUseCase_Factory;
import com.vallelix.usecase.UploadNewsCoverUseCase;
import com.vallelix.usecase.UploadNewsCoverUseCase_Factory;
import com.vallelix.usecase.VotePollUseCaseRx;
import com.vallelix.usecase.VotePollUseCaseRx_Factory;
import com.vallelix.usecase.comments.InitComposeCommentsUseCaseRx;
import com.vallelix.usecase.comments.InitComposeCommentsUseCaseRx_Factory;
import com.vallelix.usecase.kvi.Analytics;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.usecase.kvi.AnalyticsWrapper_Factory;
import com.vallelix.usecase.kvi.FirebaseAnalyticsImpl;
import com.vallelix.usecase.kvi.FirebaseAnalyticsImpl_Factory;
import com.vallelix.usecase.kvi.MixpanelAnalyticsImpl;
import com.vallelix.usecase.kvi.MixpanelAnalyticsImpl_Factory;
import com.vallelix.usecase.kvi.MixpanelContext;
import com.vallelix.usecase.model.DeviceToNotificationSettingMapper_Factory;
import com.vallelix.usecase.search.GetSuggestionsUseCase;
import com.vallelix.usecase.search.GetSuggestionsUseCase_Factory;
import com.vallelix.usecase.search.GlobalSearchForAllResultsUseCase;
import com.vallelix.usecase.search.GlobalSearchForAllResultsUseCase_Factory;
import com.vallelix.usecase.search.GlobalSearchMapper_Factory;
import com.vallelix.usecase.search.GlobalSearchQueryProvider_Factory;
import com.vallelix.usecase.search.GlobalSearchUseCase;
import com.vallelix.usecase.search.GlobalSearchUseCase_Factory;
import com.vallelix.usecase.uploader.CancelUploadUseCase;
import com.vallelix.usecase.uploader.CancelUploadUseCase_Factory;
import com.vallelix.usecase.uploader.ExecuteUploadUseCase;
import com.vallelix.usecase.uploader.ExecuteUploadUseCase_Factory;
import com.vallelix.usecase.uploader.FileRequestBodyFactory;
import com.vallelix.usecase.uploader.FileRequestBodyFactory_Factory;
import com.vallelix.usecase.uploader.StartUploadUseCase;
import com.vallelix.usecase.uploader.StartUploadUseCase_Factory;
import com.vallelix.usecase.uploader.UploadRepository;
import com.vallelix.usecase.uploader.UploadRepository_Factory;
import com.vallelix.util.DateTimeProvider;
import com.vallelix.util.DateTimeProvider_Factory;
import com.vallelix.util.DateUtil;
import com.vallelix.util.DateUtil_Factory;
import com.vallelix.util.FileUtils;
import com.vallelix.util.FontAwesome;
import com.vallelix.util.KeyStoreUtil;
import com.vallelix.util.Logger;
import com.vallelix.util.Logger_Factory;
import com.vallelix.util.NetworkUtils;
import com.vallelix.util.SharedStorageUtils;
import com.vallelix.util.SpannableStringFormatter;
import com.vallelix.util.alert.AlertsStringProvider;
import com.vallelix.util.helper.MimeTypeHelper;
import com.vallelix.util.helper.MimeTypeHelper_Factory;
import com.vallelix.util.password.PasswordAnalyzer;
import com.vallelix.util.password.PasswordAnalyzer_Factory;
import com.vallelix.util.password.PasswordScorer_Factory;
import com.vallelix.viewmodel.ComposeNewsViewModel;
import com.vallelix.viewmodel.ComposeNewsViewModel_Factory;
import com.vallelix.viewmodel.FragmentBridgeViewModel;
import com.vallelix.viewmodel.FragmentBridgeViewModel_Factory;
import com.vallelix.viewmodel.VallelixViewModelFactory;
import com.vallelix.viewmodel.VallelixViewModelFactory_Factory;
import com.vallelix.viewmodel.chatsettings.ChatSettingsInteractor;
import com.vallelix.viewmodel.chatsettings.ChatSettingsInteractor_Factory;
import com.vallelix.viewmodel.chatsettings.ChatSettingsViewModel;
import com.vallelix.viewmodel.chatsettings.ChatSettingsViewModel_Factory;
import com.vallelix.viewmodel.comments.CommentsListInteractor;
import com.vallelix.viewmodel.comments.CommentsListInteractor_Factory;
import com.vallelix.viewmodel.comments.CommentsListViewModel;
import com.vallelix.viewmodel.comments.CommentsListViewModel_Factory;
import com.vallelix.viewmodel.compose.ComposeMessageInteractor;
import com.vallelix.viewmodel.compose.ComposeMessageInteractor_Factory;
import com.vallelix.viewmodel.compose.ComposeMessageViewModel;
import com.vallelix.viewmodel.compose.ComposeMessageViewModel_Factory;
import com.vallelix.viewmodel.conversation.ConversationViewModel;
import com.vallelix.viewmodel.conversation.ConversationViewModel_Factory;
import com.vallelix.viewmodel.delegates.event.EventActionsInteractorDelegate;
import com.vallelix.viewmodel.delegates.event.EventActionsInteractorDelegate_Factory;
import com.vallelix.viewmodel.delegates.event.EventActionsViewModelDelegate_Impl_Factory;
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyInteractorDelegate;
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyInteractorDelegate_Factory;
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyViewModelDelegate_Impl_Factory;
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsInteractorDelegate;
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsInteractorDelegate_Factory;
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsViewModelDelegate;
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsViewModelDelegate_Impl_Factory;
import com.vallelix.viewmodel.delegates.poll.PollInteractorDelegate;
import com.vallelix.viewmodel.delegates.poll.PollInteractorDelegate_Factory;
import com.vallelix.viewmodel.delegates.poll.PollViewModelDelegate_Impl_Factory;
import com.vallelix.viewmodel.edithistory.EditHistoryInteractor;
import com.vallelix.viewmodel.edithistory.EditHistoryInteractor_Factory;
import com.vallelix.viewmodel.edithistory.EditHistoryViewModel;
import com.vallelix.viewmodel.edithistory.EditHistoryViewModel_Factory;
import com.vallelix.viewmodel.events.EventDetailViewModel;
import com.vallelix.viewmodel.events.EventDetailViewModel_Factory;
import com.vallelix.viewmodel.events.EventInteractor;
import com.vallelix.viewmodel.events.EventInteractor_Factory;
import com.vallelix.viewmodel.featured.FeaturedInteractor;
import com.vallelix.viewmodel.featured.FeaturedInteractor_Factory;
import com.vallelix.viewmodel.featured.FeaturedViewModel;
import com.vallelix.viewmodel.featured.FeaturedViewModel_Factory;
import com.vallelix.viewmodel.files.FilesListInteractor;
import com.vallelix.viewmodel.files.FilesListInteractor_Factory;
import com.vallelix.viewmodel.files.FilesListViewModel;
import com.vallelix.viewmodel.files.FilesListViewModel_Factory;
import com.vallelix.viewmodel.groups.GroupsListInteractor;
import com.vallelix.viewmodel.groups.GroupsListInteractor_Factory;
import com.vallelix.viewmodel.groups.GroupsListViewModel;
import com.vallelix.viewmodel.groups.GroupsListViewModel_Factory;
import com.vallelix.viewmodel.news.NewsDetailViewModel;
import com.vallelix.viewmodel.news.NewsDetailViewModel_Factory;
import com.vallelix.viewmodel.news.NewsInteractor;
import com.vallelix.viewmodel.news.NewsInteractor_Factory;
import com.vallelix.viewmodel.platformannouncement.PlatformAnnouncementInteractor;
import com.vallelix.viewmodel.platformannouncement.PlatformAnnouncementInteractor_Factory;
import com.vallelix.viewmodel.platformannouncement.PlatformAnnouncementViewModel;
import com.vallelix.viewmodel.platformannouncement.PlatformAnnouncementViewModel_Factory;
import com.vallelix.viewmodel.polls.ComposePollInteractor;
import com.vallelix.viewmodel.polls.ComposePollInteractor_Factory;
import com.vallelix.viewmodel.polls.ComposePollViewModel;
import com.vallelix.viewmodel.polls.ComposePollViewModel_Factory;
import com.vallelix.viewmodel.polls.PollDetailViewModel;
import com.vallelix.viewmodel.polls.PollDetailViewModel_Factory;
import com.vallelix.viewmodel.polls.PollInteractor;
import com.vallelix.viewmodel.polls.PollInteractor_Factory;
import com.vallelix.viewmodel.privacy.PrivacySettingsInteractor;
import com.vallelix.viewmodel.privacy.PrivacySettingsInteractor_Factory;
import com.vallelix.viewmodel.privacy.PrivacySettingsViewModel;
import com.vallelix.viewmodel.privacy.PrivacySettingsViewModel_Factory;
import com.vallelix.viewmodel.recipients.MessageRecipientsListInteractor;
import com.vallelix.viewmodel.recipients.MessageRecipientsListInteractor_Factory;
import com.vallelix.viewmodel.recipients.MessageRecipientsListViewModel;
import com.vallelix.viewmodel.recipients.MessageRecipientsListViewModel_Factory;
import com.vallelix.viewmodel.search.SearchViewModel;
import com.vallelix.viewmodel.search.SearchViewModel_Factory;
import com.vallelix.viewmodel.selectusers.SelectUsersInteractor;
import com.vallelix.viewmodel.selectusers.SelectUsersInteractor_Factory;
import com.vallelix.viewmodel.selectusers.SelectUsersViewModel;
import com.vallelix.viewmodel.selectusers.SelectUsersViewModel_Factory;
import com.vallelix.viewmodel.tasks.CreateTaskInteractor;
import com.vallelix.viewmodel.tasks.CreateTaskInteractor_Factory;
import com.vallelix.viewmodel.tasks.CreateTaskViewModel;
import com.vallelix.viewmodel.tasks.CreateTaskViewModel_Factory;
import com.vallelix.viewmodel.tasks.TaskDetailInteractor;
import com.vallelix.viewmodel.tasks.TaskDetailInteractor_Factory;
import com.vallelix.viewmodel.tasks.TaskDetailViewModel;
import com.vallelix.viewmodel.tasks.TaskDetailViewModel_Factory;
import com.vallelix.viewmodel.tasks.TasksInteractor;
import com.vallelix.viewmodel.tasks.TasksInteractor_Factory;
import com.vallelix.viewmodel.tasks.TasksViewModel;
import com.vallelix.viewmodel.tasks.TasksViewModel_Factory;
import com.vallelix.viewmodel.timeline.TimelineInteractor;
import com.vallelix.viewmodel.timeline.TimelineInteractor_Factory;
import com.vallelix.viewmodel.timeline.TimelineViewModel;
import com.vallelix.viewmodel.timeline.TimelineViewModel_Factory;
import com.vallelix.viewmodel.tos.TermsOfUseViewModel;
import com.vallelix.viewmodel.tos.TermsOfUseViewModel_Factory;
import com.vallelix.viewmodel.update.UpdateDetailViewModel;
import com.vallelix.viewmodel.update.UpdateDetailViewModel_Factory;
import com.vallelix.viewmodel.update.UpdateInteractor;
import com.vallelix.viewmodel.update.UpdateInteractor_Factory;
import com.vallelix.viewmodel.user.ProfileSettingsViewModel;
import com.vallelix.viewmodel.user.ProfileSettingsViewModel_Factory;
import com.vallelix.viewmodel.user.UserListViewModel;
import com.vallelix.viewmodel.user.UserListViewModel_Factory;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import javax.inject.Provider;

/**
 * Generated component class. Holds the provider fields for the injectable
 * dependencies (use cases, repositories, view models, interactors, and
 * subcomponent factories) of the app graph.
 *
 * Implements AppComponent by holding one javax.inject.Provider per binding it wires. None of the
 * fields is final, so each must be assigned before anything reads it; a get() on a field still at
 * its default null ends in a NullPointerException rather than a missing-binding error. When adding
 * a binding, declare its field here and assign it before any other provider that captures it.
 *
 * Implements AppComponent by holding one javax.inject.Provider per binding rather than the objects
 * themselves. Nothing is built when a field is read; each object is only obtained when its
 * provider's get() is called. Whether get() returns a shared or a fresh instance depends on that
 * provider, so callers should not assume either.
 *
 * Root component: it builds each dependency from the modules it is given, and it keeps only the
 * modules that the private factory methods below still read after construction.
 *
 * The suppressed warnings cover the raw Provider casts and unchecked generic conversions used when
 * the class-to-factory map is assembled; removing them only brings back compiler warnings and does
 * not change behaviour.
 *
 * Each private method below makes a new object on every call. Anything meant to be shared must
 * come through one of the Provider fields, whose get() decides whether an instance is reused.
 *
 * Root Dagger component for the application. Each binding is held as a Provider, so objects are
 * built lazily on first get(). Bindings wrapped in DoubleCheck act as component-wide singletons,
 * while bare factories build a new instance on every get().
 *
 * Root dependency graph for the application. Each field holds a Provider rather than an instance,
 * so nothing is built until get() is called; the wrapper chosen at assignment time decides whether
 * a binding is shared. DoubleCheck.provider caches the first instance with thread-safe
 * double-checked locking, so every caller gets the same object. SingleCheck.provider also caches
 * one instance but does not lock, so two threads racing on the first get() may each build one. A
 * bare factory returns a new instance on every call.
 *
 * Builds and holds the app-wide object graph. Each field holds a Provider, and consumers call
 * get() on it to obtain an instance. How a Provider is wrapped decides how long its instances
 * live. A DoubleCheck wrapper creates one instance per component under a lock. A SingleCheck
 * wrapper also keeps one instance, but without a lock, so two threads asking at the same moment
 * may each build one. A bare factory builds a new instance on every get().
 *
 * Dagger component that wires the whole object graph by hand-built provider chains; every field is
 * assigned once during initialization and read afterwards, so a provider referenced before its own
 * assignment line would capture null and fail only when first resolved.
 *
 * Object graph for the whole app. It is the only place where the app-wide dependencies are wired
 * together. Members read through a Provider get whatever instance that provider hands out, so
 * sharing depends on each binding's scope. Values built inline with "new" or through a module
 * factory call are fresh on every request.
 *
 * Holds one subcomponent and factory pair per contributed fragment. Every fragment-scoped graph
 * reads its dependencies from the shared providers on this outer component, so a single instance
 * of each provided type is reused across fragments whenever the provider is scoped.
 *
 * Dagger component that injects fields into fragments. For each fragment type there is a Factory,
 * which checks its argument and creates a subcomponent, and an Impl, whose inject method passes
 * dependencies to that fragment's MembersInjector. Only the classes shown here bind to this
 * component's providers.
 *
 * Hand-wired dependency graph for the app. Each fragment type gets a Factory that builds a
 * per-fragment Subcomponent, and that Subcomponent's inject method fills the fragment's fields.
 * Shared objects come from the Provider fields below. Per-use helpers such as use cases,
 * presenters and mappers are built fresh on every call, so two fragments never share them.
 *
 * Each field is a shared Provider read by every nested subcomponent through the outer instance;
 * each call to get() is what supplies the object, so whether two screens receive the same object
 * depends on how the provider was built, not on these fields.
 *
 * This class implements AppComponent. It holds app-wide providers as fields, and per-activity
 * subcomponent classes reach them through the enclosing instance. Each subcomponent's inject call
 * resolves its dependencies at the moment of injection rather than when the subcomponent is
 * created.
 *
 * Root object graph that builds one subcomponent per activity type and injects that activity's
 * fields. Each nested subcomponent reads the outer Provider fields when it runs, so those fields
 * must be set before any factory below is used; otherwise the first get() call throws
 * NullPointerException.
 *
 * Root injection graph. Each activity listed here gets a nested factory that builds a per-activity
 * subcomponent; the subcomponent's inject method fills the activity's fields from the providers
 * held by this outer instance, so all activities share whatever those providers cache.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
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

  /**
   * The Provider fields are read from inner-class methods at injection time, so they must be set
   * before any subcomponent injects. Each get() call yields whatever the provider's binding gives,
   * which may or may not be a shared instance.
   */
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

  // Each field supplies the factory for one per-class subcomponent; a class becomes injectable
  // only when its provider is also added to the map built below.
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
  private Provider<TimelineService> provideTimelineServiceProvider;

  private Provider<ActivityControlService> provideActivityControlServiceProvider;

  private Provider<VallelixService> provideVallelixServiceProvider;

  private Provider<PresenceDndRepository> presenceDndRepositoryProvider;

  private Provider<PresenceService> presenceServiceProvider;

  private Provider<TimelineRepository> timelineRepositoryProvider;

  private Provider<TimelineWatcher> timelineWatcherProvider;

  private Provider<ResponseInterceptor> responseInterceptorProvider;

  private Provider<TokenAuthenticator> tokenAuthenticatorProvider;

  private Provider<OkHttpClientFactory> provideOkHttpClientFactoryProvider;

  private Provider<AnnouncementsService> provideAnnouncementServiceProvider;

  private Provider<AppsService> provideAppsServiceProvider;

  private Provider<SearchGroupsUseCase> searchGroupsUseCaseProvider;

  /**
   * This type is written in full because a different GroupRepository name could otherwise clash.
   * Keep the package when editing, or the field will bind to the wrong type.
   */
  private Provider<com.vallelix.storage.repository.group.GroupRepository> provideGroupRepositoryProvider;

  private Provider<UpdateUserProfileUseCase> updateUserProfileUseCaseProvider;

  private Provider<UpdateUserSettingsUseCase> updateUserSettingsUseCaseProvider;

  private Provider<SendMessageUseCase> sendMessageUseCaseProvider;

  private Provider<UpdateComposeMessageBodyUseCase> updateComposeMessageBodyUseCaseProvider;

  private Provider<TimezoneUseCase> timezoneUseCaseProvider;

  private Provider<UploadRepository> uploadRepositoryProvider;

  /**
   * The message repository is also written with its full package. A short name here would depend
   * on which MessageRepository is imported.
   */
  private Provider<com.vallelix.storage.repository.message.MessageRepository> provideMessageRepositoryProvider;

  /**
   * This is the imported com.vallelix.storage.repository.user.UserRepository. It is a different
   * type from the one held by userRepositoryProvider below.
   */
  private Provider<UserRepository> provideUserRepositoryProvider;

  /**
   * This is com.vallelix.storage.repository.UserRepository, which shares its simple name with the
   * imported user-package type. It must stay fully qualified, since importing both under the same
   * simple name would not compile.
   */
  private Provider<com.vallelix.storage.repository.UserRepository> userRepositoryProvider;

  private Provider<StartUploadUseCase> startUploadUseCaseProvider;

  private Provider<SaveNewPlatformAnnouncementUseCase> saveNewPlatformAnnouncementUseCaseProvider;

  private Provider<SetDefaultEventReminderUseCase> setDefaultEventReminderUseCaseProvider;

  private Provider<SetEventRemindersUseCase> setEventRemindersUseCaseProvider;

  private Provider<ReportInappropriateContentUseCase> reportInappropriateContentUseCaseProvider;

  private Provider<UpdateTaskStatusUseCase> updateTaskStatusUseCaseProvider;

  private Provider<FeaturedService> provideFeaturedServiceProvider;

  private Provider<PostableTypesService> providePostableTypesServiceProvider;

  private Provider<ChatService> provideChatServiceProvider;

  private Provider<TaskService> provideTaskServiceProvider;

  private Provider<TaskRepository> taskRepositoryProvider;

  private Provider<Environment> provideEnvironmentProvider;

  /**
   * The field name drops the usual "Provider" suffix but still holds a Provider<ResourceProvider>.
   * Call get() before using it as a ResourceProvider.
   */
  private Provider<ResourceProvider> resourceProvider;

  private Provider<TasksViewModel> tasksViewModelProvider;

    /**
     * The provider fields are not final, so they are assigned after construction; every inject
     * method reads them, so they must be set before any activity is injected.
     */
  private Provider<IDBHandler> provideIDbHandlerProvider;

  private Provider<TaskDetailViewModel> taskDetailViewModelProvider;

  private Provider<SubscribeToMessageUseCaseRx> subscribeToMessageUseCaseRxProvider;

  private Provider<UpdateChatTitleUseCase> updateChatTitleUseCaseProvider;

  private Provider<FileService> provideFileServiceProvider;

  private Provider<UploadChatAvatarUseCase> uploadChatAvatarUseCaseProvider;

  private Provider<FilesService> provideFilesServiceProvider;

  private Provider<PollRepository> pollRepositoryProvider;

  private Provider<SearchService> provideSearchServiceProvider;

  private Provider<EnvironmentRepository> provideEnvironmentRepositoryProvider;

  private Provider<PollService> providePollServiceProvider;

  private Provider<ToggledGetComposeOptionsUseCase> toggledGetComposeOptionsUseCaseProvider;

  private Provider<ReinstateEventUseCaseRx> reinstateEventUseCaseRxProvider;

  private Provider<EmitterSocket> provideEmitterSocketProvider;

  private Provider<UserService> provideUserServiceProvider;

  private Provider<TranslateMessageUseCase> translateMessageUseCaseProvider;

  private Provider<TranslationService> provideTranslationServiceProvider;

  private Provider<UnpinMessageUseCase> unpinMessageUseCaseProvider;

  private Provider<TrackingRepository> trackingRepositoryProvider;

  private Provider<SelectUsersInteractor> selectUsersInteractorProvider;

  private Provider<SelectUsersViewModel> selectUsersViewModelProvider;

  private Provider<DeviceRepository> provideDeviceRepositoryProvider;

  private Provider<PrivacySettingsInteractor> privacySettingsInteractorProvider;

  private Provider<PrivacySettingsViewModel> privacySettingsViewModelProvider;

  private Provider<TimelineInteractor> timelineInteractorProvider;

  private Provider<TimelineViewModel> timelineViewModelProvider;

  private Provider<TasksInteractor> tasksInteractorProvider;

  /**
   * These providers are read on every injection through get(). Whether repeated reads return one
   * shared object or new ones depends on each provider's binding.
   */
  private Provider<FileUtils> provideFileUtilsProvider;

  private Provider<NetworkUtils> provideNetworkUtilsProvider;

  private Provider<NetworkRepository> provideNetworkRepositoryProvider;

  private Provider<SearchSuggestionsUiMapper> searchSuggestionsUiMapperProvider;

  private Provider<TaskDetailInteractor> taskDetailInteractorProvider;

  private Provider<KeyStoreUtil> provideKeyStoreUtilProvider;

  private Provider<SearchSuggestionsRepository> searchSuggestionsRepositoryProvider;

  private Provider<Moshi> provideMoshiProvider;

  private Provider<TermsOfUseViewModel> termsOfUseViewModelProvider;

  private Provider<UpdateInteractor> updateInteractorProvider;

  private Provider<UpdateDetailViewModel> updateDetailViewModelProvider;

  /**
   * Despite its provideMixpanelAPI name, this field yields a MixpanelContext.
   */
  private Provider<MixpanelContext> provideMixpanelAPIProvider;

  /**
   * This supplies the whole Set of Analytics bindings as one value. Code that reads it gets every
   * registered Analytics together rather than choosing one.
   */
  private Provider<Set<Analytics>> setOfAnalyticsProvider;

  private Provider<UnVotePollUseCaseRx> unVotePollUseCaseRxProvider;

  private Provider<RecipientsRepository> recipientsRepositoryProvider;

  private Provider<RecipientsHelper> provideRecipientsHelperProvider;

  private Provider<UserListViewModel> userListViewModelProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * Like resourceProvider, the name lacks the "Provider" suffix, but it wraps a StringProvider.
   *
   * The same name split applies here: this field is a Provider, while stringProvider() builds a
   * new StringProvider on every call.
   */
  private Provider<StringProvider> stringProvider;

  private Provider<ProfileSettingsViewModel> profileSettingsViewModelProvider;

  private Provider<SettingsRepository> settingsRepositoryProvider;

  private Provider<SettingsService> provideSettingsServiceProvider;

  /**
   * The view-model factory sits alongside the individual view-model providers above, such as
   * tasks, task detail, timeline and select users.
   */
  private Provider<VallelixViewModelFactory> vallelixViewModelFactoryProvider;

  /**
   * The OkHttpClient, the Retrofit instance and the OkHttpClientFactory each come from separate
   * providers. Changing one does not change the others unless their bindings share a source.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<FileRepository> provideFileRepositoryProvider;

  private Provider<GroupService> provideGroupServiceProvider;

  private Provider<AuthService> provideAuthServiceProvider;

  /**
   * Read through get() at every injection site; whether callers share one instance depends on how
   * this provider is bound, not on the call sites.
   */
  private Provider<SharedStorageUtils> provideSharedStorageUtilsProvider;

  private Provider<ReactInstanceManager> provideReactInstanceManagerProvider;

  private Provider<MessageService> provideMessageServiceProvider;

  private Provider<MenuService> provideMenuServiceProvider;

  /**
   * Despite the "Rx" in its name, this field's declared type is a plain Retrofit.
   */
  private Provider<Retrofit> provideRetrofitRxProvider;

  private Provider<PhoneNumberUtil> providePhoneNumberUtilProvider;

  /**
   * This Pattern is exposed under an email-matcher name. Consumers get the compiled Pattern, not a
   * matcher bound to any input.
   */
  private Provider<Pattern> providesEmailMatcherProvider;

  private Provider<TimelineUiMessageMappers> timelineUiMessageMappersProvider;

  private Provider<ContentResolver> provideContentResolverProvider;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  /**
   * This supplies a Locale separate from the application Context. Code that needs the system
   * locale can take it from here rather than reading it from resources.
   */
  private Provider<Locale> provideSystemLocaleProvider;

  private Provider<TrackingService> provideTrackingServiceProvider;

  private Provider<UploadNewsCoverUseCase> uploadNewsCoverUseCaseProvider;

  /**
   * From here on, each field holds a Factory for an Android subcomponent, one per activity or
   * fragment. A screen can only receive members injection if its factory has a field here. Adding
   * a screen means adding its matching module class and a provider of the same shape.
   */
  private Provider<ActivityModule_ContributePrivacySettingsActivity.PrivacySettingsActivitySubcomponent.Factory> privacySettingsActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributePrivacyStatementActivityInjector.PrivacyStatementActivitySubcomponent.Factory> privacyStatementActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeProfileWithTabsActivityInjector.ProfileWithTabsActivitySubcomponent.Factory> profileWithTabsActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeReactNativeBaseActivity.ReactNativeBaseActivitySubcomponent.Factory> reactNativeBaseActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeSamlLoginActivityInjector.SamlLoginActivitySubcomponent.Factory> samlLoginActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeSamlWebViewActivityInjector.SamlWebViewActivitySubcomponent.Factory> samlWebViewActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeSearchActivityInjector.SearchActivitySubcomponent.Factory> searchActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeSelectNetworkActivityInjector.SelectNetworkActivitySubcomponent.Factory> selectNetworkActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeSelectRecipientActivity.SelectRecipientActivitySubcomponent.Factory> selectRecipientActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeSelectRoleActivity.SelectRoleActivitySubcomponent.Factory> selectRoleActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeSelectUsersActivity.SelectUsersActivitySubcomponent.Factory> selectUsersActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeSetPasswordActivityInjector.SetPasswordActivitySubcomponent.Factory> setPasswordActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeTermsOfUseAcceptanceActivityInjector.TermsOfUseAcceptanceActivitySubcomponent.Factory> termsOfUseAcceptanceActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeUpdateDetailActivity.UpdateDetailActivitySubcomponent.Factory> updateDetailActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeUserActivityInjector.UserActivitySubcomponent.Factory> userActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeUserListActivityInjector.UserListActivitySubcomponent.Factory> userListActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeUserSettingsActivityInjector.ProfileSettingsActivitySubcomponent.Factory> profileSettingsActivitySubcomponentFactoryProvider;

  /**
   * The fragment subcomponent factories follow the same one-per-screen rule as the activity ones
   * above. The dialog fragments, such as the privacy statement and terms-of-use dialogs, each have
   * their own entry too.
   */
  private Provider<FragmentModule_ContributePrivacyStatementDialogFragmentInjector.PrivacyStatementDialogFragmentSubcomponent.Factory> privacyStatementDialogFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeProfileContactInfoFragmentInjector.ProfileContactInfoFragmentSubcomponent.Factory> profileContactInfoFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeProfileInfoFragmentInjector.ProfileInfoFragmentSubcomponent.Factory> profileInfoFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeReactNativeFragmentInjector.ReactNativeFragmentSubcomponent.Factory> reactNativeFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeSettingsAboutFragmentInjector.SettingsAboutFragmentSubcomponent.Factory> settingsAboutFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeSettingsFragmentInjector.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeSettingsLegalFragment.SettingsLegalFragmentSubcomponent.Factory> settingsLegalFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeTabbedGroupListFragmentInjector.TabbedGroupListFragmentSubcomponent.Factory> tabbedGroupListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeTabbedUserListFragmentInjector.TabbedUserListFragmentSubcomponent.Factory> tabbedUserListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeTaskDetailFragment.TaskDetailFragmentSubcomponent.Factory> taskDetailFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeTasksFragment.TasksFragmentSubcomponent.Factory> tasksFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeTasksListFragment.TasksListFragmentSubcomponent.Factory> tasksListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeTimelineFragmentNewInjector.TimelineFragmentSubcomponent.Factory> timelineFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeTosDialogFragmentInjector.TosDialogFragmentSubcomponent.Factory> tosDialogFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeUserListFragmentInjector.UserListFragmentSubcomponent.Factory> userListFragmentSubcomponentFactoryProvider;
    /**
     * These modules are held so their provide methods can be called directly on every request.
     * They are not called once and cached, so a module that builds a new object per call yields a
     * new object for each caller.
     */
  private final RepositoryModule repositoryModule;

  /**
   * Passed to AppModule_ProvideApplicationContextFactory each time a NewsListMapper is built, so
   * the application context is looked up per mapper and never cached here.
   *
   * Used only to obtain the application Context; every helper that needs a Context goes through
   * this module instead of taking the injected screen.
   *
   * Application-scope module, read directly by
   * MainActivitySubcomponentImpl.trackingConsentMapper() rather than through a Provider.
   */
  private final AppModule appModule;

  private final PushModule pushModule;

  /**
   * Final and passed to NumberFormatterModule_ProvidesNumberFormatFactory each time a
   * UserListContainerPresenter is built. The number format is made per call here rather than held
   * in a provider.
   *
   * This module is held directly rather than behind a Provider, and it is handed to
   * NumberFormatterModule_ProvidesNumberFormatFactory each time a number format is needed.
   */
  private final NumberFormatterModule numberFormatterModule;

  /**
   * Used only by EventsListPresenter construction via ClockModule_ProvidesClockFactory, so every
   * events presenter gets its clock from this one module instance.
   */
  private final ClockModule clockModule;

  private Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  private Provider<VotePollUseCaseRx> votePollUseCaseRxProvider;

  private Provider<ActivityModule_ContributeVideoActivityInjector.VideoActivitySubcomponent.Factory>
      videoActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeWebAppActivityInjector.WebAppActivitySubcomponent.Factory>
      webAppActivitySubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeWebViewFragment.WebViewFragmentSubcomponent.Factory>
      webViewFragmentSubcomponentFactoryProvider;

  private DaggerAppComponent(
      AppModule appModuleParam,
      ClockModule clockModuleParam,
      NetworkModule networkModuleParam,
      NumberFormatterModule numberFormatterModuleParam,
      ReactNativeModule reactNativeModuleParam,
      RepositoryModule repositoryModuleParam,
      PushModule pushModuleParam) {
    // Only these five modules are stored; network and React Native modules are consumed entirely
    // inside the initialize steps and are not needed afterwards.
    this.repositoryModule = repositoryModuleParam;
    this.appModule = appModuleParam;
    this.pushModule = pushModuleParam;
    this.numberFormatterModule = numberFormatterModuleParam;
    this.clockModule = clockModuleParam;
    // The initialize steps run in a fixed order. A later step may read provider fields set by an
    // earlier one, so reordering them can leave a field null when it is first dereferenced.
    initialize(appModuleParam, clockModuleParam, networkModuleParam, numberFormatterModuleParam,
        reactNativeModuleParam, repositoryModuleParam, pushModuleParam);
    initialize2(appModuleParam, clockModuleParam, networkModuleParam,
        numberFormatterModuleParam, reactNativeModuleParam, repositoryModuleParam, pushModuleParam);
    initialize3(appModuleParam, clockModuleParam, networkModuleParam,
        numberFormatterModuleParam, reactNativeModuleParam, repositoryModuleParam,
        pushModuleParam);
    initialize4(appModuleParam, clockModuleParam, networkModuleParam,
        numberFormatterModuleParam, reactNativeModuleParam, repositoryModuleParam,
        pushModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new repository on every call rather than caching it; sharing holds only as far as the
   * service and database handler providers return shared instances.
   */
  private UserRepository userRepository() {
    return RepositoryModule_ProvideUserRepositoryFactory.provideUserRepository(
        repositoryModule,
        provideVallelixServiceProvider.get(),
        provideIDbHandlerProvider.get());
  }

  private GetUserUseCase getUserUseCase() {
    // Two distinct user repositories are passed: the one built here and the one from
    // userRepositoryProvider, which is a different type in another package.
    return new GetUserUseCase(userRepository(), userRepositoryProvider.get(), new DateTimeProvider());
  }

  private GetActiveUserUseCaseRx getActiveUserUseCaseRx() {
    return new GetActiveUserUseCaseRx(getUserUseCase());
  }

  /**
   * Every call yields a new use case and a new GetActiveUserUseCaseRx chain; the scheduler and
   * UAirship are obtained from static factory methods on each call.
   */
  private SubmitStatusUseCase submitStatusUseCase() {
    return new SubmitStatusUseCase(
        RxModule_ProvideIoSchedulerFactory.provideIoScheduler(),
        provideEmitterSocketProvider.get(),
        provideSharedStorageUtilsProvider.get(),
        getActiveUserUseCaseRx(),
        AppModule_ProvideUAirshipFactory.provideUAirship(appModule));
  }

  private AuthRepository authRepository() {
    return RepositoryModule_ProvideAuthRepositoryFactory.provideAuthRepository(
        repositoryModule,
        provideAuthServiceProvider.get(),
        provideSharedStorageUtilsProvider.get(),
        provideEnvironmentProvider.get());
  }

  private FirebaseAnalyticsImpl firebaseAnalyticsImpl() {
    return new FirebaseAnalyticsImpl(
        provideEnvironmentProvider.get(),
        provideFirebaseAnalyticsProvider.get());
  }

  /**
   * Holds exactly two analytics back ends. ImmutableSet drops an element equal to an earlier one,
   * so if the two implementations ever compared equal the set would hold one entry.
   */
  private Set<Analytics> setOfAnalytics() {
    // Firebase analytics is rebuilt per call while the Mixpanel instance comes from its provider,
    // so only the latter can be shared across wrappers.
    return ImmutableSet.<Analytics>of(firebaseAnalyticsImpl(), mixpanelAnalyticsImplProvider.get());
  }

  private AnalyticsWrapper analyticsWrapper() {
    return new AnalyticsWrapper(setOfAnalytics());
  }

  /**
   * Logging out touches auth storage, the socket, shared storage, the database, React Native,
   * notifications, analytics and recipients; each is fetched at the moment this is called, not at
   * component construction.
   */
  private LogOutUseCase logOutUseCase() {
    return new LogOutUseCase(
        authRepository(),
        provideEmitterSocketProvider.get(),
        provideSharedStorageUtilsProvider.get(),
        provideIDbHandlerProvider.get(),
        provideReactInstanceManagerProvider.get(),
        notificationBusProvider.get(),
        analyticsWrapper(),
        provideRecipientsHelperProvider.get());
  }

  /**
   * Shared preferences are fetched from appModule on each call instead of being held in a provider
   * field.
   */
  private DeviceRepository deviceRepository() {
    return RepositoryModule_ProvideDeviceRepositoryFactory.provideDeviceRepository(
        repositoryModule,
        provideVallelixServiceProvider.get(),
        AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(appModule),
        deviceRepositoryRxProvider.get());
  }

  private UpdateDeviceUseCase updateDeviceUseCase() {
    // The mapper is created fresh for each use case via its generated factory.
    return new UpdateDeviceUseCase(
        deviceRepository(),
        DeviceToNotificationSettingMapper_Factory.newInstance(),
        provideEnvironmentProvider.get());
  }

  // Maps each injectable activity, fragment and receiver class to its subcomponent factory.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(86).put(WebAppActivity.class, (Provider) webAppActivitySubcomponentFactoryProvider).put(ReactNativeBaseActivity.class, (Provider) reactNativeBaseActivitySubcomponentFactoryProvider).put(SelectRoleActivity.class, (Provider) selectRoleActivitySubcomponentFactoryProvider).put(ComposeMessageActivity.class, (Provider) composeMessageActivitySubcomponentFactoryProvider).put(ComposePollActivity.class, (Provider) composePollActivitySubcomponentFactoryProvider).put(ComposeNewsActivity.class, (Provider) composeNewsActivitySubcomponentFactoryProvider).put(ConversationActivity.class, (Provider) conversationActivitySubcomponentFactoryProvider).put(ForgotPasswordActivity.class, (Provider) forgotPasswordActivitySubcomponentFactoryProvider).put(GroupActivity.class, (Provider) groupActivitySubcomponentFactoryProvider).put(LauncherActivity.class, (Provider) launcherActivitySubcomponentFactoryProvider).put(LegalNoticeActivity.class, (Provider) legalNoticeActivitySubcomponentFactoryProvider).put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(NotificationSettingsActivity.class, (Provider) notificationSettingsActivitySubcomponentFactoryProvider).put(OrganizationActivity.class, (Provider) organizationActivitySubcomponentFactoryProvider).put(PrivacyStatementActivity.class, (Provider) privacyStatementActivitySubcomponentFactoryProvider).put(ProfileWithTabsActivity.class, (Provider) profileWithTabsActivitySubcomponentFactoryProvider).put(SamlLoginActivity.class, (Provider) samlLoginActivitySubcomponentFactoryProvider).put(SamlWebViewActivity.class, (Provider) samlWebViewActivitySubcomponentFactoryProvider).put(SelectNetworkActivity.class, (Provider) selectNetworkActivitySubcomponentFactoryProvider).put(TermsOfUseAcceptanceActivity.class, (Provider) termsOfUseAcceptanceActivitySubcomponentFactoryProvider).put(UserActivity.class, (Provider) userActivitySubcomponentFactoryProvider).put(InboxActivity.class, (Provider) inboxActivitySubcomponentFactoryProvider).put(UserListActivity.class, (Provider) userListActivitySubcomponentFactoryProvider).put(ProfileSettingsActivity.class, (Provider) profileSettingsActivitySubcomponentFactoryProvider).put(VideoActivity.class, (Provider) videoActivitySubcomponentFactoryProvider).put(PhoneIddSelectionActivity.class, (Provider) phoneIddSelectionActivitySubcomponentFactoryProvider).put(LanguageSelectionActivity.class, (Provider) languageSelectionActivitySubcomponentFactoryProvider).put(SetPasswordActivity.class, (Provider) setPasswordActivitySubcomponentFactoryProvider).put(SearchActivity.class, (Provider) searchActivitySubcomponentFactoryProvider).put(ExternalWebAppActivity.class, (Provider) externalWebAppActivitySubcomponentFactoryProvider).put(PrivacySettingsActivity.class, (Provider) privacySettingsActivitySubcomponentFactoryProvider).put(PollDetailActivity.class, (Provider) pollDetailActivitySubcomponentFactoryProvider).put(ChatSettingsActivity.class, (Provider) chatSettingsActivitySubcomponentFactoryProvider).put(SelectUsersActivity.class, (Provider) selectUsersActivitySubcomponentFactoryProvider).put(SelectRecipientActivity.class, (Provider) selectRecipientActivitySubcomponentFactoryProvider).put(UpdateDetailActivity.class, (Provider) updateDetailActivitySubcomponentFactoryProvider).put(NewsDetailActivity.class, (Provider) newsDetailActivitySubcomponentFactoryProvider).put(EventDetailActivity.class, (Provider) eventDetailActivitySubcomponentFactoryProvider).put(EditHistoryActivity.class, (Provider) editHistoryActivitySubcomponentFactoryProvider).put(FeatureAnnouncementsActivity.class, (Provider) featureAnnouncementsActivitySubcomponentFactoryProvider).put(LockoutActivity.class, (Provider) lockoutActivitySubcomponentFactoryProvider).put(MoreMenuNavigationActivity.class, (Provider) moreMenuNavigationActivitySubcomponentFactoryProvider).put(GlobalSearchActivity.class, (Provider) globalSearchActivitySubcomponentFactoryProvider).put(GlobalSearchDetailActivity.class, (Provider) globalSearchDetailActivitySubcomponentFactoryProvider).put(AlertsFragment.class, (Provider) alertsFragmentSubcomponentFactoryProvider).put(EventListFragment.class, (Provider) eventListFragmentSubcomponentFactoryProvider).put(GroupsListFragment.class, (Provider) groupsListFragmentSubcomponentFactoryProvider).put(MessageRecipientsListFragment.class, (Provider) messageRecipientsListFragmentSubcomponentFactoryProvider).put(NewsListFragment.class, (Provider) newsListFragmentSubcomponentFactoryProvider).put(PrivacyStatementDialogFragment.class, (Provider) privacyStatementDialogFragmentSubcomponentFactoryProvider).put(ProfileContactInfoFragment.class, (Provider) profileContactInfoFragmentSubcomponentFactoryProvider).put(ProfileInfoFragment.class, (Provider) profileInfoFragmentSubcomponentFactoryProvider).put(ReactNativeFragment.class, (Provider) reactNativeFragmentSubcomponentFactoryProvider).put(SettingsLegalFragment.class, (Provider) settingsLegalFragmentSubcomponentFactoryProvider).put(TabbedGroupListFragment.class, (Provider) tabbedGroupListFragmentSubcomponentFactoryProvider).put(TabbedUserListFragment.class, (Provider) tabbedUserListFragmentSubcomponentFactoryProvider).put(TimelineFragment.class, (Provider) timelineFragmentSubcomponentFactoryProvider).put(UserListFragment.class, (Provider) userListFragmentSubcomponentFactoryProvider).put(FeaturedFragment.class, (Provider) featuredFragmentSubcomponentFactoryProvider).put(DndSettingsFragment.class, (Provider) dndSettingsFragmentSubcomponentFactoryProvider).put(TosDialogFragment.class, (Provider) tosDialogFragmentSubcomponentFactoryProvider).put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider).put(SettingsAboutFragment.class, (Provider) settingsAboutFragmentSubcomponentFactoryProvider).put(FilesListFragment.class, (Provider) filesListFragmentSubcomponentFactoryProvider).put(CommentsListFragment.class, (Provider) commentsListFragmentSubcomponentFactoryProvider).put(MessageOptionsFragment.class, (Provider) messageOptionsFragmentSubcomponentFactoryProvider).put(ComposeCommentFragment.class, (Provider) composeCommentFragmentSubcomponentFactoryProvider).put(DebugFragment.class, (Provider) debugFragmentSubcomponentFactoryProvider).put(GroupOptionsFragment.class, (Provider) groupOptionsFragmentSubcomponentFactoryProvider).put(GroupNotificationSettingsFragment.class, (Provider) groupNotificationSettingsFragmentSubcomponentFactoryProvider).put(NotificationSettingsFragment.class, (Provider) notificationSettingsFragmentSubcomponentFactoryProvider).put(EventReminderSettingsDialogFragment.class, (Provider) eventReminderSettingsDialogFragmentSubcomponentFactoryProvider).put(DefaultEventReminderSettingsFragment.class, (Provider) defaultEventReminderSettingsFragmentSubcomponentFactoryProvider).put(NewFeaturesFragment.class, (Provider) newFeaturesFragmentSubcomponentFactoryProvider).put(MoreMenuFragment.class, (Provider) moreMenuFragmentSubcomponentFactoryProvider).put(GlobalSearchResultsFragment.class, (Provider) globalSearchResultsFragmentSubcomponentFactoryProvider).put(GlobalSearchDrilldownFragment.class, (Provider) globalSearchDrilldownFragmentSubcomponentFactoryProvider).put(NetworkFilesListFragment.class, (Provider) networkFilesListFragmentSubcomponentFactoryProvider).put(ExternalAppRouterFragment.class, (Provider) externalAppRouterFragmentSubcomponentFactoryProvider).put(WebViewFragment.class, (Provider) webViewFragmentSubcomponentFactoryProvider).put(TasksFragment.class, (Provider) tasksFragmentSubcomponentFactoryProvider).put(TasksListFragment.class, (Provider) tasksListFragmentSubcomponentFactoryProvider).put(TaskDetailFragment.class, (Provider) taskDetailFragmentSubcomponentFactoryProvider).put(CreateTaskFragment.class, (Provider) createTaskFragmentSubcomponentFactoryProvider).put(LocaleChangeReceiver.class, (Provider) localeChangeReceiverSubcomponentFactoryProvider).build();
  }

  // Builds the injector that members-injects any registered activity, fragment or receiver. An
  // object whose class has no entry in the first map cannot be injected through it.
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject(
      ) {
    // The second argument is the map keyed by class name strings; it is passed empty, so lookups
    // rely only on the class-keyed map above. A new map is created on every call.
    return DispatchingAndroidInjector_Factory.<Object>newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of());
  }

  /**
   * The socket comes from its Provider, so whether callbacks share one socket depends on that
   * Provider. The main-thread handler is asked from AppModule on each call.
   */
  private com.vallelix.NetworkAppearedCallback networkAppearedCallback() {
    return new com.vallelix.NetworkAppearedCallback(
        provideEmitterSocketProvider.get(),
        AppModule_ProvideMainThreadHandlerFactory.provideMainThreadHandler(appModule));
  }

  private GetActivityControlUseCase getActivityControlUseCase() {
    return new GetActivityControlUseCase(
        provideActivityControlServiceProvider.get(), lockoutRepositoryProvider.get());
  }

  /**
   * The module method gets the current VallelixService from its Provider on every call. A
   * repository built here is not cached by this component.
   */
  private AppRepository appRepository() {
    return RepositoryModule_ProvideAppRepositoryFactory.provideAppRepository(
        repositoryModule, provideVallelixServiceProvider.get());
  }

  private com.vallelix.usecase.StringProvider stringProvider() {
    return new com.vallelix.usecase.StringProvider(
        AppModule_ProvideApplicationContextFactory.provideApplicationContext(appModule));
  }

  private DateUtil dateUtil() {
    return new DateUtil(
        AppModule_ProvideApplicationContextFactory.provideApplicationContext(appModule));
  }

  private ConfigureGroupNotificationsUseCase configureGroupNotificationsUseCase() {
    return new ConfigureGroupNotificationsUseCase(
        provideGroupServiceProvider.get(),
        groupRepositoryProvider.get(),
        provideIDbHandlerProvider.get());
  }

  /**
   * This method shares its name with the field groupOptionsStringProvider. Java keeps fields and
   * methods apart, so a bare call with parentheses always reaches this method, which builds a new
   * provider from the application context each time.
   */
  private GroupOptionsStringProvider groupOptionsStringProvider() {
    return new GroupOptionsStringProvider(
        AppModule_ProvideApplicationContextFactory.provideApplicationContext(appModule));
  }

  /**
   * A new Logger is made for each use case. Only the database handler comes through a Provider.
   */
  private GetGroupTypesUseCase getGroupTypesUseCase() {
    return new GetGroupTypesUseCase(
        provideIDbHandlerProvider.get(), new com.vallelix.util.Logger());
  }

  /**
   * The argument order must match RepositoryModule's provideNetworkRepository: service, database
   * handler, shared preferences, then the feature announcement and feature toggle repositories.
   */
  private NetworkRepository networkRepository() {
    return RepositoryModule_ProvideNetworkRepositoryFactory.provideNetworkRepository(
        repositoryModule,
        provideVallelixServiceProvider.get(),
        provideIDbHandlerProvider.get(),
        AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(appModule),
        featureAnnouncementRepositoryProvider.get(),
        featureToggleRepositoryProvider.get());
  }

  /**
   * Every call passes a new embed provider and a new Logger to the module method.
   */
  private com.vallelix.storage.repository.message.MessageRepository messageRepository() {
    return RepositoryModule_ProvideMessageRepositoryFactory.provideMessageRepository(
        repositoryModule,
        provideVallelixServiceProvider.get(),
        provideIDbHandlerProvider.get(),
        new com.vallelix.storage.repository.message.MessageDetailEmbedProvider(),
        new com.vallelix.util.Logger());
  }

  /**
   * The IO scheduler comes from a static RxModule factory, so no RxModule instance is stored in
   * this component.
   */
  private AcceptConsentForTrackingUseCase acceptConsentForTrackingUseCase() {
    return new AcceptConsentForTrackingUseCase(
        provideTrackingServiceProvider.get(),
        trackingRepositoryProvider.get(),
        provideIDbHandlerProvider.get(),
        RxModule_ProvideIoSchedulerFactory.provideIoScheduler());
  }

  /**
   * Each use case gets a network repository built just for it through networkRepository().
   */
  private GetTermsAndConditionsUseCase getTermsAndConditionsUseCase() {
    return new GetTermsAndConditionsUseCase(networkRepository());
  }

  private FileRepository fileRepository() {
    return RepositoryModule_ProvideFileRepositoryFactory.provideFileRepository(
        repositoryModule,
        provideVallelixServiceProvider.get(),
        AppModule_ProvideContentResolverFactory.provideContentResolver(appModule));
  }

  private GetNetworkUseCase getNetworkUseCase() {
    return new GetNetworkUseCase(provideIDbHandlerProvider.get());
  }

  /**
   * Every call passes a new AlertListEmbedProvider.
   */
  private AlertRepository alertRepository() {
    return RepositoryModule_ProvideAlertRepositoryFactory.provideAlertRepository(
        repositoryModule,
        provideVallelixServiceProvider.get(),
        new com.vallelix.storage.repository.alert.AlertListEmbedProvider());
  }

  private EventsRepository eventsRepository() {
    return RepositoryModule_ProvideEventsRepositoryFactory.provideEventsRepository(
        repositoryModule, provideVallelixServiceProvider.get(), provideIDbHandlerProvider.get());
  }

  /**
   * The message repository is built on the spot for this use case alone.
   */
  private MarkMessageReadUseCase markMessageReadUseCase() {
    return new MarkMessageReadUseCase(messageRepository());
  }

  private GetNewsDetailUseCase getNewsDetailUseCase() {
    // This call runs messageRepository() twice, once directly and once through
    // markMessageReadUseCase(), so every factory call inside it repeats. It builds two
    // MessageDetailEmbedProvider and two Logger objects, and the use case and its read marker need
    // not share one repository object.
    return new GetNewsDetailUseCase(messageRepository(), markMessageReadUseCase());
  }

  /**
   * The recipients helper is read from its Provider when the use case is built, not when it is
   * used.
   */
  private InitRecipientGroupsUseCase initRecipientGroupsUseCase() {
    return new InitRecipientGroupsUseCase(provideRecipientsHelperProvider.get());
  }

  private TimezoneUseCase timezoneUseCase() {
    return new TimezoneUseCase(userRepository());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final ClockModule clockModuleParam,
      final NetworkModule networkModuleParam, final NumberFormatterModule numberFormatterModuleParam,
      final ReactNativeModule reactNativeModuleParam, final RepositoryModule repositoryModuleParam,
      final PushModule pushModuleParam) {
    // Gson is a singleton built with the six type adapters below. Every consumer that takes
    // provideGsonProvider (feature toggles, auth service, response interceptor, the Vallelix and
    // Retrofit services) therefore shares one configured instance and parses dates, times, URIs
    // and error codes the same way.
    this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(networkModuleParam, ErrorCodeTypeAdapter_Factory.create(), ZonedDateTimeTypeAdapter_Factory.create(), TimeWindowTypeAdapter_Factory.create(), LocalTimeTypeAdapter_Factory.create(), UriTypeAdapter_Factory.create(), InstantTypeAdapter_Factory.create()));
    // The Moshi instance is a separate singleton with its own adapter factories. Adapters
    // registered on Gson do not apply here, so a new custom type must be registered on both where
    // both parsers read it.
    this.provideMoshiProvider = DoubleCheck.provider(NetworkModule_ProvideMoshiFactory.create(networkModuleParam, MoshiAdapterFactories_Factory.create()));
    // The application context is not wrapped in DoubleCheck. Each get() calls into AppModule, and
    // the module controls whether the same context comes back.
    this.provideApplicationContextProvider = AppModule_ProvideApplicationContextFactory.create(appModuleParam);
    // The shared-preferences provider, environment repository and environment are assigned inside
    // one nested expression. Preferences must exist before the environment repository, and the
    // repository before the environment. Almost every network binding below reads
    // provideEnvironmentProvider, so this line must stay ahead of them.
    this.provideEnvironmentProvider = DoubleCheck.provider(NetworkModule_ProvideEnvironmentFactory.create(networkModuleParam, provideEnvironmentRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvideEnvironmentRepositoryFactory.create(networkModuleParam, provideSharedPreferencesProvider = AppModule_ProvideSharedPreferencesFactory.create(appModuleParam)))));
    // Network utils depend on the environment, so this assignment must follow the previous line.
    // If it moved earlier, it would capture a provider field that is still null.
    this.provideNetworkUtilsProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkUtilsFactory.create(networkModuleParam, provideApplicationContextProvider, provideEnvironmentProvider));
    // The local feature toggle store is read from disk through Gson and keyed by environment. It
    // is a singleton, so toggles cached here are shared by the header interceptor, the DB handler
    // and the repositories.
    this.localFeatureToggleRepositoryProvider = DoubleCheck.provider(LocalFeatureToggleRepository_Factory.create(provideApplicationContextProvider, provideGsonProvider, provideEnvironmentProvider, RxModule_ProvideIoSchedulerFactory.create()));
    // FeatureToggleRepository wraps the local store and is itself a singleton. Later bindings
    // (menu, network, navigation parsing, custom menu) all observe this same instance.
    this.featureToggleRepositoryProvider = DoubleCheck.provider(FeatureToggleRepository_Factory.create(localFeatureToggleRepositoryProvider, RxModule_ProvideIoSchedulerFactory.create()));
    // This header interceptor is unscoped. A fresh interceptor is made each time the OkHttp client
    // asks for one, but the client below is a singleton, so in practice it is requested once.
    this.defaultHeaderInterceptorProvider = DefaultHeaderInterceptor_Factory.create(provideNetworkUtilsProvider, localFeatureToggleRepositoryProvider, featureToggleRepositoryProvider);
    // The key store util is unscoped and is only consumed by the singleton shared-storage utils on
    // the next line. It is therefore normally built once through that path.
    this.provideKeyStoreUtilProvider = AppModule_ProvideKeyStoreUtilFactory.create(appModuleParam, provideSharedPreferencesProvider);
    // Shared storage depends on the key store util, so it must follow that line. Auth, token
    // refresh, the notification bus and analytics all share this one singleton instance.
    this.provideSharedStorageUtilsProvider = DoubleCheck.provider(AppModule_ProvideSharedStorageUtilsFactory.create(appModuleParam, provideSharedPreferencesProvider, provideKeyStoreUtilProvider));
    // There is a dependency cycle here. The auth service needs the OkHttp client, and the client's
    // interceptors need the auth service. A DelegateFactory placeholder is therefore created
    // inline and handed to the auth service before the real client provider exists. Calling get()
    // on the auth service before setDelegate further down runs would throw, because the
    // placeholder has no delegate yet.
    this.provideAuthServiceProvider = DoubleCheck.provider(NetworkModule_ProvideAuthServiceFactory.create(networkModuleParam, provideOkHttpClientProvider = new DelegateFactory<>(), provideGsonProvider, provideEnvironmentProvider));
    // The authentication interceptor takes the auth service provider, not an instance. That lets
    // the client be assembled without resolving the cycle eagerly.
    this.authenticationInterceptorProvider = AuthenticationInterceptor_Factory.create(provideSharedStorageUtilsProvider, provideApplicationContextProvider, provideEnvironmentProvider, provideAuthServiceProvider);
    // The locale interceptor is unscoped and depends only on the environment.
    this.localeInterceptorProvider = LocaleInterceptor_Factory.create(provideEnvironmentProvider);
    // The response interceptor parses error bodies with the shared Gson, so the error-code adapter
    // registered above applies to failed responses.
    this.responseInterceptorProvider = ResponseInterceptor_Factory.create(provideGsonProvider, provideEnvironmentProvider);
    // The token authenticator has the same dependencies as the authentication interceptor,
    // including the auth service that loops back to the client. It must be declared before
    // setDelegate uses it on the next line.
    this.tokenAuthenticatorProvider = TokenAuthenticator_Factory.create(provideSharedStorageUtilsProvider, provideApplicationContextProvider, provideEnvironmentProvider, provideAuthServiceProvider);
    // This closes the cycle. The real singleton OkHttp client is installed into the placeholder
    // from the auth-service line. Every provider that captured provideOkHttpClientProvider earlier
    // now resolves to this one client. This call must run exactly once, before any get() on the
    // client, and only after all five interceptor and authenticator providers and the cookie jar
    // are assigned.
    DelegateFactory.setDelegate(provideOkHttpClientProvider, DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam, defaultHeaderInterceptorProvider, authenticationInterceptorProvider, localeInterceptorProvider, responseInterceptorProvider, tokenAuthenticatorProvider, VallelixCookieJarContainer_Factory.create())));
    // The React Native HTTP client factory wraps the same singleton OkHttp client. React Native
    // requests therefore pass through the same interceptors, authenticator and cookie jar as
    // native API calls.
    this.provideOkHttpClientFactoryProvider = DoubleCheck.provider(ReactNativeModule_ProvideOkHttpClientFactoryFactory.create(reactNativeModuleParam, provideOkHttpClientProvider));
    // The emitter socket is a singleton built from the environment only. The notification bus
    // below shares it.
    this.provideEmitterSocketProvider = DoubleCheck.provider(EmitterModule_ProvideEmitterSocketFactory.create(provideEnvironmentProvider));
    // The React instance manager is a singleton built from the module alone, with no other
    // dependencies.
    this.provideReactInstanceManagerProvider = DoubleCheck.provider(ReactNativeModule_ProvideReactInstanceManagerFactory.create(reactNativeModuleParam));
    // The Vallelix service, the Retrofit Rx instance and the auth service are three separate
    // singletons that share one OkHttp client, one Gson and one environment.
    this.provideVallelixServiceProvider = DoubleCheck.provider(NetworkModule_ProvideVallelixServiceFactory.create(networkModuleParam, provideOkHttpClientProvider, provideGsonProvider, provideEnvironmentProvider));
    // The DB handler depends on the local feature toggle store, so toggles can influence the
    // database layer. Every repository below shares this one singleton handler.
    this.provideIDbHandlerProvider = DoubleCheck.provider(AppModule_ProvideIDbHandlerFactory.create(appModuleParam, localFeatureToggleRepositoryProvider));
    // DBUpdateTrigger runs on the timer scheduler rather than the IO scheduler. User, menu and
    // network repositories share this one trigger.
    this.dBUpdateTriggerProvider = DoubleCheck.provider(DBUpdateTrigger_Factory.create(RxModule_ProvideTimerSchedulerFactory.create()));
    // The IO scheduler factory is called again here, as it is at each use. This creates a new
    // factory wrapper each time, while the scheduler it returns comes from RxModule.
    this.userRepositoryProvider = DoubleCheck.provider(UserRepository_Factory.create(provideIDbHandlerProvider, dBUpdateTriggerProvider, RxModule_ProvideIoSchedulerFactory.create()));
    // The notification bus combines the emitter socket with shared storage. The custom menu
    // service below subscribes through this singleton.
    this.notificationBusProvider = DoubleCheck.provider(NotificationBus_Factory.create(provideEmitterSocketProvider, provideSharedStorageUtilsProvider));
    // Firebase Analytics is a singleton taken from the app module.
    this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(appModuleParam));
    // The Mixpanel API is created per environment. Because it is a singleton, a later environment
    // change does not rebuild it within this component.
    this.provideMixpanelAPIProvider = DoubleCheck.provider(AppModule_ProvideMixpanelAPIFactory.create(appModuleParam, provideEnvironmentProvider));
    // The Mixpanel analytics implementation reuses the singleton Mixpanel API, the application
    // context and shared storage.
    this.mixpanelAnalyticsImplProvider = DoubleCheck.provider(MixpanelAnalyticsImpl_Factory.create(provideEnvironmentProvider, provideMixpanelAPIProvider, provideApplicationContextProvider, provideSharedStorageUtilsProvider));
    // The group repository is unscoped, so each get() builds a new repository over the shared
    // service and DB handler.
    this.provideGroupRepositoryProvider = RepositoryModule_ProvideGroupRepositoryFactory.create(repositoryModuleParam, provideVallelixServiceProvider, provideIDbHandlerProvider);
    // The recipients helper is a singleton. It captures the unscoped group repository provider, so
    // it gets one repository from its own construction.
    this.provideRecipientsHelperProvider = DoubleCheck.provider(AppModule_ProvideRecipientsHelperFactory.create(appModuleParam, provideGroupRepositoryProvider, provideIDbHandlerProvider));
    // The lockout repository depends only on the IO scheduler.
    this.lockoutRepositoryProvider = DoubleCheck.provider(LockoutRepository_Factory.create(RxModule_ProvideIoSchedulerFactory.create()));
    // This Retrofit instance sits beside the Vallelix service. Both reuse the same client, Gson and
    // environment.
    this.provideRetrofitRxProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitRxFactory.create(networkModuleParam, provideOkHttpClientProvider, provideGsonProvider, provideEnvironmentProvider));
    // The menu service is built from the Retrofit Rx instance, so that line must come first.
    this.provideMenuServiceProvider = DoubleCheck.provider(NetworkModule_ProvideMenuServiceFactory.create(networkModuleParam, provideRetrofitRxProvider));
    // The menu repository combines DB handler, update trigger and feature toggles, and must exist
    // before the fetch-and-store use case.
    this.menuRepositoryProvider = DoubleCheck.provider(MenuRepository_Factory.create(provideIDbHandlerProvider, dBUpdateTriggerProvider, featureToggleRepositoryProvider, RxModule_ProvideIoSchedulerFactory.create()));
    // The network repository needs both the DB handler and the Vallelix service, so it must follow
    // both of them.
    this.networkRepositoryRxProvider = DoubleCheck.provider(NetworkRepositoryRx_Factory.create(provideIDbHandlerProvider, dBUpdateTriggerProvider, provideSharedStorageUtilsProvider, featureToggleRepositoryProvider, RxModule_ProvideIoSchedulerFactory.create(), provideVallelixServiceProvider));
    // URL parsing for navigation is unscoped. It reads the singleton network repository and
    // feature toggles.
    this.parseUrlForNavigationUseCaseProvider = ParseUrlForNavigationUseCase_Factory.create(networkRepositoryRxProvider, featureToggleRepositoryProvider);
    // Fetch-and-store-menu is a singleton that ties together the menu service, menu repository,
    // toggles and URL parsing. Its request delayer is created without any other dependencies.
    this.fetchAndStoreMenuUseCaseProvider = DoubleCheck.provider(FetchAndStoreMenuUseCase_Factory.create(provideMenuServiceProvider, menuRepositoryProvider, featureToggleRepositoryProvider, parseUrlForNavigationUseCaseProvider, FetchAndStoreMenuUseCase_RequestDelayer_Factory.create(), RxModule_ProvideIoSchedulerFactory.create()));
    // The custom menu service is the last link in the menu chain. It needs the notification bus
    // and the fetch use case, so it must be assigned after both.
    this.customMenuServiceProvider = DoubleCheck.provider(CustomMenuService_Factory.create(notificationBusProvider, featureToggleRepositoryProvider, fetchAndStoreMenuUseCaseProvider, RxModule_ProvideIoSchedulerFactory.create()));
    // SingleCheck caches the first instance without DoubleCheck's locking. Concurrent first calls
    // may each build an instance, though one is normally kept.
    this.checkIsInternalUrlUseCaseProvider = SingleCheck.provider(CheckIsInternalUrlUseCase_Factory.create(provideEnvironmentProvider, provideIDbHandlerProvider));
    // The settings repository must be assigned before the device repository that depends on it.
    this.settingsRepositoryProvider = DoubleCheck.provider(SettingsRepository_Factory.create(RxModule_ProvideIoSchedulerFactory.create()));
    // The device repository is a singleton backed by the settings repository.
    this.deviceRepositoryRxProvider = DoubleCheck.provider(DeviceRepositoryRx_Factory.create(RxModule_ProvideIoSchedulerFactory.create(), settingsRepositoryProvider));
    // Each subcomponent factory provider below returns a new, lightweight factory on every get().
    // These providers feed the Android injector map. They only capture the outer component, so
    // their order among themselves does not matter.
    this.webAppActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeWebAppActivityInjector.WebAppActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeWebAppActivityInjector.WebAppActivitySubcomponent.Factory get() {
        return new WebAppActivitySubcomponentFactory();
      }
    };
    // Factory for the React Native base activity subcomponent. Like the other entries, it builds a
    // new factory per request.
    this.reactNativeBaseActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeReactNativeBaseActivity.ReactNativeBaseActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeReactNativeBaseActivity.ReactNativeBaseActivitySubcomponent.Factory get() {
        return new ReactNativeBaseActivitySubcomponentFactory();
      }
    };
    this.selectRoleActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeSelectRoleActivity.SelectRoleActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeSelectRoleActivity.SelectRoleActivitySubcomponent.Factory get() {
        return new SelectRoleActivitySubcomponentFactory();
      }
    };
    this.composeMessageActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeComposeMessageActivity.ComposeMessageActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeComposeMessageActivity.ComposeMessageActivitySubcomponent.Factory get() {
        return new ComposeMessageActivitySubcomponentFactory();
      }
    };
    this.composePollActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeComposePollActivityInjector.ComposePollActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeComposePollActivityInjector.ComposePollActivitySubcomponent.Factory get() {
        return new ComposePollActivitySubcomponentFactory();
      }
    };
    this.composeNewsActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeComposeNewsActivityInjector.ComposeNewsActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeComposeNewsActivityInjector.ComposeNewsActivitySubcomponent.Factory get() {
        return new ComposeNewsActivitySubcomponentFactory();
      }
    };
    this.conversationActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeConversationActivityInjector.ConversationActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeConversationActivityInjector.ConversationActivitySubcomponent.Factory get() {
        return new ConversationActivitySubcomponentFactory();
      }
    };
    this.forgotPasswordActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeForgotPasswordActivityInjector.ForgotPasswordActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeForgotPasswordActivityInjector.ForgotPasswordActivitySubcomponent.Factory get() {
        return new ForgotPasswordActivitySubcomponentFactory();
      }
    };
    this.groupActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeGroupActivityInjector.GroupActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeGroupActivityInjector.GroupActivitySubcomponent.Factory get() {
        return new GroupActivitySubcomponentFactory();
      }
    };
    this.launcherActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeLauncherActivityInjector.LauncherActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeLauncherActivityInjector.LauncherActivitySubcomponent.Factory get() {
        return new LauncherActivitySubcomponentFactory();
      }
    };
    this.legalNoticeActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeLegalNoticeActivityInjector.LegalNoticeActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeLegalNoticeActivityInjector.LegalNoticeActivitySubcomponent.Factory get() {
        return new LegalNoticeActivitySubcomponentFactory();
      }
    };
    this.loginActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.Factory get() {
        return new LoginActivitySubcomponentFactory();
      }
    };
    // The main activity subcomponent factory is registered the same way as the other activities.
    this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeMainActivityInjector.MainActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeMainActivityInjector.MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    this.notificationSettingsActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeNotificationsActivityInjector.NotificationSettingsActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeNotificationsActivityInjector.NotificationSettingsActivitySubcomponent.Factory get() {
        return new NotificationSettingsActivitySubcomponentFactory();
      }
    };
    this.organizationActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeOrganizationActivityInjector.OrganizationActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeOrganizationActivityInjector.OrganizationActivitySubcomponent.Factory get() {
        return new OrganizationActivitySubcomponentFactory();
      }
    };
    this.privacyStatementActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributePrivacyStatementActivityInjector.PrivacyStatementActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributePrivacyStatementActivityInjector.PrivacyStatementActivitySubcomponent.Factory get() {
        return new PrivacyStatementActivitySubcomponentFactory();
      }
    };
    this.profileWithTabsActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeProfileWithTabsActivityInjector.ProfileWithTabsActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeProfileWithTabsActivityInjector.ProfileWithTabsActivitySubcomponent.Factory get() {
        return new ProfileWithTabsActivitySubcomponentFactory();
      }
    };
    this.samlLoginActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeSamlLoginActivityInjector.SamlLoginActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeSamlLoginActivityInjector.SamlLoginActivitySubcomponent.Factory get() {
        return new SamlLoginActivitySubcomponentFactory();
      }
    };
    this.samlWebViewActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeSamlWebViewActivityInjector.SamlWebViewActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeSamlWebViewActivityInjector.SamlWebViewActivitySubcomponent.Factory get() {
        return new SamlWebViewActivitySubcomponentFactory();
      }
    };
    this.selectNetworkActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeSelectNetworkActivityInjector.SelectNetworkActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeSelectNetworkActivityInjector.SelectNetworkActivitySubcomponent.Factory get() {
        return new SelectNetworkActivitySubcomponentFactory();
      }
    };
    this.termsOfUseAcceptanceActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeTermsOfUseAcceptanceActivityInjector.TermsOfUseAcceptanceActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeTermsOfUseAcceptanceActivityInjector.TermsOfUseAcceptanceActivitySubcomponent.Factory get() {
        return new TermsOfUseAcceptanceActivitySubcomponentFactory();
      }
    };
    this.userActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeUserActivityInjector.UserActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeUserActivityInjector.UserActivitySubcomponent.Factory get() {
        return new UserActivitySubcomponentFactory();
      }
    };
    this.inboxActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeInboxActivityInjector.InboxActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeInboxActivityInjector.InboxActivitySubcomponent.Factory get() {
        return new InboxActivitySubcomponentFactory();
      }
    };
    this.userListActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeUserListActivityInjector.UserListActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeUserListActivityInjector.UserListActivitySubcomponent.Factory get() {
        return new UserListActivitySubcomponentFactory();
      }
    };
    this.profileSettingsActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeUserSettingsActivityInjector.ProfileSettingsActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeUserSettingsActivityInjector.ProfileSettingsActivitySubcomponent.Factory get() {
        return new ProfileSettingsActivitySubcomponentFactory();
      }
    };
    this.videoActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeVideoActivityInjector.VideoActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeVideoActivityInjector.VideoActivitySubcomponent.Factory get() {
        return new VideoActivitySubcomponentFactory();
      }
    };
    this.phoneIddSelectionActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributePhoneIddSelectionActivityInjector.PhoneIddSelectionActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributePhoneIddSelectionActivityInjector.PhoneIddSelectionActivitySubcomponent.Factory get() {
        return new PhoneIddSelectionActivitySubcomponentFactory();
      }
    };
    this.languageSelectionActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeLanguageSelectionActivityInjector.LanguageSelectionActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeLanguageSelectionActivityInjector.LanguageSelectionActivitySubcomponent.Factory get() {
        return new LanguageSelectionActivitySubcomponentFactory();
      }
    };
    this.setPasswordActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeSetPasswordActivityInjector.SetPasswordActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeSetPasswordActivityInjector.SetPasswordActivitySubcomponent.Factory get() {
        return new SetPasswordActivitySubcomponentFactory();
      }
    };
    this.searchActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeSearchActivityInjector.SearchActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeSearchActivityInjector.SearchActivitySubcomponent.Factory get() {
        return new SearchActivitySubcomponentFactory();
      }
    };
    this.externalWebAppActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeExternalWebAppActivityActivityInjector.ExternalWebAppActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeExternalWebAppActivityActivityInjector.ExternalWebAppActivitySubcomponent.Factory get() {
        return new ExternalWebAppActivitySubcomponentFactory();
      }
    };
    this.privacySettingsActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributePrivacySettingsActivity.PrivacySettingsActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributePrivacySettingsActivity.PrivacySettingsActivitySubcomponent.Factory get() {
        return new PrivacySettingsActivitySubcomponentFactory();
      }
    };
    this.pollDetailActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributePollDetailActivity.PollDetailActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributePollDetailActivity.PollDetailActivitySubcomponent.Factory get() {
        return new PollDetailActivitySubcomponentFactory();
      }
    };
    this.chatSettingsActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeChatSettingsActivity.ChatSettingsActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeChatSettingsActivity.ChatSettingsActivitySubcomponent.Factory get() {
        return new ChatSettingsActivitySubcomponentFactory();
      }
    };
    this.selectUsersActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeSelectUsersActivity.SelectUsersActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeSelectUsersActivity.SelectUsersActivitySubcomponent.Factory get() {
        return new SelectUsersActivitySubcomponentFactory();
      }
    };
    this.selectRecipientActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeSelectRecipientActivity.SelectRecipientActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeSelectRecipientActivity.SelectRecipientActivitySubcomponent.Factory get() {
        return new SelectRecipientActivitySubcomponentFactory();
      }
    };
    this.updateDetailActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeUpdateDetailActivity.UpdateDetailActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeUpdateDetailActivity.UpdateDetailActivitySubcomponent.Factory get() {
        return new UpdateDetailActivitySubcomponentFactory();
      }
    };
    this.newsDetailActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeNewsDetailActivity.NewsDetailActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeNewsDetailActivity.NewsDetailActivitySubcomponent.Factory get() {
        return new NewsDetailActivitySubcomponentFactory();
      }
    };
    this.eventDetailActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeEventDetailActivity.EventDetailActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeEventDetailActivity.EventDetailActivitySubcomponent.Factory get() {
        return new EventDetailActivitySubcomponentFactory();
      }
    };
    this.editHistoryActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeEditHistoryActivity.EditHistoryActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeEditHistoryActivity.EditHistoryActivitySubcomponent.Factory get() {
        return new EditHistoryActivitySubcomponentFactory();
      }
    };
    this.featureAnnouncementsActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeFafActivity.FeatureAnnouncementsActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeFafActivity.FeatureAnnouncementsActivitySubcomponent.Factory get() {
        return new FeatureAnnouncementsActivitySubcomponentFactory();
      }
    };
    this.lockoutActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeLockoutActivity.LockoutActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeLockoutActivity.LockoutActivitySubcomponent.Factory get() {
        return new LockoutActivitySubcomponentFactory();
      }
    };
    this.moreMenuNavigationActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeMoreMenuNavigationActivity.MoreMenuNavigationActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeMoreMenuNavigationActivity.MoreMenuNavigationActivitySubcomponent.Factory get() {
        return new MoreMenuNavigationActivitySubcomponentFactory();
      }
    };
    this.globalSearchActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeGlobalSearchActivity.GlobalSearchActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeGlobalSearchActivity.GlobalSearchActivitySubcomponent.Factory get() {
        return new GlobalSearchActivitySubcomponentFactory();
      }
    };
    this.globalSearchDetailActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeGlobalSearchDetailActivity.GlobalSearchDetailActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeGlobalSearchDetailActivity.GlobalSearchDetailActivitySubcomponent.Factory get() {
        return new GlobalSearchDetailActivitySubcomponentFactory();
      }
    };
    // From here on, the fragment subcomponent factories follow the same pattern, one provider per
    // contributed fragment.
    this.alertsFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeAlertsFragmentInjector.AlertsFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeAlertsFragmentInjector.AlertsFragmentSubcomponent.Factory get() {
        return new AlertsFragmentSubcomponentFactory();
      }
    };
    this.eventListFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeEventsListActivityInjector.EventListFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeEventsListActivityInjector.EventListFragmentSubcomponent.Factory get() {
        return new EventListFragmentSubcomponentFactory();
      }
    };
    this.groupsListFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeGroupsListFragmentInjector.GroupsListFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeGroupsListFragmentInjector.GroupsListFragmentSubcomponent.Factory get() {
        return new GroupsListFragmentSubcomponentFactory();
      }
    };
    this.messageRecipientsListFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeMessageRecipientsListFragment.MessageRecipientsListFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeMessageRecipientsListFragment.MessageRecipientsListFragmentSubcomponent.Factory get() {
        return new MessageRecipientsListFragmentSubcomponentFactory();
      }
    };
    this.newsListFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeNewsListFragmentInjector.NewsListFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeNewsListFragmentInjector.NewsListFragmentSubcomponent.Factory get() {
        return new NewsListFragmentSubcomponentFactory();
      }
    };
    this.privacyStatementDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributePrivacyStatementDialogFragmentInjector.PrivacyStatementDialogFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributePrivacyStatementDialogFragmentInjector.PrivacyStatementDialogFragmentSubcomponent.Factory get() {
        return new PrivacyStatementDialogFragmentSubcomponentFactory();
      }
    };
    this.profileContactInfoFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeProfileContactInfoFragmentInjector.ProfileContactInfoFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeProfileContactInfoFragmentInjector.ProfileContactInfoFragmentSubcomponent.Factory get() {
        return new ProfileContactInfoFragmentSubcomponentFactory();
      }
    };
    this.profileInfoFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeProfileInfoFragmentInjector.ProfileInfoFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeProfileInfoFragmentInjector.ProfileInfoFragmentSubcomponent.Factory get() {
        return new ProfileInfoFragmentSubcomponentFactory();
      }
    };
    // The React Native fragment subcomponent comes from this component. Its bindings can reach the
    // shared React instance manager and OkHttp factory above.
    this.reactNativeFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeReactNativeFragmentInjector.ReactNativeFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeReactNativeFragmentInjector.ReactNativeFragmentSubcomponent.Factory get() {
        return new ReactNativeFragmentSubcomponentFactory();
      }
    };
    this.settingsLegalFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeSettingsLegalFragment.SettingsLegalFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeSettingsLegalFragment.SettingsLegalFragmentSubcomponent.Factory get() {
        return new SettingsLegalFragmentSubcomponentFactory();
      }
    };
    this.tabbedGroupListFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTabbedGroupListFragmentInjector.TabbedGroupListFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTabbedGroupListFragmentInjector.TabbedGroupListFragmentSubcomponent.Factory get() {
        return new TabbedGroupListFragmentSubcomponentFactory();
      }
    };
    this.tabbedUserListFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTabbedUserListFragmentInjector.TabbedUserListFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTabbedUserListFragmentInjector.TabbedUserListFragmentSubcomponent.Factory get() {
        return new TabbedUserListFragmentSubcomponentFactory();
      }
    };
  }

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

    // adapters
    @Override
    public Gson getGson() {
        return provideGsonProvider.get();
    }

    @Override
    public Moshi getMoshi() {
        return provideMoshiProvider.get();
    }

    @Override
    public OkHttpClientFactory getHttpClientFactory() {
        return provideOkHttpClientFactoryProvider.get();
    }

    // services
    @Override
    public NavigationService getNavigationService() {
        // The argument order must match the NavigationService constructor exactly. Several
        // parameters are providers of distinct types, but any two of the same type could be
        // swapped silently.
        return new NavigationService(provideEmitterSocketProvider.get(), provideReactInstanceManagerProvider.get(),
                provideSharedStorageUtilsProvider.get(), submitStatusUseCase(), logOutUseCase(),
                provideRecipientsHelperProvider.get(),
                AppModule_ProvideApplicationContextFactory.provideApplicationContext(appModule),
                lockoutRepositoryProvider.get(), provideIDbHandlerProvider.get(), customMenuServiceProvider.get(),
                new Logger());
    }

    // http client
    @Override
    public OkHttpClient getOkHttpClient() {
        return provideOkHttpClientProvider.get();
    }

    // preferences
    @Override
    public SharedPreferences getPreferences() {
        return AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(appModule);
    }

    @Override
    public SharedStorageUtils getSharedStorageUtils() {
        return provideSharedStorageUtilsProvider.get();
    }

    // use cases
    @Override
    public CheckIsInternalUrlUseCase getCheckIsInternalUriUseCase() {
        return checkIsInternalUrlUseCaseProvider.get();
    }

    /**
     * A fresh registrar is assembled per call with a new update-device use case. Repeated calls
     * can therefore yield different registrar instances that share the same storage utils
     * provider.
     */
    @Override
    public PushRegistrar getPushRegistrar() {
        // The UAirship argument is requested from the app module at the moment of this call.
        // Calling this before that module can supply it makes the failure surface here.
        return PushModule_ProvidePushRegistrarFactory.providePushRegistrar(pushModule, updateDeviceUseCase(),
                provideSharedStorageUtilsProvider.get(), AppModule_ProvideUAirshipFactory.provideUAirship(appModule));
    }

    // loggers
    @Override
    public Logger getLogger() {
        return new Logger();
    }

    @Override
    public DBUpdateTrigger getDBUpdateTrigger() {
        return dBUpdateTriggerProvider.get();
    }

    /**
     * The group repository is built anew on each call from the current service and database
     * handler. Any state it keeps lives only in that returned instance.
     */
    @Override
    public com.vallelix.storage.repository.group.GroupRepository groupRepository() {
        return RepositoryModule_ProvideGroupRepositoryFactory.provideGroupRepository(repositoryModule,
                provideVallelixServiceProvider.get(), provideIDbHandlerProvider.get());
    }

    @Override
    public IDBHandler dbHandler() {
        return provideIDbHandlerProvider.get();
    }

    // inject api
    @Override
    public void inject(VallelixAppApiBridge appApi) {
        injectVallelixAppApiBridge(appApi);
    }

    @Override
    public void inject(VallelixApplication application) {
        injectVallelixApplication(application);
    }

    // inject modules
    @Override
    public void inject(ReactVallelixApi reactVallelixApi) {
        injectReactVallelixApi(reactVallelixApi);
    }

    @Override
    public void inject(ReactBadgeService badgeService) {
        injectReactBadgeService(badgeService);
    }

    @Override
    public void inject(ReactVallelixContext reactVallelixContext) {
        injectReactVallelixContext(reactVallelixContext);
    }

    @Override
    public void inject(ReactEmitterSocket reactEmitterSocket) {
        injectReactEmitterSocket(reactEmitterSocket);
    }

    @Override
    public void inject(ReactNotificationBus reactNotificationBus) {
        injectReactNotificationBus(reactNotificationBus);
    }

    @Override
    public void inject(ReactBroadcastManager reactBroadcastManager) {
        injectReactBroadcastManager(reactBroadcastManager);
    }

    @Override
    public void inject(ReactActivityManager reactActivityManager) {
        injectReactActivityManager(reactActivityManager);
    }

    private VallelixAppApiBridge injectVallelixAppApiBridge(VallelixAppApiBridge instance) {
        VallelixAppApiBridge_MembersInjector.injectDbHandler(instance, provideIDbHandlerProvider.get());
        VallelixAppApiBridge_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
        VallelixAppApiBridge_MembersInjector.injectEnvironment(instance, provideEnvironmentProvider.get());
        VallelixAppApiBridge_MembersInjector.injectSharedStorageUtils(instance, provideSharedStorageUtilsProvider.get());
        return instance;
    }

    /**
     * The application's members are assigned one by one in this order, and none are set until this
     * method runs. Code in the application that reads an injected field must run after
     * inject(VallelixApplication) returns.
     */
    private VallelixApplication injectVallelixApplication(VallelixApplication instance) {
        // The dispatching injector lets Android components such as fragments and receivers ask the
        // application for their own subcomponent. Fragments and receivers can only be injected
        // after this field is set.
        VallelixApplication_MembersInjector.injectDispatchingAndroidInjector(instance,
                dispatchingAndroidInjectorOfObject());
        VallelixApplication_MembersInjector.injectEnvironment(instance, provideEnvironmentProvider.get());
        VallelixApplication_MembersInjector.injectLocalFeatureToggleRepository(instance,
                localFeatureToggleRepositoryProvider.get());
        VallelixApplication_MembersInjector.injectSubmitStatusUseCase(instance, submitStatusUseCase());
        VallelixApplication_MembersInjector.injectEmitterSocket(instance, provideEmitterSocketProvider.get());
        VallelixApplication_MembersInjector.injectPlatformAnnouncementService(instance,
                platformAnnouncementServiceProvider.get());
        VallelixApplication_MembersInjector.injectNetworkAppearedCallback(instance, networkAppearedCallback());
        VallelixApplication_MembersInjector.injectAnalyticsWrapper(instance, analyticsWrapper());
        VallelixApplication_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
        VallelixApplication_MembersInjector.injectNetworkRepositoryRx(instance, networkRepositoryRxProvider.get());
        // The IO scheduler comes from a static module method with no module instance, so it does
        // not depend on any module passed to this component.
        VallelixApplication_MembersInjector.injectIoScheduler(instance,
                RxModule_ProvideIoSchedulerFactory.provideIoScheduler());
        VallelixApplication_MembersInjector.injectCheckAnalyticsToInitializeUseCase(instance,
                checkAnalyticsToInitializeUseCaseProvider.get());
        VallelixApplication_MembersInjector.injectTrackingRepository(instance, trackingRepositoryProvider.get());
        VallelixApplication_MembersInjector.injectLockoutRepository(instance, lockoutRepositoryProvider.get());
        VallelixApplication_MembersInjector.injectGetActivityControlUseCase(instance, getActivityControlUseCase());
        VallelixApplication_MembersInjector.injectFeatureToggleRepository(instance,
                featureToggleRepositoryProvider.get());
        VallelixApplication_MembersInjector.injectCheckIsUserLockedOutUseCase(instance,
                checkIsUserLockedOutUseCaseProvider.get());
        // A new error handler is created for this injection only and is not reachable from
        // anywhere else in the graph.
        VallelixApplication_MembersInjector.injectGlobalRxErrorHandler(instance, new GlobalRxErrorHandler());
        VallelixApplication_MembersInjector.injectCustomMenuService(instance, customMenuServiceProvider.get());
        VallelixApplication_MembersInjector.injectFetchAndStoreMenuUseCase(instance,
                fetchAndStoreMenuUseCaseProvider.get());
        return instance;
    }

    private ReactVallelixApi injectReactVallelixApi(ReactVallelixApi instance) {
        ReactVallelixApi_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
        ReactVallelixApi_MembersInjector.injectSharedStorageUtils(instance, provideSharedStorageUtilsProvider.get());
        return instance;
    }

    private ReactBadgeService injectReactBadgeService(ReactBadgeService instance) {
        ReactBadgeService_MembersInjector.injectBadgeService(instance, badgeServiceProvider.get());
        return instance;
    }

    private ReactVallelixContext injectReactVallelixContext(ReactVallelixContext instance) {
        ReactVallelixContext_MembersInjector.injectDbHandler(instance, provideIDbHandlerProvider.get());
        ReactVallelixContext_MembersInjector.injectPreferences(instance,
                AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(appModule));
        ReactVallelixContext_MembersInjector.injectSharedStorageUtils(instance, provideSharedStorageUtilsProvider.get());
        ReactVallelixContext_MembersInjector.injectUAirship(instance,
                AppModule_ProvideUAirshipFactory.provideUAirship(appModule));
        ReactVallelixContext_MembersInjector.injectEnvironment(instance, provideEnvironmentProvider.get());
        return instance;
    }

    private ReactEmitterSocket injectReactEmitterSocket(ReactEmitterSocket instance) {
        ReactEmitterSocket_MembersInjector.injectEmitterSocket(instance, provideEmitterSocketProvider.get());
        return instance;
    }

    private ReactNotificationBus injectReactNotificationBus(ReactNotificationBus instance) {
        ReactNotificationBus_MembersInjector.injectNotificationBus(instance, notificationBusProvider.get());
        return instance;
    }

    private ReactBroadcastManager injectReactBroadcastManager(ReactBroadcastManager instance) {
        ReactBroadcastManager_MembersInjector.injectSharedStorageUtils(instance,
                provideSharedStorageUtilsProvider.get());
        return instance;
    }

    /**
     * Storage utils are set before the navigation service. The navigation service is built new
     * here, so this manager does not share one with other callers of getNavigationService.
     */
    private ReactActivityManager injectReactActivityManager(ReactActivityManager instance) {
        ReactActivityManager_MembersInjector.injectSharedStorageUtils(instance, provideSharedStorageUtilsProvider.get());
        ReactActivityManager_MembersInjector.injectNavigationService(instance, getNavigationService());
        return instance;
    }

    /**
     * Subcomponent for LocaleChangeReceiver. It holds no state of its own and resolves every
     * dependency through the enclosing component, so receivers share that component's scoped
     * bindings.
     */
    private final class LocaleChangeReceiverSubcomponentImpl
            implements BroadcastReceiverModule_ContributeLocaleChangeReceiver.LocaleChangeReceiverSubcomponent {
        /**
         * The receiver argument is accepted only to satisfy the factory contract and is not
         * stored.
         */
        private LocaleChangeReceiverSubcomponentImpl(LocaleChangeReceiver receiver) {}

        @Override
        public void inject(LocaleChangeReceiver receiver) {
            injectLocaleChangeReceiver(receiver);
        }

        private LocaleChangeReceiver injectLocaleChangeReceiver(LocaleChangeReceiver instance) {
            // The timezone use case is created new for each receiver injection.
            LocaleChangeReceiver_MembersInjector.injectTimezoneUseCase(instance,
                    DaggerAppComponent.this.timezoneUseCase());
            LocaleChangeReceiver_MembersInjector.injectSharedStorageUtils(instance,
                    DaggerAppComponent.this.provideSharedStorageUtilsProvider.get());
            return instance;
        }
    }

    /**
     * Android hands the receiver in through this factory. A null receiver fails here with an
     * exception instead of producing a subcomponent.
     */
    private final class LocaleChangeReceiverSubcomponentFactory
            implements BroadcastReceiverModule_ContributeLocaleChangeReceiver.LocaleChangeReceiverSubcomponent.Factory {
        @Override
        public BroadcastReceiverModule_ContributeLocaleChangeReceiver.LocaleChangeReceiverSubcomponent create(LocaleChangeReceiver receiver) {
            Preconditions.checkNotNull(receiver);
            return new LocaleChangeReceiverSubcomponentImpl(receiver);
        }
    }

    /**
     * Subcomponent for CreateTaskFragment. Like the others it keeps nothing from the fragment and
     * draws on the outer component's providers.
     */
    private final class CreateTaskFragmentSubcomponentImpl
            implements FragmentModule_ContributeCreateTaskFragment.CreateTaskFragmentSubcomponent {
        private CreateTaskFragmentSubcomponentImpl(CreateTaskFragment fragment) {}

        /**
         * A new IconStringProvider is built per injection. It uses the application context rather
         * than the fragment's, so it does not hold on to the fragment or its activity.
         */
        private IconStringProvider iconStringProvider() {
            return new IconStringProvider(AppModule_ProvideApplicationContextFactory.provideApplicationContext(DaggerAppComponent.this.appModule));
        }

        @Override
        public void inject(CreateTaskFragment fragment) {
            injectCreateTaskFragment(fragment);
        }

        /**
         * The view model factory is injected first. Every field is assigned before the fragment
         * receives it back, so the fragment must not read any of these fields before inject runs.
         */
        private CreateTaskFragment injectCreateTaskFragment(CreateTaskFragment instance) {
            CreateTaskFragment_MembersInjector.injectViewModelsFactory(instance,
                    DaggerAppComponent.this.vallelixViewModelFactoryProvider.get());
            CreateTaskFragment_MembersInjector.injectSharedStorageUtils(instance,
                    DaggerAppComponent.this.provideSharedStorageUtilsProvider.get());
            CreateTaskFragment_MembersInjector.injectIconStringProvider(instance, iconStringProvider());
            CreateTaskFragment_MembersInjector.injectStringProvider(instance, DaggerAppComponent.this.stringProvider());
            return instance;
        }
    }

    /**
     * A null fragment is rejected here with an exception, so the implementation never sees null
     * even though it ignores the argument.
     */
    private final class CreateTaskFragmentSubcomponentFactory
            implements FragmentModule_ContributeCreateTaskFragment.CreateTaskFragmentSubcomponent.Factory {
        @Override
        public FragmentModule_ContributeCreateTaskFragment.CreateTaskFragmentSubcomponent create(CreateTaskFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new CreateTaskFragmentSubcomponentImpl(fragment);
        }
    }

    private final class TaskDetailFragmentSubcomponentImpl
            implements FragmentModule_ContributeTaskDetailFragment.TaskDetailFragmentSubcomponent {
        private TaskDetailFragmentSubcomponentImpl(TaskDetailFragment fragment) {}

        @Override
        public void inject(TaskDetailFragment fragment) {
            injectTaskDetailFragment(fragment);
        }

        /**
         * The analytics wrapper is built new for each injection and is not shared with other
         * fragments.
         */
        private TaskDetailFragment injectTaskDetailFragment(TaskDetailFragment instance) {
            TaskDetailFragment_MembersInjector.injectViewModelsFactory(instance,
                    DaggerAppComponent.this.vallelixViewModelFactoryProvider.get());
            TaskDetailFragment_MembersInjector.injectSharedStorageUtils(instance,
                    DaggerAppComponent.this.provideSharedStorageUtilsProvider.get());
            TaskDetailFragment_MembersInjector.injectAnalyticsWrapper(instance,
                    DaggerAppComponent.this.analyticsWrapper());
            return instance;
        }
    }

    /**
     * A null fragment fails the precondition here with an exception.
     */
    private final class TaskDetailFragmentSubcomponentFactory
            implements FragmentModule_ContributeTaskDetailFragment.TaskDetailFragmentSubcomponent.Factory {
        @Override
        public FragmentModule_ContributeTaskDetailFragment.TaskDetailFragmentSubcomponent create(TaskDetailFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TaskDetailFragmentSubcomponentImpl(fragment);
        }
    }

    private final class TasksListFragmentSubcomponentImpl
            implements FragmentModule_ContributeTasksListFragment.TasksListFragmentSubcomponent {
        private TasksListFragmentSubcomponentImpl(TasksListFragment fragment) {}

        @Override
        public void inject(TasksListFragment fragment) {
            injectTasksListFragment(fragment);
        }

        /**
         * Only the view model factory and analytics wrapper are set. This fragment receives no
         * SharedStorageUtils, unlike the other task fragments.
         */
        private TasksListFragment injectTasksListFragment(TasksListFragment instance) {
            TasksListFragment_MembersInjector.injectViewModelsFactory(instance,
                    DaggerAppComponent.this.vallelixViewModelFactoryProvider.get());
            TasksListFragment_MembersInjector.injectAnalyticsWrapper(instance,
                    DaggerAppComponent.this.analyticsWrapper());
            return instance;
        }
    }

    /**
     * A null fragment fails the precondition here with an exception.
     */
    private final class TasksListFragmentSubcomponentFactory
            implements FragmentModule_ContributeTasksListFragment.TasksListFragmentSubcomponent.Factory {
        @Override
        public FragmentModule_ContributeTasksListFragment.TasksListFragmentSubcomponent create(TasksListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TasksListFragmentSubcomponentImpl(fragment);
        }
    }

  /**
   * Subcomponent for a single TasksFragment. The fragment passed to the constructor is neither
   * stored nor used; injection works only on the instance given to inject.
   */
  private final class TasksFragmentSubcomponentImpl implements FragmentModule_ContributeTasksFragment.TasksFragmentSubcomponent {
    private TasksFragmentSubcomponentImpl(TasksFragment arg0) {


    }

    @Override
    public void inject(TasksFragment tasksFragment) {
      injectTasksFragment(tasksFragment);
    }

    /**
     * Sets the view-model factory first and then the analytics wrapper. Each call to the wrapper
     * method may build a new object, so two fragments can end up with different wrappers.
     */
    private TasksFragment injectTasksFragment(TasksFragment instance) {
      TasksFragment_MembersInjector.injectViewModelsFactory(instance, vallelixViewModelFactoryProvider.get());
      TasksFragment_MembersInjector.injectAnalyticsWrapper(instance, analyticsWrapper());
      return instance;
    }
  }

  /**
   * Creates one TasksFragment subcomponent per request. A null fragment fails here in checkNotNull
   * and never reaches the constructor.
   */
  private final class TasksFragmentSubcomponentFactory implements FragmentModule_ContributeTasksFragment.TasksFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeTasksFragment.TasksFragmentSubcomponent create(TasksFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TasksFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for WebViewFragment. Only the view-model factory is set on it.
   */
  private final class WebViewFragmentSubcomponentImpl implements FragmentModule_ContributeWebViewFragment.WebViewFragmentSubcomponent {
    private WebViewFragmentSubcomponentImpl(WebViewFragment arg0) {


    }

    @Override
    public void inject(WebViewFragment webViewFragment) {
      injectWebViewFragment(webViewFragment);
    }

    /**
     * The view-model factory comes from the shared outer provider, so this fragment receives the
     * same factory instance as every other fragment that gets it from that provider.
     */
    private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
      WebViewFragment_MembersInjector.injectViewModelsFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * A null WebViewFragment is rejected before any subcomponent is built.
   */
  private final class WebViewFragmentSubcomponentFactory implements FragmentModule_ContributeWebViewFragment.WebViewFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeWebViewFragment.WebViewFragmentSubcomponent create(WebViewFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new WebViewFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for ExternalAppRouterFragment. It needs the view-model factory and a navigation
   * service.
   */
  private final class ExternalAppRouterFragmentSubcomponentImpl implements FragmentModule_ContributeExternalAppRouterFragment.ExternalAppRouterFragmentSubcomponent {
    private ExternalAppRouterFragmentSubcomponentImpl(ExternalAppRouterFragment arg0) {


    }

    @Override
    public void inject(ExternalAppRouterFragment externalAppRouterFragment) {
      injectExternalAppRouterFragment(externalAppRouterFragment);
    }

    /**
     * getNavigationService is called on each injection, so whether the fragment shares the service
     * with MoreMenuFragment depends on how that method provides it.
     */
    private ExternalAppRouterFragment injectExternalAppRouterFragment(ExternalAppRouterFragment instance) {
      ExternalAppRouterFragment_MembersInjector.injectViewModelProviderFactory(instance, vallelixViewModelFactoryProvider.get());
      ExternalAppRouterFragment_MembersInjector.injectNavigationService(instance, getNavigationService());
      return instance;
    }
  }

  /**
   * Rejects a null fragment, then returns a new subcomponent on every call.
   */
  private final class ExternalAppRouterFragmentSubcomponentFactory implements FragmentModule_ContributeExternalAppRouterFragment.ExternalAppRouterFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeExternalAppRouterFragment.ExternalAppRouterFragmentSubcomponent create(ExternalAppRouterFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ExternalAppRouterFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for NetworkFilesListFragment. Besides the view-model factory it takes shared
   * storage utilities and the database handler.
   */
  private final class NetworkFilesListFragmentSubcomponentImpl implements FragmentModule_ContributeNetworkFilesListFragment.NetworkFilesListFragmentSubcomponent {
    private NetworkFilesListFragmentSubcomponentImpl(NetworkFilesListFragment arg0) {


    }

    @Override
    public void inject(NetworkFilesListFragment networkFilesListFragment) {
      injectNetworkFilesListFragment(networkFilesListFragment);
    }

    /**
     * All three values come from providers on the outer component. The calls to get are made in
     * the order written, one per field, each time inject runs.
     */
    private NetworkFilesListFragment injectNetworkFilesListFragment(NetworkFilesListFragment instance) {
      NetworkFilesListFragment_MembersInjector.injectSharedStorageUtils(instance, provideSharedStorageUtilsProvider.get());
      NetworkFilesListFragment_MembersInjector.injectViewModelsFactory(instance, vallelixViewModelFactoryProvider.get());
      NetworkFilesListFragment_MembersInjector.injectDbHandler(instance, provideIDbHandlerProvider.get());
      return instance;
    }
  }

  /**
   * Rejects a null fragment; each call builds a fresh subcomponent.
   */
  private final class NetworkFilesListFragmentSubcomponentFactory implements FragmentModule_ContributeNetworkFilesListFragment.NetworkFilesListFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeNetworkFilesListFragment.NetworkFilesListFragmentSubcomponent create(NetworkFilesListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new NetworkFilesListFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for GlobalSearchDrilldownFragment. It takes storage utilities, the view-model
   * factory and analytics.
   */
  private final class GlobalSearchDrilldownFragmentSubcomponentImpl implements FragmentModule_ContributeGlobalSearchDrillDownFragment.GlobalSearchDrilldownFragmentSubcomponent {
    private GlobalSearchDrilldownFragmentSubcomponentImpl(GlobalSearchDrilldownFragment arg0) {


    }

    @Override
    public void inject(GlobalSearchDrilldownFragment globalSearchDrilldownFragment) {
      injectGlobalSearchDrilldownFragment(globalSearchDrilldownFragment);
    }

    /**
     * Storage is set before the view-model factory. Any code in the fragment that reads these
     * fields has to run after inject returns.
     */
    private GlobalSearchDrilldownFragment injectGlobalSearchDrilldownFragment(
        GlobalSearchDrilldownFragment instance) {
      GlobalSearchDrilldownFragment_MembersInjector.injectSharedStorageUtils(instance, provideSharedStorageUtilsProvider.get());
      GlobalSearchDrilldownFragment_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
      GlobalSearchDrilldownFragment_MembersInjector.injectAnalyticsWrapper(instance, analyticsWrapper());
      return instance;
    }
  }

  /**
   * A null fragment fails the precondition check.
   */
  private final class GlobalSearchDrilldownFragmentSubcomponentFactory implements FragmentModule_ContributeGlobalSearchDrillDownFragment.GlobalSearchDrilldownFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeGlobalSearchDrillDownFragment.GlobalSearchDrilldownFragmentSubcomponent create(GlobalSearchDrilldownFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GlobalSearchDrilldownFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for GlobalSearchResultsFragment. It has the same three dependencies as the
   * drill-down fragment.
   */
  private final class GlobalSearchResultsFragmentSubcomponentImpl implements FragmentModule_ContributeGlobalSearchResultsFragment.GlobalSearchResultsFragmentSubcomponent {
    private GlobalSearchResultsFragmentSubcomponentImpl(GlobalSearchResultsFragment arg0) {


    }

    @Override
    public void inject(GlobalSearchResultsFragment globalSearchResultsFragment) {
      injectGlobalSearchResultsFragment(globalSearchResultsFragment);
    }

    /**
     * Here the view-model factory is set before storage, the opposite of the drill-down fragment.
     * Nothing shown makes either order matter, because every field is assigned before inject
     * returns.
     */
    private GlobalSearchResultsFragment injectGlobalSearchResultsFragment(
        GlobalSearchResultsFragment instance) {
      GlobalSearchResultsFragment_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
      GlobalSearchResultsFragment_MembersInjector.injectSharedStorageUtils(instance, provideSharedStorageUtilsProvider.get());
      GlobalSearchResultsFragment_MembersInjector.injectAnalyticsWrapper(instance, analyticsWrapper());
      return instance;
    }
  }

  /**
   * Rejects a null fragment, then builds a new subcomponent.
   */
  private final class GlobalSearchResultsFragmentSubcomponentFactory implements FragmentModule_ContributeGlobalSearchResultsFragment.GlobalSearchResultsFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeGlobalSearchResultsFragment.GlobalSearchResultsFragmentSubcomponent create(GlobalSearchResultsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GlobalSearchResultsFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for MoreMenuFragment, the fragment with the most dependencies in this component.
   */
  private final class MoreMenuFragmentSubcomponentImpl implements FragmentModule_ContributeMoreMenuFragment.MoreMenuFragmentSubcomponent {
    private MoreMenuFragmentSubcomponentImpl(MoreMenuFragment arg0) {


    }

    /**
     * Builds a new FontAwesome on every call from the application context that the app module
     * supplies. Only this subcomponent creates one, and each injected MoreMenuFragment receives
     * its own instance.
     */
    private FontAwesome fontAwesome() {
      return new FontAwesome(AppModule_ProvideApplicationContextFactory.provideApplicationContext(appModule));
    }

    @Override
    public void inject(MoreMenuFragment moreMenuFragment) {
      injectMoreMenuFragment(moreMenuFragment);
    }

    /**
     * Seven members are set here. The status use case, the analytics wrapper and FontAwesome are
     * all built through local methods on each injection rather than taken from a stored provider.
     */
    private MoreMenuFragment injectMoreMenuFragment(MoreMenuFragment instance) {
      MoreMenuFragment_MembersInjector.injectSharedStorageUtils(instance, provideSharedStorageUtilsProvider.get());
      MoreMenuFragment_MembersInjector.injectViewModelProviderFactory(instance, vallelixViewModelFactoryProvider.get());
      MoreMenuFragment_MembersInjector.injectDbHandler(instance, provideIDbHandlerProvider.get());
      MoreMenuFragment_MembersInjector.injectNavigationService(instance, getNavigationService());
      MoreMenuFragment_MembersInjector.injectSubmitStatusUseCase(instance, submitStatusUseCase());
      MoreMenuFragment_MembersInjector.injectAnalyticsWrapper(instance, analyticsWrapper());
      MoreMenuFragment_MembersInjector.injectFontAwesome(instance, fontAwesome());
      return instance;
    }
  }

  /**
   * A null MoreMenuFragment is rejected before any subcomponent is built.
   */
  private final class MoreMenuFragmentSubcomponentFactory implements FragmentModule_ContributeMoreMenuFragment.MoreMenuFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeMoreMenuFragment.MoreMenuFragmentSubcomponent create(MoreMenuFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MoreMenuFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for NewFeaturesFragment. Only the view-model factory is needed.
   */
  private final class NewFeaturesFragmentSubcomponentImpl implements FragmentModule_ContributeNewFeaturesFragment.NewFeaturesFragmentSubcomponent {
    private NewFeaturesFragmentSubcomponentImpl(NewFeaturesFragment arg0) {


    }

    @Override
    public void inject(NewFeaturesFragment newFeaturesFragment) {
      injectNewFeaturesFragment(newFeaturesFragment);
    }

    /**
     * Takes the shared view-model factory from the outer provider.
     */
    private NewFeaturesFragment injectNewFeaturesFragment(NewFeaturesFragment instance) {
      NewFeaturesFragment_MembersInjector.injectViewModelsFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Rejects a null fragment and returns a new subcomponent.
   */
  private final class NewFeaturesFragmentSubcomponentFactory implements FragmentModule_ContributeNewFeaturesFragment.NewFeaturesFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeNewFeaturesFragment.NewFeaturesFragmentSubcomponent create(NewFeaturesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new NewFeaturesFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for DefaultEventReminderSettingsFragment. Only the view-model factory is set.
   */
  private final class DefaultEventReminderSettingsFragmentSubcomponentImpl implements FragmentModule_ContributeDefaultEventReminderSettingsFragment.DefaultEventReminderSettingsFragmentSubcomponent {
    private DefaultEventReminderSettingsFragmentSubcomponentImpl(DefaultEventReminderSettingsFragment arg0) {


    }

    @Override
    public void inject(DefaultEventReminderSettingsFragment defaultEventReminderSettingsFragment) {
      injectDefaultEventReminderSettingsFragment(defaultEventReminderSettingsFragment);
    }

    /**
     * The field is assigned from the shared outer provider.
     */
    private DefaultEventReminderSettingsFragment injectDefaultEventReminderSettingsFragment(
        DefaultEventReminderSettingsFragment instance) {
      DefaultEventReminderSettingsFragment_MembersInjector.injectViewModelsFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * The precondition check stops a null fragment here.
   */
  private final class DefaultEventReminderSettingsFragmentSubcomponentFactory implements FragmentModule_ContributeDefaultEventReminderSettingsFragment.DefaultEventReminderSettingsFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeDefaultEventReminderSettingsFragment.DefaultEventReminderSettingsFragmentSubcomponent create(
        DefaultEventReminderSettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DefaultEventReminderSettingsFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for EventReminderSettingsDialogFragment. It is a dialog, but it is wired the same
   * way as the plain fragments.
   */
  private final class EventReminderSettingsDialogFragmentSubcomponentImpl implements FragmentModule_ContributeEventReminderDialogFragment.EventReminderSettingsDialogFragmentSubcomponent {
    private EventReminderSettingsDialogFragmentSubcomponentImpl(
        EventReminderSettingsDialogFragment arg0) {


    }

    @Override
    public void inject(EventReminderSettingsDialogFragment eventReminderSettingsDialogFragment) {
      injectEventReminderSettingsDialogFragment(eventReminderSettingsDialogFragment);
    }

    /**
     * Only the view-model factory is set; the field name matches the other settings fragments.
     */
    private EventReminderSettingsDialogFragment injectEventReminderSettingsDialogFragment(
        EventReminderSettingsDialogFragment instance) {
      EventReminderSettingsDialogFragment_MembersInjector.injectViewModelsFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Rejects a null dialog fragment before building the subcomponent.
   */
  private final class EventReminderSettingsDialogFragmentSubcomponentFactory implements FragmentModule_ContributeEventReminderDialogFragment.EventReminderSettingsDialogFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeEventReminderDialogFragment.EventReminderSettingsDialogFragmentSubcomponent create(
        EventReminderSettingsDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new EventReminderSettingsDialogFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for NotificationSettingsFragment. Only the view-model factory is set.
   */
  private final class NotificationSettingsFragmentSubcomponentImpl implements FragmentModule_ContributeNotificationSettingsFragment.NotificationSettingsFragmentSubcomponent {
    private NotificationSettingsFragmentSubcomponentImpl(NotificationSettingsFragment arg0) {


    }

    @Override
    public void inject(NotificationSettingsFragment notificationSettingsFragment) {
      injectNotificationSettingsFragment(notificationSettingsFragment);
    }

    /**
     * The injector method name here ends in Factory, not Factories, so it has to match the field
     * on this fragment.
     */
    private NotificationSettingsFragment injectNotificationSettingsFragment(
        NotificationSettingsFragment instance) {
      NotificationSettingsFragment_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Rejects a null fragment and returns a new subcomponent.
   */
  private final class NotificationSettingsFragmentSubcomponentFactory implements FragmentModule_ContributeNotificationSettingsFragment.NotificationSettingsFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeNotificationSettingsFragment.NotificationSettingsFragmentSubcomponent create(NotificationSettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new NotificationSettingsFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for GroupNotificationSettingsFragment. Only the view-model factory is set.
   */
  private final class GroupNotificationSettingsFragmentSubcomponentImpl implements FragmentModule_ContributeGroupNotificationSettingsFragment.GroupNotificationSettingsFragmentSubcomponent {
    private GroupNotificationSettingsFragmentSubcomponentImpl(
        GroupNotificationSettingsFragment arg0) {


    }

    @Override
    public void inject(GroupNotificationSettingsFragment groupNotificationSettingsFragment) {
      injectGroupNotificationSettingsFragment(groupNotificationSettingsFragment);
    }

    /**
     * Takes the factory from the shared provider.
     */
    private GroupNotificationSettingsFragment injectGroupNotificationSettingsFragment(
        GroupNotificationSettingsFragment instance) {
      GroupNotificationSettingsFragment_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * A null fragment fails the precondition check.
   */
  private final class GroupNotificationSettingsFragmentSubcomponentFactory implements FragmentModule_ContributeGroupNotificationSettingsFragment.GroupNotificationSettingsFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeGroupNotificationSettingsFragment.GroupNotificationSettingsFragmentSubcomponent create(
        GroupNotificationSettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GroupNotificationSettingsFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for GroupOptionsFragment. Only the view-model factory is set.
   */
  private final class GroupOptionsFragmentSubcomponentImpl implements FragmentModule_ContributeGroupOptionsFragment.GroupOptionsFragmentSubcomponent {
    private GroupOptionsFragmentSubcomponentImpl(GroupOptionsFragment arg0) {


    }

    @Override
    public void inject(GroupOptionsFragment groupOptionsFragment) {
      injectGroupOptionsFragment(groupOptionsFragment);
    }

    /**
     * Assigns the shared view-model factory and returns the same instance it was given.
     */
    private GroupOptionsFragment injectGroupOptionsFragment(GroupOptionsFragment instance) {
      GroupOptionsFragment_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builds a GroupOptionsFragment subcomponent. The Impl class does not appear here, so what it
   * injects cannot be told from this file.
   */
  private final class GroupOptionsFragmentSubcomponentFactory implements FragmentModule_ContributeGroupOptionsFragment.GroupOptionsFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeGroupOptionsFragment.GroupOptionsFragmentSubcomponent create(
        GroupOptionsFragment arg0) {
      // Rejects a null fragment when the subcomponent is created, rather than later at injection.
      // Every factory below follows the same rule.
      Preconditions.checkNotNull(arg0);
      return new GroupOptionsFragmentSubcomponentImpl(arg0);
    }
  }

  private final class DebugFragmentSubcomponentFactory implements FragmentModule_ContributeDebugFragment.DebugFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeDebugFragment.DebugFragmentSubcomponent create(
        DebugFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DebugFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * The constructor ignores the fragment it is given. The fragment actually injected is the one
   * passed to inject(), so the two need not be the same instance.
   */
  private final class DebugFragmentSubcomponentImpl implements FragmentModule_ContributeDebugFragment.DebugFragmentSubcomponent {
    private DebugFragmentSubcomponentImpl(DebugFragment arg0) {
    }

    @Override
    public void inject(DebugFragment arg0) {
      injectDebugFragment(arg0);
    }

    /**
     * Injects both the local and the general feature toggle repository, plus the database handler.
     * The two repositories come from separate providers, and the cast on each get() matches the
     * declared type of its field.
     */
    private DebugFragment injectDebugFragment(DebugFragment instance) {
      DebugFragment_MembersInjector.injectRepositoryLocal(instance, (LocalFeatureToggleRepository) localFeatureToggleRepositoryProvider.get());
      DebugFragment_MembersInjector.injectFeatureToggleRepository(instance, (FeatureToggleRepository) featureToggleRepositoryProvider.get());
      DebugFragment_MembersInjector.injectDbHandler(instance, (IDBHandler) provideIDbHandlerProvider.get());
      return instance;
    }
  }

  private final class ComposeCommentFragmentSubcomponentFactory implements FragmentModule_ContributeComposeCommentFragment.ComposeCommentFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeComposeCommentFragment.ComposeCommentFragmentSubcomponent create(
        ComposeCommentFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ComposeCommentFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Its only dependency is the shared view model factory. VallelixViewModelFactory is passed as
   * ViewModelProvider.Factory, so the fragment sees only the AndroidX interface.
   */
  private final class ComposeCommentFragmentSubcomponentImpl implements FragmentModule_ContributeComposeCommentFragment.ComposeCommentFragmentSubcomponent {
    private ComposeCommentFragmentSubcomponentImpl(ComposeCommentFragment arg0) {
    }

    @Override
    public void inject(ComposeCommentFragment arg0) {
      injectComposeCommentFragment(arg0);
    }

    private ComposeCommentFragment injectComposeCommentFragment(ComposeCommentFragment instance) {
      ComposeCommentFragment_MembersInjector.injectViewModelProviderFactory(instance, (ViewModelProvider.Factory) vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class MessageOptionsFragmentSubcomponentFactory implements FragmentModule_ContributeMessageOptionsFragment.MessageOptionsFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeMessageOptionsFragment.MessageOptionsFragmentSubcomponent create(
        MessageOptionsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MessageOptionsFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Gets only the view model factory, through a setter named injectViewModelFactory (singular).
   */
  private final class MessageOptionsFragmentSubcomponentImpl implements FragmentModule_ContributeMessageOptionsFragment.MessageOptionsFragmentSubcomponent {
    private MessageOptionsFragmentSubcomponentImpl(MessageOptionsFragment arg0) {
    }

    @Override
    public void inject(MessageOptionsFragment arg0) {
      injectMessageOptionsFragment(arg0);
    }

    private MessageOptionsFragment injectMessageOptionsFragment(MessageOptionsFragment instance) {
      MessageOptionsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class CommentsListFragmentSubcomponentFactory implements FragmentModule_ContributeCommentsListFragment.CommentsListFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeCommentsListFragment.CommentsListFragmentSubcomponent create(
        CommentsListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CommentsListFragmentSubcomponentImpl(arg0);
    }
  }

  private final class CommentsListFragmentSubcomponentImpl implements FragmentModule_ContributeCommentsListFragment.CommentsListFragmentSubcomponent {
    private CommentsListFragmentSubcomponentImpl(CommentsListFragment arg0) {
    }

    @Override
    public void inject(CommentsListFragment arg0) {
      injectCommentsListFragment(arg0);
    }

    /**
     * dateUtil() is an outer-component method that is called once per injection. The view model
     * factory is injected after it. The setters just assign fields, so their order carries no
     * dependency between them.
     */
    private CommentsListFragment injectCommentsListFragment(CommentsListFragment instance) {
      CommentsListFragment_MembersInjector.injectDateUtil(instance, dateUtil());
      CommentsListFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class FilesListFragmentSubcomponentFactory implements FragmentModule_ContributeFilesListFragment.FilesListFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeFilesListFragment.FilesListFragmentSubcomponent create(
        FilesListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new FilesListFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * The setter name here is injectViewModelsFactory (plural). Naming differs between fragments, so
   * each setter must match its own generated MembersInjector.
   */
  private final class FilesListFragmentSubcomponentImpl implements FragmentModule_ContributeFilesListFragment.FilesListFragmentSubcomponent {
    private FilesListFragmentSubcomponentImpl(FilesListFragment arg0) {
    }

    @Override
    public void inject(FilesListFragment arg0) {
      injectFilesListFragment(arg0);
    }

    private FilesListFragment injectFilesListFragment(FilesListFragment instance) {
      FilesListFragment_MembersInjector.injectViewModelsFactory(instance, (ViewModelProvider.Factory) vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class SettingsAboutFragmentSubcomponentFactory implements FragmentModule_ContributeSettingsAboutFragmentInjector.SettingsAboutFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeSettingsAboutFragmentInjector.SettingsAboutFragmentSubcomponent create(
        SettingsAboutFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SettingsAboutFragmentSubcomponentImpl(arg0);
    }
  }

  private final class SettingsAboutFragmentSubcomponentImpl implements FragmentModule_ContributeSettingsAboutFragmentInjector.SettingsAboutFragmentSubcomponent {
    private SettingsAboutFragmentSubcomponentImpl(SettingsAboutFragment arg0) {
    }

    @Override
    public void inject(SettingsAboutFragment arg0) {
      injectSettingsAboutFragment(arg0);
    }

    /**
     * Injects five dependencies, the most of any fragment here. These are the environment, both
     * feature toggle repositories, the Rx network repository and the view model factory.
     */
    private SettingsAboutFragment injectSettingsAboutFragment(SettingsAboutFragment instance) {
      SettingsAboutFragment_MembersInjector.injectEnvironment(instance, (Environment) provideEnvironmentProvider.get());
      SettingsAboutFragment_MembersInjector.injectLocalFeatureToggleRepository(instance, (LocalFeatureToggleRepository) localFeatureToggleRepositoryProvider.get());
      SettingsAboutFragment_MembersInjector.injectFeatureToggleRepository(instance, (FeatureToggleRepository) featureToggleRepositoryProvider.get());
      SettingsAboutFragment_MembersInjector.injectGetNetworkRepository(instance, (NetworkRepositoryRx) networkRepositoryRxProvider.get());
      SettingsAboutFragment_MembersInjector.injectViewModelsFactory(instance, (ViewModelProvider.Factory) vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class SettingsFragmentSubcomponentFactory implements FragmentModule_ContributeSettingsFragmentInjector.SettingsFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeSettingsFragmentInjector.SettingsFragmentSubcomponent create(
        SettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SettingsFragmentSubcomponentImpl(arg0);
    }
  }

  private final class SettingsFragmentSubcomponentImpl implements FragmentModule_ContributeSettingsFragmentInjector.SettingsFragmentSubcomponent {
    private SettingsFragmentSubcomponentImpl(SettingsFragment arg0) {
    }

    @Override
    public void inject(SettingsFragment arg0) {
      injectSettingsFragment(arg0);
    }

    /**
     * getNetworkUseCase() is an outer-component method, called afresh for each SettingsFragment.
     * The other three dependencies come from component providers.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectSharedStorageUtils(instance, (SharedStorageUtils) provideSharedStorageUtilsProvider.get());
      SettingsFragment_MembersInjector.injectGetNetworkUseCase(instance, getNetworkUseCase());
      SettingsFragment_MembersInjector.injectFeatureToggleRepository(instance, (FeatureToggleRepository) featureToggleRepositoryProvider.get());
      SettingsFragment_MembersInjector.injectViewModelsFactory(instance, (ViewModelProvider.Factory) vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class TosDialogFragmentSubcomponentFactory implements FragmentModule_ContributeTosDialogFragmentInjector.TosDialogFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeTosDialogFragmentInjector.TosDialogFragmentSubcomponent create(
        TosDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TosDialogFragmentSubcomponentImpl(arg0);
    }
  }

  private final class TosDialogFragmentSubcomponentImpl implements FragmentModule_ContributeTosDialogFragmentInjector.TosDialogFragmentSubcomponent {
    private TosDialogFragmentSubcomponentImpl(TosDialogFragment arg0) {
    }

    @Override
    public void inject(TosDialogFragment arg0) {
      injectTosDialogFragment(arg0);
    }

    /**
     * The navigation service comes from getNetworkUseCase's sibling method getNavigationService(),
     * called once per injection. Shared storage and the view model factory come from providers.
     */
    private TosDialogFragment injectTosDialogFragment(TosDialogFragment instance) {
      TosDialogFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) vallelixViewModelFactoryProvider.get());
      TosDialogFragment_MembersInjector.injectNavigationService(instance, getNavigationService());
      TosDialogFragment_MembersInjector.injectSharedStorageUtils(instance, (SharedStorageUtils) provideSharedStorageUtilsProvider.get());
      return instance;
    }
  }

  private final class DndSettingsFragmentSubcomponentFactory implements FragmentModule_ContributeDndSettingsFragmentInjector.DndSettingsFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeDndSettingsFragmentInjector.DndSettingsFragmentSubcomponent create(
        DndSettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DndSettingsFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Gets only the view model factory.
   */
  private final class DndSettingsFragmentSubcomponentImpl implements FragmentModule_ContributeDndSettingsFragmentInjector.DndSettingsFragmentSubcomponent {
    private DndSettingsFragmentSubcomponentImpl(DndSettingsFragment arg0) {
    }

    @Override
    public void inject(DndSettingsFragment arg0) {
      injectDndSettingsFragment(arg0);
    }

    private DndSettingsFragment injectDndSettingsFragment(DndSettingsFragment instance) {
      DndSettingsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class FeaturedFragmentSubcomponentFactory implements FragmentModule_ContributeFeaturedFragmentInjector.FeaturedFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeFeaturedFragmentInjector.FeaturedFragmentSubcomponent create(
        FeaturedFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new FeaturedFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Gets only the view model factory, through injectViewModelsFactory.
   */
  private final class FeaturedFragmentSubcomponentImpl implements FragmentModule_ContributeFeaturedFragmentInjector.FeaturedFragmentSubcomponent {
    private FeaturedFragmentSubcomponentImpl(FeaturedFragment arg0) {
    }

    @Override
    public void inject(FeaturedFragment arg0) {
      injectFeaturedFragment(arg0);
    }

    private FeaturedFragment injectFeaturedFragment(FeaturedFragment instance) {
      FeaturedFragment_MembersInjector.injectViewModelsFactory(instance, (ViewModelProvider.Factory) vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class UserListFragmentSubcomponentFactory implements FragmentModule_ContributeUserListFragmentInjector.UserListFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeUserListFragmentInjector.UserListFragmentSubcomponent create(
        UserListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new UserListFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Gets only the view model factory, through injectViewModelFactory.
   */
  private final class UserListFragmentSubcomponentImpl implements FragmentModule_ContributeUserListFragmentInjector.UserListFragmentSubcomponent {
    private UserListFragmentSubcomponentImpl(UserListFragment arg0) {
    }

    @Override
    public void inject(UserListFragment arg0) {
      injectUserListFragment(arg0);
    }

    private UserListFragment injectUserListFragment(UserListFragment instance) {
      UserListFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class TimelineFragmentSubcomponentFactory implements FragmentModule_ContributeTimelineFragmentNewInjector.TimelineFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeTimelineFragmentNewInjector.TimelineFragmentSubcomponent create(
        TimelineFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TimelineFragmentSubcomponentImpl(arg0);
    }
  }

  private final class TimelineFragmentSubcomponentImpl implements FragmentModule_ContributeTimelineFragmentNewInjector.TimelineFragmentSubcomponent {
    private TimelineFragmentSubcomponentImpl(TimelineFragment arg0) {
    }

    @Override
    public void inject(TimelineFragment arg0) {
      injectTimelineFragment(arg0);
    }

    /**
     * Five dependencies. stringProvider(), dateUtil() and analyticsWrapper() are outer-component
     * methods called per injection, while shared storage and the view model factory come from
     * providers.
     */
    private TimelineFragment injectTimelineFragment(TimelineFragment instance) {
      TimelineFragment_MembersInjector.injectViewModelsFactory(instance, (ViewModelProvider.Factory) vallelixViewModelFactoryProvider.get());
      TimelineFragment_MembersInjector.injectStringProvider(instance, stringProvider());
      TimelineFragment_MembersInjector.injectDateUtil(instance, dateUtil());
      TimelineFragment_MembersInjector.injectAnalytics(instance, analyticsWrapper());
      TimelineFragment_MembersInjector.injectSharedStorageUtils(instance, (SharedStorageUtils) provideSharedStorageUtilsProvider.get());
      return instance;
    }
  }

  /**
   * The presenter is built fresh for every inject() call, so two TabbedUserListFragments never
   * share one through this subcomponent. The class holds no state of its own.
   */
  private final class TabbedUserListFragmentSubcomponentImpl implements FragmentModule_ContributeTabbedUserListFragmentInjector.TabbedUserListFragmentSubcomponent {
    private TabbedUserListFragmentSubcomponentImpl(TabbedUserListFragment arg0) {
    }

    @Override
    public void inject(TabbedUserListFragment arg0) {
      injectTabbedUserListFragment(arg0);
    }

    private TabbedUserListFragment injectTabbedUserListFragment(TabbedUserListFragment instance) {
      // The presenter is injected before the view model factory. Building it first calls
      // getNetworkUseCase(), getMyGroupsUseCase() and getGroupTypesUseCase(), so any failure in
      // those happens before the factory field is set.
      TabbedUserListFragment_MembersInjector.injectPresenter(instance, userListContainerPresenter());
      TabbedUserListFragment_MembersInjector.injectViewModelsFactory(instance, (ViewModelProvider.Factory) vallelixViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Creates a new use case on each call, wrapping the database handler from the component
     * provider.
     */
    private GetMyGroupsUseCase getMyGroupsUseCase() {
      return new GetMyGroupsUseCase((IDBHandler) provideIDbHandlerProvider.get());
    }

    /**
     * Assembles the presenter from its dependencies in the constructor's argument order. That
     * order is network use case, my-groups use case, group-types use case, shared storage, string
     * provider, number format and a new Logger. Swapping any two arguments of the same type would
     * compile but mix up the inputs.
     */
    private UserListContainerPresenter userListContainerPresenter() {
      return new UserListContainerPresenter(getNetworkUseCase(), getMyGroupsUseCase(), getGroupTypesUseCase(), (SharedStorageUtils) provideSharedStorageUtilsProvider.get(), stringProvider(), NumberFormatterModule_ProvidesNumberFormatFactory.providesNumberFormat(numberFormatterModule), new Logger());
    }
  }

  /**
   * Every Factory below follows the same rule. create rejects a null fragment through
   * Preconditions.checkNotNull before building anything, so a missing fragment fails here rather
   * than inside inject.
   */
  private final class ReactNativeFragmentSubcomponentFactory
      implements FragmentModule_ContributeReactNativeFragmentInjector.ReactNativeFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeReactNativeFragmentInjector.ReactNativeFragmentSubcomponent create(ReactNativeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ReactNativeFragmentSubcomponentImpl(instance);
    }
  }

  private final class ProfileInfoFragmentSubcomponentFactory
      implements FragmentModule_ContributeProfileInfoFragmentInjector.ProfileInfoFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeProfileInfoFragmentInjector.ProfileInfoFragmentSubcomponent create(ProfileInfoFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ProfileInfoFragmentSubcomponentImpl(instance);
    }
  }

  private final class ProfileContactInfoFragmentSubcomponentFactory
      implements FragmentModule_ContributeProfileContactInfoFragmentInjector.ProfileContactInfoFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeProfileContactInfoFragmentInjector.ProfileContactInfoFragmentSubcomponent create(ProfileContactInfoFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ProfileContactInfoFragmentSubcomponentImpl(instance);
    }
  }

  private final class PrivacyStatementDialogFragmentSubcomponentFactory
      implements FragmentModule_ContributePrivacyStatementDialogFragmentInjector.PrivacyStatementDialogFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributePrivacyStatementDialogFragmentInjector.PrivacyStatementDialogFragmentSubcomponent create(PrivacyStatementDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PrivacyStatementDialogFragmentSubcomponentImpl(instance);
    }
  }

  private final class NewsListFragmentSubcomponentFactory
      implements FragmentModule_ContributeNewsListFragmentInjector.NewsListFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeNewsListFragmentInjector.NewsListFragmentSubcomponent create(NewsListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new NewsListFragmentSubcomponentImpl(instance);
    }
  }

  private final class MessageRecipientsListFragmentSubcomponentFactory
      implements FragmentModule_ContributeMessageRecipientsListFragment.MessageRecipientsListFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeMessageRecipientsListFragment.MessageRecipientsListFragmentSubcomponent create(MessageRecipientsListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MessageRecipientsListFragmentSubcomponentImpl(instance);
    }
  }

  private final class GroupsListFragmentSubcomponentFactory
      implements FragmentModule_ContributeGroupsListFragmentInjector.GroupsListFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeGroupsListFragmentInjector.GroupsListFragmentSubcomponent create(GroupsListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new GroupsListFragmentSubcomponentImpl(instance);
    }
  }

  private final class EventListFragmentSubcomponentFactory
      implements FragmentModule_ContributeEventsListActivityInjector.EventListFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeEventsListActivityInjector.EventListFragmentSubcomponent create(EventListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EventListFragmentSubcomponentImpl(instance);
    }
  }

  private final class TabbedUserListFragmentSubcomponentFactory
      implements FragmentModule_ContributeTabbedUserListFragmentInjector.TabbedUserListFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeTabbedUserListFragmentInjector.TabbedUserListFragmentSubcomponent create(TabbedUserListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TabbedUserListFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * The fragment passed to the constructor is discarded. The subcomponent holds no state, and the
   * fragment to fill is the one later passed to inject.
   */
  private final class TabbedGroupListFragmentSubcomponentImpl
      implements FragmentModule_ContributeTabbedGroupListFragmentInjector.TabbedGroupListFragmentSubcomponent {
    private TabbedGroupListFragmentSubcomponentImpl(TabbedGroupListFragment arg0) {
    }

    @Override
    public void inject(TabbedGroupListFragment fragment) {
      injectTabbedGroupListFragment(fragment);
    }

    /**
     * Four fields are set one after another and nothing reads them in between, so the order of the
     * calls does not matter. The instance is returned only so the call can be chained, and inject
     * ignores the return value.
     */
    private TabbedGroupListFragment injectTabbedGroupListFragment(TabbedGroupListFragment instance) {
      // stringProvider() is called on the outer component rather than through the provider field.
      // The explicit DaggerAppComponent.this makes clear that this is the component-level method,
      // not a member of the subcomponent.
      TabbedGroupListFragment_MembersInjector.injectStringProvider(instance, DaggerAppComponent.this.stringProvider());
      TabbedGroupListFragment_MembersInjector.injectDbHandler(instance, provideIDbHandlerProvider.get());
      TabbedGroupListFragment_MembersInjector.injectSharedStorageUtils(instance, provideSharedStorageUtilsProvider.get());
      TabbedGroupListFragment_MembersInjector.injectViewModelsFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class TabbedGroupListFragmentSubcomponentFactory
      implements FragmentModule_ContributeTabbedGroupListFragmentInjector.TabbedGroupListFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeTabbedGroupListFragmentInjector.TabbedGroupListFragmentSubcomponent create(TabbedGroupListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TabbedGroupListFragmentSubcomponentImpl(instance);
    }
  }

  private final class SettingsLegalFragmentSubcomponentFactory
      implements FragmentModule_ContributeSettingsLegalFragment.SettingsLegalFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeSettingsLegalFragment.SettingsLegalFragmentSubcomponent create(SettingsLegalFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SettingsLegalFragmentSubcomponentImpl(instance);
    }
  }

  private final class SettingsLegalFragmentSubcomponentImpl
      implements FragmentModule_ContributeSettingsLegalFragment.SettingsLegalFragmentSubcomponent {
    private SettingsLegalFragmentSubcomponentImpl(SettingsLegalFragment arg0) {
    }

    @Override
    public void inject(SettingsLegalFragment fragment) {
      injectSettingsLegalFragment(fragment);
    }

    /**
     * getNetworkUseCase() is resolved on the outer component, so this fragment gets a new use case
     * for each inject call.
     */
    private SettingsLegalFragment injectSettingsLegalFragment(SettingsLegalFragment instance) {
      SettingsLegalFragment_MembersInjector.injectGetNetworkUseCase(instance, getNetworkUseCase());
      SettingsLegalFragment_MembersInjector.injectSharedStorageUtils(instance, provideSharedStorageUtilsProvider.get());
      SettingsLegalFragment_MembersInjector.injectViewModelsFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ReactNativeFragmentSubcomponentImpl
      implements FragmentModule_ContributeReactNativeFragmentInjector.ReactNativeFragmentSubcomponent {
    private ReactNativeFragmentSubcomponentImpl(ReactNativeFragment arg0) {
    }

    @Override
    public void inject(ReactNativeFragment fragment) {
      injectReactNativeFragment(fragment);
    }

    private ReactNativeFragment injectReactNativeFragment(ReactNativeFragment instance) {
      // The fragment takes its ReactInstanceManager from the component's provider. The React
      // runtime it drives is therefore chosen at component level, not per fragment.
      ReactNativeFragment_MembersInjector.injectReactInstanceManager(instance, provideReactInstanceManagerProvider.get());
      ReactNativeFragment_MembersInjector.injectViewModelsFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ProfileInfoFragmentSubcomponentImpl
      implements FragmentModule_ContributeProfileInfoFragmentInjector.ProfileInfoFragmentSubcomponent {
    private ProfileInfoFragmentSubcomponentImpl(ProfileInfoFragment arg0) {
    }

    @Override
    public void inject(ProfileInfoFragment fragment) {
      injectProfileInfoFragment(fragment);
    }

    /**
     * ProfileInfoFragment and ProfileContactInfoFragment are both filled by
     * ProfileSettingsFragment_MembersInjector. That injector accepts them, so its one
     * viewModelFactory field is the only field set on either fragment.
     */
    private ProfileInfoFragment injectProfileInfoFragment(ProfileInfoFragment instance) {
      ProfileSettingsFragment_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ProfileContactInfoFragmentSubcomponentImpl
      implements FragmentModule_ContributeProfileContactInfoFragmentInjector.ProfileContactInfoFragmentSubcomponent {
    private ProfileContactInfoFragmentSubcomponentImpl(ProfileContactInfoFragment arg0) {
    }

    @Override
    public void inject(ProfileContactInfoFragment fragment) {
      injectProfileContactInfoFragment(fragment);
    }

    private ProfileContactInfoFragment injectProfileContactInfoFragment(
        ProfileContactInfoFragment instance) {
      ProfileSettingsFragment_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class PrivacyStatementDialogFragmentSubcomponentImpl
      implements FragmentModule_ContributePrivacyStatementDialogFragmentInjector.PrivacyStatementDialogFragmentSubcomponent {
    private PrivacyStatementDialogFragmentSubcomponentImpl(PrivacyStatementDialogFragment arg0) {
    }

    @Override
    public void inject(PrivacyStatementDialogFragment fragment) {
      injectPrivacyStatementDialogFragment(fragment);
    }

    private PrivacyStatementDialogFragment injectPrivacyStatementDialogFragment(
        PrivacyStatementDialogFragment instance) {
      // A new AcceptPrivacyStatementUseCase is built for each injection. The SharedStorageUtils it
      // holds and the one set on the fragment both come from separate get() calls on the same
      // provider.
      PrivacyStatementDialogFragment_MembersInjector.injectAcceptPrivacyStatementUseCase(instance, acceptPrivacyStatementUseCase());
      PrivacyStatementDialogFragment_MembersInjector.injectSharedStorageUtils(instance, provideSharedStorageUtilsProvider.get());
      return instance;
    }

    /**
     * The use case receives the network repository, the DB handler and shared storage, in that
     * order, matching its constructor's parameter order.
     */
    private AcceptPrivacyStatementUseCase acceptPrivacyStatementUseCase() {
      return new AcceptPrivacyStatementUseCase(networkRepository(), provideIDbHandlerProvider.get(), provideSharedStorageUtilsProvider.get());
    }
  }

  private final class NewsListFragmentSubcomponentImpl
      implements FragmentModule_ContributeNewsListFragmentInjector.NewsListFragmentSubcomponent {
    private NewsListFragmentSubcomponentImpl(NewsListFragment arg0) {
    }

    @Override
    public void inject(NewsListFragment fragment) {
      injectNewsListFragment(fragment);
    }

    /**
     * The presenter is built first, and building it constructs its whole use-case chain. If one of
     * those constructors throws, no field on the fragment has been set yet.
     */
    private NewsListFragment injectNewsListFragment(NewsListFragment instance) {
      NewsListFragment_MembersInjector.injectPresenter(instance, newsListPresenter());
      NewsListFragment_MembersInjector.injectMembershipsService(instance, membershipsServiceProvider.get());
      NewsListFragment_MembersInjector.injectFeatureToggleRepository(instance, featureToggleRepositoryProvider.get());
      NewsListFragment_MembersInjector.injectSharedStorageUtils(instance, provideSharedStorageUtilsProvider.get());
      NewsListFragment_MembersInjector.injectViewModelsFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * The constructor takes arguments by position: the list, detail, network and recipient-group
     * use cases, then a Logger, the feature toggles, the mapper, and the IO and UI schedulers.
     * Swapping two arguments of the same type, such as the two schedulers, would still compile, so
     * keep this order in step with the constructor.
     */
    private NewsListPresenter newsListPresenter() {
      // The Logger is made with new here rather than taken from a provider, so each news presenter
      // gets its own Logger.
      return new NewsListPresenter(getNewsListUseCase(), getNewsDetailUseCase(), getNetworkUseCase(), initRecipientGroupsUseCase(), new Logger(), featureToggleRepositoryProvider.get(), newsListMapper(), RxModule_ProvideIoSchedulerFactory.provideIoScheduler(), RxModule_ProvideUiSchedulerFactory.provideUiScheduler());
    }

    private GetNewsListUseCase getNewsListUseCase() {
      return new GetNewsListUseCase(messageRepository());
    }

    private NewsListMapper newsListMapper() {
      // The mapper gets the application context, not the fragment's context, so it does not keep
      // the fragment's host alive.
      return new NewsListMapper(AppModule_ProvideApplicationContextFactory.provideApplicationContext(appModule));
    }
  }

  private final class MessageRecipientsListFragmentSubcomponentImpl
      implements FragmentModule_ContributeMessageRecipientsListFragment.MessageRecipientsListFragmentSubcomponent {
    private MessageRecipientsListFragmentSubcomponentImpl(MessageRecipientsListFragment arg0) {
    }

    @Override
    public void inject(MessageRecipientsListFragment fragment) {
      injectMessageRecipientsListFragment(fragment);
    }

    private MessageRecipientsListFragment injectMessageRecipientsListFragment(
        MessageRecipientsListFragment instance) {
      MessageRecipientsListFragment_MembersInjector.injectStringProvider(instance, DaggerAppComponent.this.stringProvider());
      MessageRecipientsListFragment_MembersInjector.injectViewModelsFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class GroupsListFragmentSubcomponentImpl
      implements FragmentModule_ContributeGroupsListFragmentInjector.GroupsListFragmentSubcomponent {
    private GroupsListFragmentSubcomponentImpl(GroupsListFragment arg0) {
    }

    @Override
    public void inject(GroupsListFragment fragment) {
      injectGroupsListFragment(fragment);
    }

    private GroupsListFragment injectGroupsListFragment(GroupsListFragment instance) {
      GroupsListFragment_MembersInjector.injectStringProvider(instance, DaggerAppComponent.this.stringProvider());
      GroupsListFragment_MembersInjector.injectViewModelsFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class EventListFragmentSubcomponentImpl
      implements FragmentModule_ContributeEventsListActivityInjector.EventListFragmentSubcomponent {
    private EventListFragmentSubcomponentImpl(EventListFragment arg0) {
    }

    @Override
    public void inject(EventListFragment fragment) {
      injectEventListFragment(fragment);
    }

    private EventListFragment injectEventListFragment(EventListFragment instance) {
      EventListFragment_MembersInjector.injectPresenter(instance, eventsListPresenter());
      EventListFragment_MembersInjector.injectViewModelsFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Arguments are passed in constructor order: the use case, shared storage, string provider,
     * then the clock taken from clockModule.
     */
    private EventsListPresenter eventsListPresenter() {
      return new EventsListPresenter(getEventsListUseCase(), provideSharedStorageUtilsProvider.get(), DaggerAppComponent.this.stringProvider(), ClockModule_ProvidesClockFactory.providesClock(clockModule));
    }

    private GetEventsListUseCase getEventsListUseCase() {
      // The events repository comes before the user repository; both are resolved on the outer
      // component for each call.
      return new GetEventsListUseCase(eventsRepository(), userRepository());
    }
  }

  /**
   * Subcomponent for AlertsFragment; the fragment passed to the constructor is not kept, and all
   * state comes from the outer component's providers.
   */
  private final class AlertsFragmentSubcomponentImpl implements FragmentModule_ContributeAlertsFragmentInjector.AlertsFragmentSubcomponent {
    private AlertsFragmentSubcomponentImpl(AlertsFragment arg0) {
    }

    /**
     * A new presenter is built on every call, so each injected fragment gets its own instance;
     * nothing here caches it across fragments.
     */
    private AlertsPresenter alertsPresenter() {
      return new AlertsPresenter(joinGroupUseCase(), leaveGroupUseCase(), getAlertsUseCase(), markAlertsReadUseCase(), markAlertReadUseCase());
    }

    /**
     * Built fresh per injection; it takes the application Context, not the fragment, so it does
     * not hold a reference to the fragment.
     */
    private AlertFormatter alertFormatter() {
      return new AlertFormatter(new SpannableStringFormatter(), AppModule_ProvideApplicationContextFactory.provideApplicationContext(appModule), new Logger(), new AlertsStringProvider(), provideIDbHandlerProvider.get());
    }

    @Override
    public void inject(AlertsFragment arg0) {
      injectAlertsFragment(arg0);
    }

    /**
     * Fields are set in this order, and every dependency is built or fetched before the fragment
     * is returned; a failure in any provider aborts injection partway, leaving the earlier fields
     * already set.
     */
    private AlertsFragment injectAlertsFragment(AlertsFragment instance) {
      AlertsFragment_MembersInjector.injectPresenter(instance, alertsPresenter());
      AlertsFragment_MembersInjector.injectSharedStorageUtils(instance, provideSharedStorageUtilsProvider.get());
      // Reached through the outer instance because the navigation service is a component-level
      // accessor, not something this subcomponent builds.
      AlertsFragment_MembersInjector.injectNavigationService(instance, DaggerAppComponent.this.getNavigationService());
      AlertsFragment_MembersInjector.injectViewModelsFactory(instance, vallelixViewModelFactoryProvider.get());
      AlertsFragment_MembersInjector.injectAlertFormatter(instance, alertFormatter());
      AlertsFragment_MembersInjector.injectDateUtil(instance, dateUtil());
      return instance;
    }

    /**
     * JoinGroupUseCase and LeaveGroupUseCase each get their own groupRepository() result, because
     * every call resolves the repository again.
     */
    private JoinGroupUseCase joinGroupUseCase() {
      return new JoinGroupUseCase(groupRepository());
    }

    private LeaveGroupUseCase leaveGroupUseCase() {
      return new LeaveGroupUseCase(groupRepository());
    }

    private GetAlertsUseCase getAlertsUseCase() {
      return new GetAlertsUseCase(alertRepository());
    }

    /**
     * The plural MarkAlertsReadUseCase and the single MarkAlertReadUseCase are separate types
     * built from the same alertRepository() call.
     */
    private MarkAlertsReadUseCase markAlertsReadUseCase() {
      return new MarkAlertsReadUseCase(alertRepository());
    }

    private MarkAlertReadUseCase markAlertReadUseCase() {
      return new MarkAlertReadUseCase(alertRepository());
    }
  }

  /**
   * Factory handed to the Android injector for one AlertsFragment; the null check fails fast, so a
   * null fragment never reaches the subcomponent or its injection.
   */
  private final class AlertsFragmentSubcomponentFactory implements FragmentModule_ContributeAlertsFragmentInjector.AlertsFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeAlertsFragmentInjector.AlertsFragmentSubcomponent create(AlertsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AlertsFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Factory for the search detail screen; it rejects a null activity before building the
   * subcomponent.
   */
  private final class GlobalSearchDetailActivitySubcomponentFactory implements ActivityModule_ContributeGlobalSearchDetailActivity.GlobalSearchDetailActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeGlobalSearchDetailActivity.GlobalSearchDetailActivitySubcomponent create(GlobalSearchDetailActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new GlobalSearchDetailActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for GlobalSearchDetailActivity; the activity argument is ignored after the null
   * check in the factory.
   */
  private final class GlobalSearchDetailActivitySubcomponentImpl implements ActivityModule_ContributeGlobalSearchDetailActivity.GlobalSearchDetailActivitySubcomponent {
    private GlobalSearchDetailActivitySubcomponentImpl(GlobalSearchDetailActivity arg0) {
    }

    /**
     * Built per call, so the handler here and the analytics wrapper injected below come from
     * separate analyticsWrapper() calls.
     */
    private SearchNavigationHandler searchNavigationHandler() {
      return new SearchNavigationHandler(analyticsWrapper());
    }

    @Override
    public void inject(GlobalSearchDetailActivity arg0) {
      injectGlobalSearchDetailActivity(arg0);
    }

    /**
     * Injects the view model factory first, then storage, then the navigation handler and
     * analytics; the returned value is the same instance passed in.
     */
    private GlobalSearchDetailActivity injectGlobalSearchDetailActivity(
        GlobalSearchDetailActivity instance) {
      GlobalSearchDetailActivity_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
      GlobalSearchDetailActivity_MembersInjector.injectSharedStorageUtils(instance, provideSharedStorageUtilsProvider.get());
      GlobalSearchDetailActivity_MembersInjector.injectSearchNavigationHandler(instance, searchNavigationHandler());
      GlobalSearchDetailActivity_MembersInjector.injectAnalyticsWrapper(instance, analyticsWrapper());
      return instance;
    }
  }

  /**
   * Factory for the global search screen, with the same fail-fast null check as the detail screen.
   */
  private final class GlobalSearchActivitySubcomponentFactory implements ActivityModule_ContributeGlobalSearchActivity.GlobalSearchActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeGlobalSearchActivity.GlobalSearchActivitySubcomponent create(GlobalSearchActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new GlobalSearchActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Mirrors the detail subcomponent: same four dependencies, wired the same way, for
   * GlobalSearchActivity.
   */
  private final class GlobalSearchActivitySubcomponentImpl implements ActivityModule_ContributeGlobalSearchActivity.GlobalSearchActivitySubcomponent {
    private GlobalSearchActivitySubcomponentImpl(GlobalSearchActivity arg0) {
    }

    /**
     * Separate from the detail screen's handler; each screen builds its own.
     */
    private SearchNavigationHandler searchNavigationHandler() {
      return new SearchNavigationHandler(analyticsWrapper());
    }

    @Override
    public void inject(GlobalSearchActivity arg0) {
      injectGlobalSearchActivity(arg0);
    }

    /**
     * The order and sources match the detail screen, so a change to one of these two methods
     * usually belongs in the other too.
     */
    private GlobalSearchActivity injectGlobalSearchActivity(GlobalSearchActivity instance) {
      GlobalSearchActivity_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
      GlobalSearchActivity_MembersInjector.injectSharedStorageUtils(instance, provideSharedStorageUtilsProvider.get());
      GlobalSearchActivity_MembersInjector.injectSearchNavigationHandler(instance, searchNavigationHandler());
      GlobalSearchActivity_MembersInjector.injectAnalyticsWrapper(instance, analyticsWrapper());
      return instance;
    }
  }

  /**
   * Factory for the more-menu screen; null activities are rejected before a subcomponent exists.
   */
  private final class MoreMenuNavigationActivitySubcomponentFactory implements ActivityModule_ContributeMoreMenuNavigationActivity.MoreMenuNavigationActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeMoreMenuNavigationActivity.MoreMenuNavigationActivitySubcomponent create(
        MoreMenuNavigationActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MoreMenuNavigationActivitySubcomponentImpl(arg0);
    }
  }

  private final class MoreMenuNavigationActivitySubcomponentImpl implements ActivityModule_ContributeMoreMenuNavigationActivity.MoreMenuNavigationActivitySubcomponent {
    private MoreMenuNavigationActivitySubcomponentImpl(MoreMenuNavigationActivity arg0) {
    }

    @Override
    public void inject(MoreMenuNavigationActivity arg0) {
      injectMoreMenuNavigationActivity(arg0);
    }

    /**
     * Needs only the view model factory and shared storage; nothing screen-specific is built.
     */
    private MoreMenuNavigationActivity injectMoreMenuNavigationActivity(
        MoreMenuNavigationActivity instance) {
      MoreMenuNavigationActivity_MembersInjector.injectViewModelsFactory(instance, vallelixViewModelFactoryProvider.get());
      MoreMenuNavigationActivity_MembersInjector.injectSharedStorageUtils(instance, provideSharedStorageUtilsProvider.get());
      return instance;
    }
  }

  /**
   * Factory for the lockout screen; it rejects null like the other factories.
   */
  private final class LockoutActivitySubcomponentFactory implements ActivityModule_ContributeLockoutActivity.LockoutActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeLockoutActivity.LockoutActivitySubcomponent create(
        LockoutActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new LockoutActivitySubcomponentImpl(arg0);
    }
  }

  private final class LockoutActivitySubcomponentImpl implements ActivityModule_ContributeLockoutActivity.LockoutActivitySubcomponent {
    private LockoutActivitySubcomponentImpl(LockoutActivity arg0) {
    }

    @Override
    public void inject(LockoutActivity arg0) {
      injectLockoutActivity(arg0);
    }

    /**
     * Only the view model factory is injected, so this screen depends on no storage or analytics
     * object from the component.
     */
    private LockoutActivity injectLockoutActivity(LockoutActivity instance) {
      LockoutActivity_MembersInjector.injectViewModelsFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Factory whose module name differs from the activity it serves; the generic type ties it to
   * FeatureAnnouncementsActivity.
   */
  private final class FeatureAnnouncementsActivitySubcomponentFactory implements ActivityModule_ContributeFafActivity.FeatureAnnouncementsActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeFafActivity.FeatureAnnouncementsActivitySubcomponent create(
        FeatureAnnouncementsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new FeatureAnnouncementsActivitySubcomponentImpl(arg0);
    }
  }

  private final class FeatureAnnouncementsActivitySubcomponentImpl implements ActivityModule_ContributeFafActivity.FeatureAnnouncementsActivitySubcomponent {
    private FeatureAnnouncementsActivitySubcomponentImpl(FeatureAnnouncementsActivity arg0) {
    }

    @Override
    public void inject(FeatureAnnouncementsActivity arg0) {
      injectFeatureAnnouncementsActivity(arg0);
    }

    /**
     * The view model factory is the only injected field.
     */
    private FeatureAnnouncementsActivity injectFeatureAnnouncementsActivity(
        FeatureAnnouncementsActivity instance) {
      FeatureAnnouncementsActivity_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class EditHistoryActivitySubcomponentFactory implements ActivityModule_ContributeEditHistoryActivity.EditHistoryActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeEditHistoryActivity.EditHistoryActivitySubcomponent create(
        EditHistoryActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new EditHistoryActivitySubcomponentImpl(arg0);
    }
  }

  private final class EditHistoryActivitySubcomponentImpl implements ActivityModule_ContributeEditHistoryActivity.EditHistoryActivitySubcomponent {
    private EditHistoryActivitySubcomponentImpl(EditHistoryActivity arg0) {
    }

    @Override
    public void inject(EditHistoryActivity arg0) {
      injectEditHistoryActivity(arg0);
    }

    /**
     * Same single-field injection as the feature announcements screen.
     */
    private EditHistoryActivity injectEditHistoryActivity(EditHistoryActivity instance) {
      EditHistoryActivity_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class EventDetailActivitySubcomponentFactory implements ActivityModule_ContributeEventDetailActivity.EventDetailActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeEventDetailActivity.EventDetailActivitySubcomponent create(
        EventDetailActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new EventDetailActivitySubcomponentImpl(arg0);
    }
  }

  private final class EventDetailActivitySubcomponentImpl implements ActivityModule_ContributeEventDetailActivity.EventDetailActivitySubcomponent {
    private EventDetailActivitySubcomponentImpl(EventDetailActivity arg0) {
    }

    @Override
    public void inject(EventDetailActivity arg0) {
      injectEventDetailActivity(arg0);
    }

    /**
     * The string provider is fetched through the component accessor on each injection, not held by
     * this subcomponent.
     */
    private EventDetailActivity injectEventDetailActivity(EventDetailActivity instance) {
      EventDetailActivity_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
      EventDetailActivity_MembersInjector.injectStringProvider(instance, stringProvider());
      return instance;
    }
  }

  private final class NewsDetailActivitySubcomponentFactory implements ActivityModule_ContributeNewsDetailActivity.NewsDetailActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeNewsDetailActivity.NewsDetailActivitySubcomponent create(
        NewsDetailActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new NewsDetailActivitySubcomponentImpl(arg0);
    }
  }

  private final class NewsDetailActivitySubcomponentImpl implements ActivityModule_ContributeNewsDetailActivity.NewsDetailActivitySubcomponent {
    private NewsDetailActivitySubcomponentImpl(NewsDetailActivity arg0) {
    }

    @Override
    public void inject(NewsDetailActivity arg0) {
      injectNewsDetailActivity(arg0);
    }

    /**
     * Receives four dependencies; dateUtil() and analyticsWrapper() are outer-component calls
     * evaluated at injection time.
     */
    private NewsDetailActivity injectNewsDetailActivity(NewsDetailActivity instance) {
      NewsDetailActivity_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
      NewsDetailActivity_MembersInjector.injectStringProvider(instance, stringProvider());
      NewsDetailActivity_MembersInjector.injectDateUtil(instance, dateUtil());
      NewsDetailActivity_MembersInjector.injectAnalyticsWrapper(instance, analyticsWrapper());
      return instance;
    }
  }

  private final class UpdateDetailActivitySubcomponentFactory implements ActivityModule_ContributeUpdateDetailActivity.UpdateDetailActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeUpdateDetailActivity.UpdateDetailActivitySubcomponent create(
        UpdateDetailActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new UpdateDetailActivitySubcomponentImpl(arg0);
    }
  }

  private final class UpdateDetailActivitySubcomponentImpl implements ActivityModule_ContributeUpdateDetailActivity.UpdateDetailActivitySubcomponent {
    private UpdateDetailActivitySubcomponentImpl(UpdateDetailActivity arg0) {
    }

    @Override
    public void inject(UpdateDetailActivity arg0) {
      injectUpdateDetailActivity(arg0);
    }

    /**
     * Same as the news detail injection minus analytics.
     */
    private UpdateDetailActivity injectUpdateDetailActivity(UpdateDetailActivity instance) {
      UpdateDetailActivity_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
      UpdateDetailActivity_MembersInjector.injectStringProvider(instance, stringProvider());
      UpdateDetailActivity_MembersInjector.injectDateUtil(instance, dateUtil());
      return instance;
    }
  }

  private final class SelectRecipientActivitySubcomponentFactory implements ActivityModule_ContributeSelectRecipientActivity.SelectRecipientActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeSelectRecipientActivity.SelectRecipientActivitySubcomponent create(
        SelectRecipientActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectRecipientActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for recipient selection; unlike most screens here it takes no view model factory
   * and reads the database handler directly.
   */
  private final class SelectRecipientActivitySubcomponentImpl implements ActivityModule_ContributeSelectRecipientActivity.SelectRecipientActivitySubcomponent {
    private SelectRecipientActivitySubcomponentImpl(SelectRecipientActivity arg0) {
    }

    /**
     * Uses the application Context, so the provider does not hold the activity.
     */
    private RecipientsStringProvider recipientsStringProvider() {
      return new RecipientsStringProvider(AppModule_ProvideApplicationContextFactory.provideApplicationContext(appModule));
    }

    /**
     * Built per call with the application Context, like the recipients string provider above.
     */
    private IconStringProvider iconStringProvider() {
      return new IconStringProvider(AppModule_ProvideApplicationContextFactory.provideApplicationContext(appModule));
    }

    @Override
    public void inject(SelectRecipientActivity arg0) {
      injectSelectRecipientActivity(arg0);
    }

    /**
     * Shared helper and database handler come from component providers; both string providers are
     * new objects for each injection.
     */
    private SelectRecipientActivity injectSelectRecipientActivity(SelectRecipientActivity instance) {
      SelectRecipientActivity_MembersInjector.injectRecipientsHelper(instance, provideRecipientsHelperProvider.get());
      SelectRecipientActivity_MembersInjector.injectDbHandler(instance, provideIDbHandlerProvider.get());
      SelectRecipientActivity_MembersInjector.injectRecipientsStringProvider(instance, recipientsStringProvider());
      SelectRecipientActivity_MembersInjector.injectIconStringProvider(instance, iconStringProvider());
      return instance;
    }
  }

  private final class SelectUsersActivitySubcomponentFactory implements ActivityModule_ContributeSelectUsersActivity.SelectUsersActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeSelectUsersActivity.SelectUsersActivitySubcomponent create(
        SelectUsersActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelectUsersActivitySubcomponentImpl(arg0);
    }
  }

  private final class SelectUsersActivitySubcomponentImpl implements ActivityModule_ContributeSelectUsersActivity.SelectUsersActivitySubcomponent {
    private SelectUsersActivitySubcomponentImpl(SelectUsersActivity arg0) {
    }

    @Override
    public void inject(SelectUsersActivity arg0) {
      injectSelectUsersActivity(arg0);
    }

    /**
     * Only the view model factory is injected.
     */
    private SelectUsersActivity injectSelectUsersActivity(SelectUsersActivity instance) {
      SelectUsersActivity_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ChatSettingsActivitySubcomponentImpl implements ActivityModule_ContributeChatSettingsActivity.ChatSettingsActivitySubcomponent {

    /**
     * The activity argument is accepted but not stored. This subcomponent keeps no per-activity
     * state, and everything it injects comes from the enclosing component. The same holds for each
     * of the Impl constructors below.
     */
    private ChatSettingsActivitySubcomponentImpl(ChatSettingsActivity activity) {

    }

    @Override
    public void inject(ChatSettingsActivity chatSettingsActivity) {
      injectChatSettingsActivity(chatSettingsActivity);
    }

    /**
     * Members are injected one after another in the order listed: the view model factory first,
     * then the analytics wrapper. The same instance is returned so callers can chain on it.
     */
    private ChatSettingsActivity injectChatSettingsActivity(ChatSettingsActivity instance) {
      ChatSettingsActivity_MembersInjector.injectViewModelsFactory(instance, vallelixViewModelFactoryProvider.get());
      ChatSettingsActivity_MembersInjector.injectAnalyticsWrapper(instance, analyticsWrapper());
      return instance;
    }
  }

  private final class ChatSettingsActivitySubcomponentFactory implements ActivityModule_ContributeChatSettingsActivity.ChatSettingsActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeChatSettingsActivity.ChatSettingsActivitySubcomponent create(ChatSettingsActivity activity) {
      // A null activity is rejected here with a NullPointerException, before any subcomponent is
      // created. Every factory in this class applies the same check, so an Impl is never built for
      // a null activity.
      Preconditions.checkNotNull(activity);
      return new ChatSettingsActivitySubcomponentImpl(activity);
    }
  }

  private final class PollDetailActivitySubcomponentImpl implements ActivityModule_ContributePollDetailActivity.PollDetailActivitySubcomponent {

    private PollDetailActivitySubcomponentImpl(PollDetailActivity activity) {

    }

    @Override
    public void inject(PollDetailActivity pollDetailActivity) {
      injectPollDetailActivity(pollDetailActivity);
    }

    /**
     * PollDetailActivity gets the view model factory, a string provider and a date utility, set in
     * that order.
     */
    private PollDetailActivity injectPollDetailActivity(PollDetailActivity instance) {
      PollDetailActivity_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
      PollDetailActivity_MembersInjector.injectStringProvider(instance, stringProvider());
      PollDetailActivity_MembersInjector.injectDateUtil(instance, dateUtil());
      return instance;
    }
  }

  private final class PollDetailActivitySubcomponentFactory implements ActivityModule_ContributePollDetailActivity.PollDetailActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributePollDetailActivity.PollDetailActivitySubcomponent create(PollDetailActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PollDetailActivitySubcomponentImpl(activity);
    }
  }

  private final class PrivacySettingsActivitySubcomponentImpl implements ActivityModule_ContributePrivacySettingsActivity.PrivacySettingsActivitySubcomponent {

    private PrivacySettingsActivitySubcomponentImpl(PrivacySettingsActivity activity) {

    }

    @Override
    public void inject(PrivacySettingsActivity privacySettingsActivity) {
      injectPrivacySettingsActivity(privacySettingsActivity);
    }

    /**
     * Only the view model factory is injected, and it is read fresh from its provider for each
     * activity.
     */
    private PrivacySettingsActivity injectPrivacySettingsActivity(PrivacySettingsActivity instance) {
      PrivacySettingsActivity_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class PrivacySettingsActivitySubcomponentFactory implements ActivityModule_ContributePrivacySettingsActivity.PrivacySettingsActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributePrivacySettingsActivity.PrivacySettingsActivitySubcomponent create(PrivacySettingsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PrivacySettingsActivitySubcomponentImpl(activity);
    }
  }

  private final class ExternalWebAppActivitySubcomponentImpl implements ActivityModule_ContributeExternalWebAppActivityActivityInjector.ExternalWebAppActivitySubcomponent {

    private ExternalWebAppActivitySubcomponentImpl(ExternalWebAppActivity activity) {

    }

    @Override
    public void inject(ExternalWebAppActivity externalWebAppActivity) {
      injectExternalWebAppActivity(externalWebAppActivity);
    }

    /**
     * The network use case is set before the analytics wrapper. Both come from the enclosing
     * component's helper methods at injection time.
     */
    private ExternalWebAppActivity injectExternalWebAppActivity(ExternalWebAppActivity instance) {
      ExternalWebAppActivity_MembersInjector.injectGetNetworkUseCase(instance, getNetworkUseCase());
      ExternalWebAppActivity_MembersInjector.injectAnalyticsWrapper(instance, analyticsWrapper());
      return instance;
    }
  }

  private final class ExternalWebAppActivitySubcomponentFactory implements ActivityModule_ContributeExternalWebAppActivityActivityInjector.ExternalWebAppActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeExternalWebAppActivityActivityInjector.ExternalWebAppActivitySubcomponent create(ExternalWebAppActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ExternalWebAppActivitySubcomponentImpl(activity);
    }
  }

  private final class SearchActivitySubcomponentImpl implements ActivityModule_ContributeSearchActivityInjector.SearchActivitySubcomponent {

    private SearchActivitySubcomponentImpl(SearchActivity activity) {

    }

    @Override
    public void inject(SearchActivity searchActivity) {
      injectSearchActivity(searchActivity);
    }

    /**
     * The search screen depends only on the view model factory from the enclosing component.
     */
    private SearchActivity injectSearchActivity(SearchActivity instance) {
      SearchActivity_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class SearchActivitySubcomponentFactory implements ActivityModule_ContributeSearchActivityInjector.SearchActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeSearchActivityInjector.SearchActivitySubcomponent create(SearchActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SearchActivitySubcomponentImpl(activity);
    }
  }

  private final class SetPasswordActivitySubcomponentImpl implements ActivityModule_ContributeSetPasswordActivityInjector.SetPasswordActivitySubcomponent {

    private SetPasswordActivitySubcomponentImpl(SetPasswordActivity activity) {

    }

    /**
     * The scorer is created inside the analyzer call, so every SetPasswordPresenter gets its own
     * PasswordAnalyzer and PasswordScorer pair.
     */
    private PasswordAnalyzer passwordAnalyzer() {
      return PasswordAnalyzer_Factory.newInstance(PasswordScorer_Factory.newInstance());
    }

    /**
     * A fresh presenter is made per injection. The analyzer is not shared between activities.
     */
    private SetPasswordPresenter setPasswordPresenter() {
      return new SetPasswordPresenter(passwordAnalyzer(), userRepository());
    }

    @Override
    public void inject(SetPasswordActivity setPasswordActivity) {
      injectSetPasswordActivity(setPasswordActivity);
    }

    private SetPasswordActivity injectSetPasswordActivity(SetPasswordActivity instance) {
      SetPasswordActivity_MembersInjector.injectPresenter(instance, setPasswordPresenter());
      return instance;
    }
  }

  private final class SetPasswordActivitySubcomponentFactory implements ActivityModule_ContributeSetPasswordActivityInjector.SetPasswordActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeSetPasswordActivityInjector.SetPasswordActivitySubcomponent create(SetPasswordActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SetPasswordActivitySubcomponentImpl(activity);
    }
  }

  private final class LanguageSelectionActivitySubcomponentImpl implements ActivityModule_ContributeLanguageSelectionActivityInjector.LanguageSelectionActivitySubcomponent {

    private LanguageSelectionActivitySubcomponentImpl(LanguageSelectionActivity activity) {

    }

    @Override
    public void inject(LanguageSelectionActivity languageSelectionActivity) {
      injectLanguageSelectionActivity(languageSelectionActivity);
    }

    /**
     * Only Gson is injected here. The value comes from the app-level provider on every call.
     */
    private LanguageSelectionActivity injectLanguageSelectionActivity(LanguageSelectionActivity instance) {
      LanguageSelectionActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
      return instance;
    }
  }

  private final class LanguageSelectionActivitySubcomponentFactory implements ActivityModule_ContributeLanguageSelectionActivityInjector.LanguageSelectionActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeLanguageSelectionActivityInjector.LanguageSelectionActivitySubcomponent create(LanguageSelectionActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LanguageSelectionActivitySubcomponentImpl(activity);
    }
  }

  private final class PhoneIddSelectionActivitySubcomponentImpl implements ActivityModule_ContributePhoneIddSelectionActivityInjector.PhoneIddSelectionActivitySubcomponent {

    private PhoneIddSelectionActivitySubcomponentImpl(PhoneIddSelectionActivity activity) {

    }

    @Override
    public void inject(PhoneIddSelectionActivity phoneIddSelectionActivity) {
      injectPhoneIddSelectionActivity(phoneIddSelectionActivity);
    }

    /**
     * This follows the same shape as language selection: one Gson field, read from the shared
     * provider.
     */
    private PhoneIddSelectionActivity injectPhoneIddSelectionActivity(PhoneIddSelectionActivity instance) {
      PhoneIddSelectionActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
      return instance;
    }
  }

  private final class PhoneIddSelectionActivitySubcomponentFactory implements ActivityModule_ContributePhoneIddSelectionActivityInjector.PhoneIddSelectionActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributePhoneIddSelectionActivityInjector.PhoneIddSelectionActivitySubcomponent create(PhoneIddSelectionActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PhoneIddSelectionActivitySubcomponentImpl(activity);
    }
  }

  private final class VideoActivitySubcomponentImpl implements ActivityModule_ContributeVideoActivityInjector.VideoActivitySubcomponent {

    private VideoActivitySubcomponentImpl(VideoActivity activity) {

    }

    @Override
    public void inject(VideoActivity videoActivity) {
      injectVideoActivity(videoActivity);
    }

    /**
     * The file repository is set before the network utilities, and both are resolved when inject
     * runs.
     */
    private VideoActivity injectVideoActivity(VideoActivity instance) {
      VideoActivity_MembersInjector.injectFileRepository(instance, fileRepository());
      VideoActivity_MembersInjector.injectNetworkUtils(instance, provideNetworkUtilsProvider.get());
      return instance;
    }
  }

  private final class VideoActivitySubcomponentFactory implements ActivityModule_ContributeVideoActivityInjector.VideoActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeVideoActivityInjector.VideoActivitySubcomponent create(VideoActivity activity) {
      Preconditions.checkNotNull(activity);
      return new VideoActivitySubcomponentImpl(activity);
    }
  }

  private final class ProfileSettingsActivitySubcomponentImpl implements ActivityModule_ContributeUserSettingsActivityInjector.ProfileSettingsActivitySubcomponent {

    private ProfileSettingsActivitySubcomponentImpl(ProfileSettingsActivity activity) {

    }

    @Override
    public void inject(ProfileSettingsActivity profileSettingsActivity) {
      injectProfileSettingsActivity(profileSettingsActivity);
    }

    /**
     * The profile settings screen receives only the shared view model factory.
     */
    private ProfileSettingsActivity injectProfileSettingsActivity(ProfileSettingsActivity instance) {
      ProfileSettingsActivity_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ProfileSettingsActivitySubcomponentFactory implements ActivityModule_ContributeUserSettingsActivityInjector.ProfileSettingsActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeUserSettingsActivityInjector.ProfileSettingsActivitySubcomponent create(ProfileSettingsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ProfileSettingsActivitySubcomponentImpl(activity);
    }
  }

  private final class UserListActivitySubcomponentImpl implements ActivityModule_ContributeUserListActivityInjector.UserListActivitySubcomponent {

    private UserListActivitySubcomponentImpl(UserListActivity activity) {

    }

    /**
     * The database handler is read from provideIDbHandlerProvider at construction time. Every
     * GetMyGroupsUseCase is therefore built around whatever handler that provider returns at that
     * moment.
     */
    private GetMyGroupsUseCase getMyGroupsUseCase() {
      return new GetMyGroupsUseCase(provideIDbHandlerProvider.get());
    }

    /**
     * Everything the presenter needs is gathered at call time. The number format comes straight
     * from numberFormatterModule on each call, and a new Logger is created each time, so nothing
     * here is cached between UserListActivity injections.
     */
    private UserListContainerPresenter userListContainerPresenter() {
      return new UserListContainerPresenter(getNetworkUseCase(), getMyGroupsUseCase(), getGroupTypesUseCase(), provideSharedStorageUtilsProvider.get(), stringProvider(), NumberFormatterModule_ProvidesNumberFormatFactory.providesNumberFormat(numberFormatterModule), new Logger());
    }

    @Override
    public void inject(UserListActivity userListActivity) {
      injectUserListActivity(userListActivity);
    }

    /**
     * The presenter is the only injected member. It is created by userListContainerPresenter() for
     * this one activity instance.
     */
    private UserListActivity injectUserListActivity(UserListActivity instance) {
      UserListActivity_MembersInjector.injectPresenter(instance, userListContainerPresenter());
      return instance;
    }
  }

  private final class UserListActivitySubcomponentFactory implements ActivityModule_ContributeUserListActivityInjector.UserListActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeUserListActivityInjector.UserListActivitySubcomponent create(UserListActivity activity) {
      Preconditions.checkNotNull(activity);
      return new UserListActivitySubcomponentImpl(activity);
    }
  }

  private final class InboxActivitySubcomponentImpl implements ActivityModule_ContributeInboxActivityInjector.InboxActivitySubcomponent {

    private InboxActivitySubcomponentImpl(InboxActivity activity) {

    }

    @Override
    public void inject(InboxActivity inboxActivity) {
      injectInboxActivity(inboxActivity);
    }

    /**
     * The React instance manager comes from the app-level provider. Inbox and user screens both
     * read it from this same provider field.
     */
    private InboxActivity injectInboxActivity(InboxActivity instance) {
      InboxActivity_MembersInjector.injectReactInstanceManager(instance, provideReactInstanceManagerProvider.get());
      return instance;
    }
  }

  private final class InboxActivitySubcomponentFactory implements ActivityModule_ContributeInboxActivityInjector.InboxActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeInboxActivityInjector.InboxActivitySubcomponent create(InboxActivity activity) {
      Preconditions.checkNotNull(activity);
      return new InboxActivitySubcomponentImpl(activity);
    }
  }

  private final class UserActivitySubcomponentImpl implements ActivityModule_ContributeUserActivityInjector.UserActivitySubcomponent {

    private UserActivitySubcomponentImpl(UserActivity activity) {

    }

    /**
     * Each call builds a new use case with its own DateTimeProvider, so the avatar and cover use
     * cases never share a DateTimeProvider instance.
     */
    private UpdateAvatarUseCase updateAvatarUseCase() {
      return new UpdateAvatarUseCase(fileRepository(), userRepository(), new DateTimeProvider());
    }

    private UpdateCoverUseCase updateCoverUseCase() {
      return new UpdateCoverUseCase(fileRepository(), userRepository(), new DateTimeProvider());
    }

    /**
     * A new UserPresenter is built on every inject call, together with its own
     * UpdateAvatarUseCase, UpdateCoverUseCase and DateTimeProvider. Two injections of the same
     * activity therefore leave it holding a different presenter each time.
     */
    private UserPresenter userPresenter() {
      return new UserPresenter(getUserUseCase(), updateAvatarUseCase(), updateCoverUseCase(), userRepository(), getNetworkUseCase(), provideFileUtilsProvider.get(), new DateTimeProvider());
    }

    @Override
    public void inject(UserActivity userActivity) {
      injectUserActivity(userActivity);
    }

    private UserActivity injectUserActivity(UserActivity instance) {
      // Members declared on the ProfileWithTabsActivity side are set before the UserActivity ones,
      // so the shared parent fields are in place first. Gson is passed through both injectors, and
      // each call asks provideGsonProvider again. Whether the two calls return the same instance
      // depends on how that provider is bound.
      ProfileWithTabsActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
      UserActivity_MembersInjector.injectPresenter(instance, userPresenter());
      UserActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
      UserActivity_MembersInjector.injectReactInstanceManager(instance, provideReactInstanceManagerProvider.get());
      return instance;
    }
  }

  private final class UserActivitySubcomponentFactory implements ActivityModule_ContributeUserActivityInjector.UserActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeUserActivityInjector.UserActivitySubcomponent create(UserActivity activity) {
      Preconditions.checkNotNull(activity);
      return new UserActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Wires TermsOfUseAcceptanceActivity with a presenter built from fresh use-case objects on each
   * injection.
   */
  private final class TermsOfUseAcceptanceActivitySubcomponentImpl implements ActivityModule_ContributeTermsOfUseAcceptanceActivityInjector.TermsOfUseAcceptanceActivitySubcomponent {

    private TermsOfUseAcceptanceActivitySubcomponentImpl(TermsOfUseAcceptanceActivity activity) {

    }

    private AcceptTermsAndConditionsUseCase acceptTermsAndConditionsUseCase() {
      return new AcceptTermsAndConditionsUseCase(networkRepository());
    }

    /**
     * The accept use case is created anew for each presenter, so two activity instances never
     * share one.
     */
    private TermsOfUsePresenter termsOfUsePresenter() {
      return new TermsOfUsePresenter(getTermsAndConditionsUseCase(), acceptTermsAndConditionsUseCase(), stringProvider());
    }

    @Override
    public void inject(TermsOfUseAcceptanceActivity arg0) {
      injectTermsOfUseAcceptanceActivity(arg0);
    }

    private TermsOfUseAcceptanceActivity injectTermsOfUseAcceptanceActivity(
        TermsOfUseAcceptanceActivity instance) {
      TermsOfUseAcceptanceActivity_MembersInjector.injectPresenter(instance, termsOfUsePresenter());
      return instance;
    }
  }

  /**
   * Entry point for SelectNetworkActivity; create() returns a fresh subcomponent on every call,
   * and nothing is cached between activity instances.
   */
  private final class SelectNetworkActivitySubcomponentFactory implements ActivityModule_ContributeSelectNetworkActivityInjector.SelectNetworkActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeSelectNetworkActivityInjector.SelectNetworkActivitySubcomponent create(SelectNetworkActivity activity) {
      // A null activity fails here with NullPointerException, before any subcomponent exists.
      Preconditions.checkNotNull(activity);
      return new SelectNetworkActivitySubcomponentImpl(activity);
    }
  }

  private final class SelectNetworkActivitySubcomponentImpl implements ActivityModule_ContributeSelectNetworkActivityInjector.SelectNetworkActivitySubcomponent {
    /**
     * The activity argument is accepted but not stored, so nothing in this subcomponent depends on
     * the particular activity instance.
     */
    private SelectNetworkActivitySubcomponentImpl(SelectNetworkActivity arg0) {

    }

    /**
     * Builds a new presenter on every call, so each injection gets its own presenter and its own
     * Logger, while the storage utils and lockout repository come from the outer providers.
     */
    private SelectNetworkPresenter selectNetworkPresenter() {
      return new SelectNetworkPresenter(networkRepository(), provideSharedStorageUtilsProvider.get(), new Logger(), analyticsWrapper(), lockoutRepositoryProvider.get());
    }

    @Override
    public void inject(SelectNetworkActivity arg0) {
      injectSelectNetworkActivity(arg0);
    }

    /**
     * Members are set in this order: presenter, then navigation service, then storage utils.
     * Provider get() calls therefore run in that order too, which matters if any provider has side
     * effects on first access.
     */
    private SelectNetworkActivity injectSelectNetworkActivity(SelectNetworkActivity instance) {
      SelectNetworkActivity_MembersInjector.injectPresenter(instance, selectNetworkPresenter());
      SelectNetworkActivity_MembersInjector.injectNavigationService(instance, getNavigationService());
      SelectNetworkActivity_MembersInjector.injectSharedStorageUtils(instance, provideSharedStorageUtilsProvider.get());
      return instance;
    }
  }

  private final class TermsOfUseAcceptanceActivitySubcomponentFactory implements ActivityModule_ContributeTermsOfUseAcceptanceActivityInjector.TermsOfUseAcceptanceActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeTermsOfUseAcceptanceActivityInjector.TermsOfUseAcceptanceActivitySubcomponent create(TermsOfUseAcceptanceActivity activity) {
      Preconditions.checkNotNull(activity);
      return new TermsOfUseAcceptanceActivitySubcomponentImpl(activity);
    }
  }

  private final class SamlWebViewActivitySubcomponentFactory implements ActivityModule_ContributeSamlWebViewActivityInjector.SamlWebViewActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeSamlWebViewActivityInjector.SamlWebViewActivitySubcomponent create(SamlWebViewActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SamlWebViewActivitySubcomponentImpl(activity);
    }
  }

  /**
   * SamlWebViewActivity receives only a push registrar and the storage utils; there is no
   * presenter.
   */
  private final class SamlWebViewActivitySubcomponentImpl implements ActivityModule_ContributeSamlWebViewActivityInjector.SamlWebViewActivitySubcomponent {
    private SamlWebViewActivitySubcomponentImpl(SamlWebViewActivity arg0) {

    }

    @Override
    public void inject(SamlWebViewActivity arg0) {
      injectSamlWebViewActivity(arg0);
    }

    private SamlWebViewActivity injectSamlWebViewActivity(SamlWebViewActivity instance) {
      SamlWebViewActivity_MembersInjector.injectPushRegistrar(instance, getPushRegistrar());
      SamlWebViewActivity_MembersInjector.injectSharedStorageUtils(instance, provideSharedStorageUtilsProvider.get());
      return instance;
    }
  }

  private final class NotificationSettingsActivitySubcomponentFactory implements ActivityModule_ContributeNotificationsActivityInjector.NotificationSettingsActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeNotificationsActivityInjector.NotificationSettingsActivitySubcomponent create(NotificationSettingsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new NotificationSettingsActivitySubcomponentImpl(activity);
    }
  }

  /**
   * NotificationSettingsActivity has a subcomponent, but its inject() assigns no fields.
   */
  private final class NotificationSettingsActivitySubcomponentImpl implements ActivityModule_ContributeNotificationsActivityInjector.NotificationSettingsActivitySubcomponent {
    private NotificationSettingsActivitySubcomponentImpl(NotificationSettingsActivity arg0) {

    }

    /**
     * Leaves the instance exactly as passed; a null argument is not checked here.
     */
    @Override
    public void inject(NotificationSettingsActivity arg0) {

    }
  }

  private final class SamlLoginActivitySubcomponentFactory implements ActivityModule_ContributeSamlLoginActivityInjector.SamlLoginActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeSamlLoginActivityInjector.SamlLoginActivitySubcomponent create(SamlLoginActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SamlLoginActivitySubcomponentImpl(activity);
    }
  }

  /**
   * SamlLoginActivity gets the auth repository and the storage utils, in that order.
   */
  private final class SamlLoginActivitySubcomponentImpl implements ActivityModule_ContributeSamlLoginActivityInjector.SamlLoginActivitySubcomponent {
    private SamlLoginActivitySubcomponentImpl(SamlLoginActivity arg0) {

    }

    @Override
    public void inject(SamlLoginActivity arg0) {
      injectSamlLoginActivity(arg0);
    }

    private SamlLoginActivity injectSamlLoginActivity(SamlLoginActivity instance) {
      SamlLoginActivity_MembersInjector.injectAuthRepository(instance, authRepository());
      SamlLoginActivity_MembersInjector.injectSharedStorageUtils(instance, provideSharedStorageUtilsProvider.get());
      return instance;
    }
  }

  private final class PrivacyStatementActivitySubcomponentFactory implements ActivityModule_ContributePrivacyStatementActivityInjector.PrivacyStatementActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributePrivacyStatementActivityInjector.PrivacyStatementActivitySubcomponent create(PrivacyStatementActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PrivacyStatementActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Wires PrivacyStatementActivity with a presenter and two use cases that are created for that
   * presenter alone.
   */
  private final class PrivacyStatementActivitySubcomponentImpl implements ActivityModule_ContributePrivacyStatementActivityInjector.PrivacyStatementActivitySubcomponent {
    private PrivacyStatementActivitySubcomponentImpl(PrivacyStatementActivity arg0) {

    }

    private GetPrivacyStatementUseCase getPrivacyStatementUseCase() {
      return new GetPrivacyStatementUseCase(networkRepository());
    }

    /**
     * The accept use case takes the database handler and the storage utils in addition to the
     * network repository, because accepting the statement touches local storage as well as the
     * network.
     */
    private AcceptPrivacyStatementUseCase acceptPrivacyStatementUseCase() {
      return new AcceptPrivacyStatementUseCase(networkRepository(), provideIDbHandlerProvider.get(), provideSharedStorageUtilsProvider.get());
    }

    /**
     * The storage utils are passed both to the presenter and to the accept use case, and each gets
     * its own get() call on the same provider.
     */
    private PrivacyStatementPresenter privacyStatementPresenter() {
      return new PrivacyStatementPresenter(getPrivacyStatementUseCase(), acceptPrivacyStatementUseCase(), stringProvider(), provideSharedStorageUtilsProvider.get());
    }

    @Override
    public void inject(PrivacyStatementActivity arg0) {
      injectPrivacyStatementActivity(arg0);
    }

    private PrivacyStatementActivity injectPrivacyStatementActivity(
        PrivacyStatementActivity instance) {
      PrivacyStatementActivity_MembersInjector.injectPresenter(instance, privacyStatementPresenter());
      return instance;
    }
  }

  private final class ProfileWithTabsActivitySubcomponentFactory implements ActivityModule_ContributeProfileWithTabsActivityInjector.ProfileWithTabsActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeProfileWithTabsActivityInjector.ProfileWithTabsActivitySubcomponent create(ProfileWithTabsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ProfileWithTabsActivitySubcomponentImpl(activity);
    }
  }

  /**
   * ProfileWithTabsActivity receives only a Gson instance from the outer provider.
   */
  private final class ProfileWithTabsActivitySubcomponentImpl implements ActivityModule_ContributeProfileWithTabsActivityInjector.ProfileWithTabsActivitySubcomponent {
    private ProfileWithTabsActivitySubcomponentImpl(ProfileWithTabsActivity arg0) {

    }

    @Override
    public void inject(ProfileWithTabsActivity arg0) {
      injectProfileWithTabsActivity(arg0);
    }

    private ProfileWithTabsActivity injectProfileWithTabsActivity(
        ProfileWithTabsActivity instance) {
      ProfileWithTabsActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
      return instance;
    }
  }

  private final class OrganizationActivitySubcomponentFactory implements ActivityModule_ContributeOrganizationActivityInjector.OrganizationActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeOrganizationActivityInjector.OrganizationActivitySubcomponent create(OrganizationActivity activity) {
      Preconditions.checkNotNull(activity);
      return new OrganizationActivitySubcomponentImpl(activity);
    }
  }

  /**
   * OrganizationActivity has a subcomponent, but its inject() assigns no fields.
   */
  private final class OrganizationActivitySubcomponentImpl implements ActivityModule_ContributeOrganizationActivityInjector.OrganizationActivitySubcomponent {
    private OrganizationActivitySubcomponentImpl(OrganizationActivity arg0) {

    }

    /**
     * Leaves the instance unchanged; the argument is not null-checked.
     */
    @Override
    public void inject(OrganizationActivity arg0) {

    }
  }

  /**
   * Wires LoginActivity with a login use case that combines the auth repository and a push
   * registrar.
   */
  private final class LoginActivitySubcomponentImpl implements ActivityModule_ContributeLoginActivityInjector.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivity arg0) {

    }

    /**
     * A new LoginUseCase is built for every injection.
     */
    private LoginUseCase loginUseCase() {
      return new LoginUseCase(authRepository(), getPushRegistrar());
    }

    @Override
    public void inject(LoginActivity arg0) {
      injectLoginActivity(arg0);
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectLoginUseCase(instance, loginUseCase());
      LoginActivity_MembersInjector.injectSharedStorageUtils(instance, provideSharedStorageUtilsProvider.get());
      LoginActivity_MembersInjector.injectAnalyticsWrapper(instance, analyticsWrapper());
      return instance;
    }
  }

  private final class MainActivitySubcomponentFactory implements ActivityModule_ContributeMainActivityInjector.MainActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeMainActivityInjector.MainActivitySubcomponent create(MainActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Holds the largest member set. Only the announcement-availability use case is memoized per
   * subcomponent; every other dependency is either a new object per call or whatever the outer
   * providers return.
   */
  private final class MainActivitySubcomponentImpl implements ActivityModule_ContributeMainActivityInjector.MainActivitySubcomponent {
    /**
     * Assigned once in the constructor, so it is never null by the time inject() runs.
     */
    private Provider<CheckIsAnnouncementAvailableUseCase> checkIsAnnouncementAvailableUseCaseProvider;

    /**
     * initialize() must run here rather than lazily, because injectMainActivity() calls get() on
     * the memoized provider without any null check.
     */
    private MainActivitySubcomponentImpl(MainActivity arg0) {
      initialize(arg0);
    }

    private CheckUserConsentForTrackingUseCase checkUserConsentForTrackingUseCase() {
      return new CheckUserConsentForTrackingUseCase(userRepositoryProvider.get(), featureToggleRepositoryProvider.get());
    }

    /**
     * Uses the application context from appModule, not the activity, so the mapper does not hold a
     * reference to the activity.
     */
    private TrackingConsentMapper trackingConsentMapper() {
      return new TrackingConsentMapper(AppModule_ProvideApplicationContextFactory.provideApplicationContext(appModule));
    }

    /**
     * SingleCheck caches the first instance the wrapped factory returns, so repeated get() calls
     * on this subcomponent reuse one CheckIsAnnouncementAvailableUseCase. The wrapped factory
     * keeps the outer Provider references it is given here, so the outer fields must already be
     * assigned when this subcomponent is constructed.
     */
    private void initialize(final MainActivity arg0) {
      this.checkIsAnnouncementAvailableUseCaseProvider = SingleCheck.provider(CheckIsAnnouncementAvailableUseCase_Factory.create(featureAnnouncementRepositoryProvider, featureToggleRepositoryProvider));
    }

    @Override
    public void inject(MainActivity arg0) {
      injectMainActivity(arg0);
    }

    /**
     * Sets 23 members in a fixed order. The use cases created by local methods, the Logger and the
     * mapper are new per call, and the rest come from outer providers.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectBadgeService(instance, badgeServiceProvider.get());
      MainActivity_MembersInjector.injectDndService(instance, dndServiceProvider.get());
      MainActivity_MembersInjector.injectEmitterSocket(instance, provideEmitterSocketProvider.get());
      MainActivity_MembersInjector.injectNavigationService(instance, getNavigationService());
      MainActivity_MembersInjector.injectDbHandler(instance, provideIDbHandlerProvider.get());
      MainActivity_MembersInjector.injectNetworkRepository(instance, networkRepository());
      MainActivity_MembersInjector.injectMembershipsService(instance, membershipsServiceProvider.get());
      MainActivity_MembersInjector.injectMessageRepository(instance, messageRepository());
      MainActivity_MembersInjector.injectReactInstanceManager(instance, provideReactInstanceManagerProvider.get());
      MainActivity_MembersInjector.injectSharedStorageUtils(instance, provideSharedStorageUtilsProvider.get());
      MainActivity_MembersInjector.injectViewModelProviderFactory(instance, vallelixViewModelFactoryProvider.get());
      MainActivity_MembersInjector.injectEnvironment(instance, provideEnvironmentProvider.get());
      MainActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
      MainActivity_MembersInjector.injectSubmitStatusUseCase(instance, submitStatusUseCase());
      MainActivity_MembersInjector.injectAnalyticsWrapper(instance, analyticsWrapper());
      // A separate Logger is created here, independent of any Logger built by other subcomponents.
      MainActivity_MembersInjector.injectLogger(instance, new Logger());
      // This is the only get() in this method that is served from the subcomponent's memoized
      // provider.
      MainActivity_MembersInjector.injectCheckIsAnnouncementAvailableUseCase(instance, checkIsAnnouncementAvailableUseCaseProvider.get());
      MainActivity_MembersInjector.injectFeatureAnnouncementRepository(instance, featureAnnouncementRepositoryProvider.get());
      // The consent check combines the user repository with feature toggles; both are fetched from
      // outer providers at the moment of injection.
      MainActivity_MembersInjector.injectCheckUserConsentForTrackingUseCase(instance, checkUserConsentForTrackingUseCase());
      MainActivity_MembersInjector.injectTrackingConsentMapper(instance, trackingConsentMapper());
      MainActivity_MembersInjector.injectAcceptConsentForTrackingUseCase(instance, acceptConsentForTrackingUseCase());
      MainActivity_MembersInjector.injectLockoutRepository(instance, lockoutRepositoryProvider.get());
      // This comes from the outer provider, not from a local factory method, so it is shared or
      // created according to how that provider was built.
      MainActivity_MembersInjector.injectCheckIsUserLockedOutUseCase(instance, checkIsUserLockedOutUseCaseProvider.get());
      return instance;
    }
  }

    /**
     * Collects module instances before building the component. Every setter rejects null, so a
     * module can be left unset but never explicitly cleared.
     */
    public static final class Builder {
        private AppModule appModule;

        private ClockModule clockModule;

        private NetworkModule networkModule;

        private NumberFormatterModule numberFormatterModule;

        private ReactNativeModule reactNativeModule;

        private RepositoryModule repositoryModule;

        private PushModule pushModule;

        private Builder() {
        }

        public Builder appModule(final AppModule appModuleParam) {
            this.appModule = Preconditions.checkNotNull(appModuleParam);
            return this;
        }

        public Builder clockModule(final ClockModule clockModuleParam) {
            this.clockModule = Preconditions.checkNotNull(clockModuleParam);
            return this;
        }

        /**
         * This setter keeps the null check but stores nothing, so a module passed here has no
         * effect on the built component.
         */
        @Deprecated
        public Builder emitterModule(final EmitterModule emitterModuleParam) {
            Preconditions.checkNotNull(emitterModuleParam);
            return this;
        }

        public Builder networkModule(final NetworkModule networkModuleParam) {
            this.networkModule = Preconditions.checkNotNull(networkModuleParam);
            return this;
        }

        public Builder numberFormatterModule(final NumberFormatterModule numberFormatterModuleParam) {
            this.numberFormatterModule = Preconditions.checkNotNull(numberFormatterModuleParam);
            return this;
        }

        public Builder reactNativeModule(final ReactNativeModule reactNativeModuleParam) {
            this.reactNativeModule = Preconditions.checkNotNull(reactNativeModuleParam);
            return this;
        }

        public Builder repositoryModule(final RepositoryModule repositoryModuleParam) {
            this.repositoryModule = Preconditions.checkNotNull(repositoryModuleParam);
            return this;
        }

        public Builder pushModule(final PushModule pushModuleParam) {
            this.pushModule = Preconditions.checkNotNull(pushModuleParam);
            return this;
        }

        /**
         * Like emitterModule, this validates the argument and then discards it; the built graph
         * never sees this module instance.
         */
        @Deprecated
        public Builder rxModule(final RxModule rxModuleParam) {
            Preconditions.checkNotNull(rxModuleParam);
            return this;
        }

        /**
         * AppModule and ReactNativeModule must be supplied or build fails. Every other module
         * falls back to a freshly constructed default, so only these two carry state the caller
         * has to provide.
         */
        public AppComponent build() {
            // Checked first, so a missing AppModule is reported even when ReactNativeModule is
            // also missing.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            if (clockModule == null) {
                this.clockModule = new ClockModule();
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (numberFormatterModule == null) {
                this.numberFormatterModule = new NumberFormatterModule();
            }
            // This check runs after the defaults above are created, so a missing ReactNativeModule
            // still fails the build even though those defaults were already set.
            Preconditions.checkBuilderRequirement(reactNativeModule, ReactNativeModule.class);
            if (repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }
            if (pushModule == null) {
                this.pushModule = new PushModule();
            }
            // The networkModule and reactNativeModule are passed to the constructor but are not
            // kept as fields, so they are only used while the providers are being set up.
            return new DaggerAppComponent(appModule, clockModule, networkModule, numberFormatterModule, reactNativeModule, repositoryModule, pushModule);
        }
    }

    /**
     * Each factory rejects a null activity before creating the subcomponent, so inject never runs
     * for an activity that was not passed in.
     */
    private final class LoginActivitySubcomponentFactory
            implements ActivityModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.Factory {

        @Override
        public ActivityModule_ContributeLoginActivityInjector.LoginActivitySubcomponent create(final LoginActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LoginActivitySubcomponentImpl(activity);
        }
    }

    private final class ForgotPasswordActivitySubcomponentFactory
            implements ActivityModule_ContributeForgotPasswordActivityInjector.ForgotPasswordActivitySubcomponent.Factory {

        @Override
        public ActivityModule_ContributeForgotPasswordActivityInjector.ForgotPasswordActivitySubcomponent create(final ForgotPasswordActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ForgotPasswordActivitySubcomponentImpl(activity);
        }
    }

    /**
     * The activity passed to the constructor is not stored; this subcomponent holds no
     * per-activity state and only forwards to the outer graph.
     */
    private final class ForgotPasswordActivitySubcomponentImpl
            implements ActivityModule_ContributeForgotPasswordActivityInjector.ForgotPasswordActivitySubcomponent {

        private ForgotPasswordActivitySubcomponentImpl(final ForgotPasswordActivity activity) {
        }

        @Override
        public void inject(final ForgotPasswordActivity instance) {
            injectForgotPasswordActivity(instance);
        }

        /**
         * Repository accessors such as userRepository() run on every inject, while provider-backed
         * values come from the shared providers.
         */
        private ForgotPasswordActivity injectForgotPasswordActivity(final ForgotPasswordActivity instance) {
            ForgotPasswordActivity_MembersInjector.injectUserRepository(instance, userRepository());
            ForgotPasswordActivity_MembersInjector.injectSharedStorageUtils(instance, provideSharedStorageUtilsProvider.get());
            return instance;
        }

    }

    private final class LauncherActivitySubcomponentFactory
            implements ActivityModule_ContributeLauncherActivityInjector.LauncherActivitySubcomponent.Factory {

        @Override
        public ActivityModule_ContributeLauncherActivityInjector.LauncherActivitySubcomponent create(final LauncherActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LauncherActivitySubcomponentImpl(activity);
        }
    }

    private final class LauncherActivitySubcomponentImpl
            implements ActivityModule_ContributeLauncherActivityInjector.LauncherActivitySubcomponent {

        private LauncherActivitySubcomponentImpl(final LauncherActivity activity) {
        }

        @Override
        public void inject(final LauncherActivity instance) {
            injectLauncherActivity(instance);
        }

        /**
         * Four dependencies are injected in a fixed order; none depends on another being set
         * first, since each comes straight from the outer graph.
         */
        private LauncherActivity injectLauncherActivity(final LauncherActivity instance) {
            LauncherActivity_MembersInjector.injectAuthRepository(instance, authRepository());
            LauncherActivity_MembersInjector.injectSharedStorageUtils(instance, provideSharedStorageUtilsProvider.get());
            LauncherActivity_MembersInjector.injectNavigationService(instance, getNavigationService());
            LauncherActivity_MembersInjector.injectEnvironment(instance, provideEnvironmentProvider.get());
            return instance;
        }

    }

    private final class WebAppActivitySubcomponentFactory
            implements ActivityModule_ContributeWebAppActivityInjector.WebAppActivitySubcomponent.Factory {

        @Override
        public ActivityModule_ContributeWebAppActivityInjector.WebAppActivitySubcomponent create(final WebAppActivity activity) {
            Preconditions.checkNotNull(activity);
            return new WebAppActivitySubcomponentImpl(activity);
        }
    }

    private final class WebAppActivitySubcomponentImpl
            implements ActivityModule_ContributeWebAppActivityInjector.WebAppActivitySubcomponent {

        private WebAppActivitySubcomponentImpl(final WebAppActivity activity) {
        }

        @Override
        public void inject(final WebAppActivity instance) {
            injectWebAppActivity(instance);
        }

        private WebAppActivity injectWebAppActivity(final WebAppActivity instance) {
            WebAppActivity_MembersInjector.injectRepository(instance, appRepository());
            WebAppActivity_MembersInjector.injectAnalyticsWrapper(instance, analyticsWrapper());
            return instance;
        }

    }

    private final class ConversationActivitySubcomponentFactory
            implements ActivityModule_ContributeConversationActivityInjector.ConversationActivitySubcomponent.Factory {

        @Override
        public ActivityModule_ContributeConversationActivityInjector.ConversationActivitySubcomponent create(final ConversationActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ConversationActivitySubcomponentImpl(activity);
        }
    }

    private final class ConversationActivitySubcomponentImpl
            implements ActivityModule_ContributeConversationActivityInjector.ConversationActivitySubcomponent {

        private ConversationActivitySubcomponentImpl(final ConversationActivity activity) {
        }

        @Override
        public void inject(final ConversationActivity instance) {
            injectConversationActivity(instance);
        }

        /**
         * The ReactInstanceManager is injected twice, once through the base class injector and
         * once through the subclass injector. Both take a value from the same provider, so the two
         * fields point to the same instance only if that provider caches it.
         */
        private ConversationActivity injectConversationActivity(final ConversationActivity instance) {
            ReactNativeBaseActivity_MembersInjector.injectReactInstanceManager(instance, provideReactInstanceManagerProvider.get());
            ConversationActivity_MembersInjector.injectReactInstanceManager(instance, provideReactInstanceManagerProvider.get());
            ConversationActivity_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
            // A new Logger is built for each injection instead of coming from a provider, so no
            // two activities share one.
            ConversationActivity_MembersInjector.injectLogger(instance, new Logger());
            ConversationActivity_MembersInjector.injectEnvironment(instance, provideEnvironmentProvider.get());
            ConversationActivity_MembersInjector.injectAnalyticsWrapper(instance, analyticsWrapper());
            ConversationActivity_MembersInjector.injectDateUtil(instance, dateUtil());
            return instance;
        }

    }

    private final class ComposeNewsActivitySubcomponentFactory
            implements ActivityModule_ContributeComposeNewsActivityInjector.ComposeNewsActivitySubcomponent.Factory {

        @Override
        public ActivityModule_ContributeComposeNewsActivityInjector.ComposeNewsActivitySubcomponent create(final ComposeNewsActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ComposeNewsActivitySubcomponentImpl(activity);
        }
    }

    private final class ComposeNewsActivitySubcomponentImpl
            implements ActivityModule_ContributeComposeNewsActivityInjector.ComposeNewsActivitySubcomponent {

        private ComposeNewsActivitySubcomponentImpl(final ComposeNewsActivity activity) {
        }

        @Override
        public void inject(final ComposeNewsActivity instance) {
            injectComposeNewsActivity(instance);
        }

        private ComposeNewsActivity injectComposeNewsActivity(final ComposeNewsActivity instance) {
            ComposeNewsActivity_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
            return instance;
        }

    }

    private final class ComposeMessageActivitySubcomponentFactory
            implements ActivityModule_ContributeComposeMessageActivity.ComposeMessageActivitySubcomponent.Factory {

        @Override
        public ActivityModule_ContributeComposeMessageActivity.ComposeMessageActivitySubcomponent create(final ComposeMessageActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ComposeMessageActivitySubcomponentImpl(activity);
        }
    }

    private final class ComposeMessageActivitySubcomponentImpl
            implements ActivityModule_ContributeComposeMessageActivity.ComposeMessageActivitySubcomponent {

        private ComposeMessageActivitySubcomponentImpl(final ComposeMessageActivity activity) {
        }

        @Override
        public void inject(final ComposeMessageActivity instance) {
            injectComposeMessageActivity(instance);
        }

        private ComposeMessageActivity injectComposeMessageActivity(final ComposeMessageActivity instance) {
            ComposeMessageActivity_MembersInjector.injectViewModelProviderFactory(instance, vallelixViewModelFactoryProvider.get());
            return instance;
        }

    }

    private final class GroupActivitySubcomponentFactory
            implements ActivityModule_ContributeGroupActivityInjector.GroupActivitySubcomponent.Factory {

        @Override
        public ActivityModule_ContributeGroupActivityInjector.GroupActivitySubcomponent create(final GroupActivity activity) {
            Preconditions.checkNotNull(activity);
            return new GroupActivitySubcomponentImpl(activity);
        }
    }

    private final class GroupActivitySubcomponentImpl
            implements ActivityModule_ContributeGroupActivityInjector.GroupActivitySubcomponent {

        private GroupActivitySubcomponentImpl(final GroupActivity activity) {
        }

        @Override
        public void inject(final GroupActivity instance) {
            injectGroupActivity(instance);
        }

        /**
         * Gson is injected once through ProfileWithTabsActivity and again through GroupActivity,
         * so the superclass field and the subclass field are both filled. Each call asks the
         * provider separately.
         */
        private GroupActivity injectGroupActivity(final GroupActivity instance) {
            ProfileWithTabsActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
            // The database handler comes from the shared provider, unlike the repository and use
            // cases below, which are built through accessor methods on each inject.
            GroupActivity_MembersInjector.injectDbHandler(instance, provideIDbHandlerProvider.get());
            GroupActivity_MembersInjector.injectGroupRepository(instance, groupRepository());
            GroupActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
            GroupActivity_MembersInjector.injectConfigureGroupNotificationsUseCase(instance, configureGroupNotificationsUseCase());
            GroupActivity_MembersInjector.injectGroupOptionsStringProvider(instance, groupOptionsStringProvider());
            GroupActivity_MembersInjector.injectGetGroupTypesUseCase(instance, getGroupTypesUseCase());
            return instance;
        }

    }

    private final class ComposePollActivitySubcomponentFactory
            implements ActivityModule_ContributeComposePollActivityInjector.ComposePollActivitySubcomponent.Factory {

        @Override
        public ActivityModule_ContributeComposePollActivityInjector.ComposePollActivitySubcomponent create(final ComposePollActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ComposePollActivitySubcomponentImpl(activity);
        }
    }

    private final class ComposePollActivitySubcomponentImpl
            implements ActivityModule_ContributeComposePollActivityInjector.ComposePollActivitySubcomponent {

        private ComposePollActivitySubcomponentImpl(final ComposePollActivity activity) {
        }

        @Override
        public void inject(final ComposePollActivity instance) {
            injectComposePollActivity(instance);
        }

        private ComposePollActivity injectComposePollActivity(final ComposePollActivity instance) {
            ComposePollActivity_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
            ComposePollActivity_MembersInjector.injectStringProvider(instance, stringProvider());
            return instance;
        }

    }

    private final class ReactNativeBaseActivitySubcomponentFactory
            implements ActivityModule_ContributeReactNativeBaseActivity.ReactNativeBaseActivitySubcomponent.Factory {

        @Override
        public ActivityModule_ContributeReactNativeBaseActivity.ReactNativeBaseActivitySubcomponent create(final ReactNativeBaseActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ReactNativeBaseActivitySubcomponentImpl(activity);
        }
    }

    private final class ReactNativeBaseActivitySubcomponentImpl
            implements ActivityModule_ContributeReactNativeBaseActivity.ReactNativeBaseActivitySubcomponent {

        private ReactNativeBaseActivitySubcomponentImpl(final ReactNativeBaseActivity activity) {
        }

        @Override
        public void inject(final ReactNativeBaseActivity instance) {
            injectReactNativeBaseActivity(instance);
        }

        private ReactNativeBaseActivity injectReactNativeBaseActivity(final ReactNativeBaseActivity instance) {
            ReactNativeBaseActivity_MembersInjector.injectReactInstanceManager(instance, provideReactInstanceManagerProvider.get());
            return instance;
        }

    }

    private final class SelectRoleActivitySubcomponentFactory
            implements ActivityModule_ContributeSelectRoleActivity.SelectRoleActivitySubcomponent.Factory {

        @Override
        public ActivityModule_ContributeSelectRoleActivity.SelectRoleActivitySubcomponent create(final SelectRoleActivity activity) {
            Preconditions.checkNotNull(activity);
            return new SelectRoleActivitySubcomponentImpl(activity);
        }
    }

    private final class SelectRoleActivitySubcomponentImpl
            implements ActivityModule_ContributeSelectRoleActivity.SelectRoleActivitySubcomponent {

        private SelectRoleActivitySubcomponentImpl(final SelectRoleActivity activity) {
        }

        @Override
        public void inject(final SelectRoleActivity instance) {
            injectSelectRoleActivity(instance);
        }

        /**
         * SelectRoleActivity gets only the base class field, so its injection matches
         * ReactNativeBaseActivity's exactly.
         */
        private SelectRoleActivity injectSelectRoleActivity(final SelectRoleActivity instance) {
            ReactNativeBaseActivity_MembersInjector.injectReactInstanceManager(instance, provideReactInstanceManagerProvider.get());
            return instance;
        }

    }

    private final class LegalNoticeActivitySubcomponentFactory
            implements ActivityModule_ContributeLegalNoticeActivityInjector.LegalNoticeActivitySubcomponent.Factory {

        @Override
        public ActivityModule_ContributeLegalNoticeActivityInjector.LegalNoticeActivitySubcomponent create(final LegalNoticeActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LegalNoticeActivitySubcomponentImpl(activity);
        }
    }

    /**
     * The use case and presenter are built again on every inject, so each LegalNoticeActivity gets
     * its own presenter and no state carries over between activities.
     */
    private final class LegalNoticeActivitySubcomponentImpl
            implements ActivityModule_ContributeLegalNoticeActivityInjector.LegalNoticeActivitySubcomponent {

        private LegalNoticeActivitySubcomponentImpl(final LegalNoticeActivity activity) {
        }

        private GetLegalNoticeUseCase getLegalNoticeUseCase() {
            return new GetLegalNoticeUseCase(networkRepository());
        }

        /**
         * The use case is created before the string provider is read, following the order of the
         * constructor arguments.
         */
        private LegalNoticePresenter legalNoticePresenter() {
            return new LegalNoticePresenter(getLegalNoticeUseCase(), stringProvider());
        }

        @Override
        public void inject(final LegalNoticeActivity instance) {
            injectLegalNoticeActivity(instance);
        }

        private LegalNoticeActivity injectLegalNoticeActivity(final LegalNoticeActivity instance) {
            LegalNoticeActivity_MembersInjector.injectPresenter(instance, legalNoticePresenter());
            return instance;
        }

    }
}
