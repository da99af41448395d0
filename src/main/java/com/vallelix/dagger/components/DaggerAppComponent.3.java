package com.vallelix.dagger.components;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.modules.network.OkHttpClientFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.vallelix.Environment;
import com.vallelix.EnvironmentRepository;
import com.vallelix.api.interceptor.ResponseInterceptor;
import com.vallelix.api.interceptor.TokenAuthenticator;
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
import com.vallelix.api.webservice.VallelixService;
import com.vallelix.api.webservice.TaskService;
import com.vallelix.api.webservice.TimelineService;
import com.vallelix.api.webservice.TrackingService;
import com.vallelix.api.webservice.TranslationService;
import com.vallelix.api.webservice.UserService;
import com.vallelix.controller.recipient.RecipientsHelper;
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
import com.vallelix.service.PresenceService;
import com.vallelix.service.TimelineWatcher;
import com.vallelix.service.emitter.EmitterSocket;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.PresenceDndRepository;
import com.vallelix.storage.repository.RecipientsRepository;
import com.vallelix.storage.repository.SettingsRepository;
import com.vallelix.storage.repository.TimelineRepository;
import com.vallelix.storage.repository.TrackingRepository;
import com.vallelix.storage.repository.device.DeviceRepository;
import com.vallelix.storage.repository.file.FileRepository;
import com.vallelix.storage.repository.network.NetworkRepository;
import com.vallelix.storage.repository.poll.PollRepository;
import com.vallelix.storage.repository.search.SearchSuggestionsRepository;
import com.vallelix.storage.repository.task.TaskRepository;
import com.vallelix.storage.repository.user.UserRepository;
import com.vallelix.ui.globalsearch.SearchSuggestionsUiMapper;
import com.vallelix.ui.models.mappers.TimelineUiMessageMappers;
import com.vallelix.usecase.ReinstateEventUseCaseRx;
import com.vallelix.usecase.ReportInappropriateContentUseCase;
import com.vallelix.usecase.ResourceProvider;
import com.vallelix.usecase.SaveNewPlatformAnnouncementUseCase;
import com.vallelix.usecase.SearchGroupsUseCase;
import com.vallelix.usecase.SendMessageUseCase;
import com.vallelix.usecase.SetDefaultEventReminderUseCase;
import com.vallelix.usecase.SetEventRemindersUseCase;
import com.vallelix.usecase.StringProvider;
import com.vallelix.usecase.SubscribeToMessageUseCaseRx;
import com.vallelix.usecase.TimezoneUseCase;
import com.vallelix.usecase.ToggledGetComposeOptionsUseCase;
import com.vallelix.usecase.TranslateMessageUseCase;
import com.vallelix.usecase.UnVotePollUseCaseRx;
import com.vallelix.usecase.UnpinMessageUseCase;
import com.vallelix.usecase.UpdateChatTitleUseCase;
import com.vallelix.usecase.UpdateComposeMessageBodyUseCase;
import com.vallelix.usecase.UpdateTaskStatusUseCase;
import com.vallelix.usecase.UpdateUserProfileUseCase;
import com.vallelix.usecase.UpdateUserSettingsUseCase;
import com.vallelix.usecase.UploadChatAvatarUseCase;
import com.vallelix.usecase.UploadNewsCoverUseCase;
import com.vallelix.usecase.kvi.Analytics;
import com.vallelix.usecase.kvi.MixpanelContext;
import com.vallelix.usecase.uploader.StartUploadUseCase;
import com.vallelix.usecase.uploader.UploadRepository;
import com.vallelix.util.FileUtils;
import com.vallelix.util.KeyStoreUtil;
import com.vallelix.util.NetworkUtils;
import com.vallelix.util.SharedStorageUtils;
import com.vallelix.viewmodel.VallelixViewModelFactory;
import com.vallelix.viewmodel.privacy.PrivacySettingsInteractor;
import com.vallelix.viewmodel.privacy.PrivacySettingsViewModel;
import com.vallelix.viewmodel.selectusers.SelectUsersInteractor;
import com.vallelix.viewmodel.selectusers.SelectUsersViewModel;
import com.vallelix.viewmodel.tasks.TaskDetailInteractor;
import com.vallelix.viewmodel.tasks.TaskDetailViewModel;
import com.vallelix.viewmodel.tasks.TasksInteractor;
import com.vallelix.viewmodel.tasks.TasksViewModel;
import com.vallelix.viewmodel.timeline.TimelineInteractor;
import com.vallelix.viewmodel.timeline.TimelineViewModel;
import com.vallelix.viewmodel.tos.TermsOfUseViewModel;
import com.vallelix.viewmodel.update.UpdateDetailViewModel;
import com.vallelix.viewmodel.update.UpdateInteractor;
import com.vallelix.viewmodel.user.ProfileSettingsViewModel;
import com.vallelix.viewmodel.user.UserListViewModel;
import com.squareup.moshi.Moshi;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements AppComponent by holding one javax.inject.Provider per binding rather than the objects
 * themselves. Nothing is built when a field is read; each object is only obtained when its
 * provider's get() is called. Whether get() returns a shared or a fresh instance depends on that
 * provider, so callers should not assume either.
 */
public final class DaggerAppComponent implements AppComponent {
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

}
