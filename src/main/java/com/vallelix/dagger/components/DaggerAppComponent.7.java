package com.vallelix.dagger.components;
import com.vallelix.api.VallelixCookieJarContainer_Factory;
import com.vallelix.api.interceptor.AuthenticationInterceptor;
import com.vallelix.api.interceptor.AuthenticationInterceptor_Factory;
import com.vallelix.api.interceptor.DefaultHeaderInterceptor;
import com.vallelix.api.interceptor.DefaultHeaderInterceptor_Factory;
import com.vallelix.api.interceptor.LocaleInterceptor;
import com.vallelix.api.interceptor.LocaleInterceptor_Factory;
import com.vallelix.api.interceptor.ResponseInterceptor_Factory;
import com.vallelix.api.interceptor.TokenAuthenticator_Factory;
import com.vallelix.api.typeadapter.ErrorCodeTypeAdapter_Factory;
import com.vallelix.api.typeadapter.InstantTypeAdapter_Factory;
import com.vallelix.api.typeadapter.LocalTimeTypeAdapter_Factory;
import com.vallelix.api.typeadapter.TimeWindowTypeAdapter_Factory;
import com.vallelix.api.typeadapter.UriTypeAdapter_Factory;
import com.vallelix.api.typeadapter.ZonedDateTimeTypeAdapter_Factory;
import com.vallelix.api.typeadapter.moshi.MoshiAdapterFactories_Factory;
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
import com.vallelix.dagger.modules.AppModule_ProvideFirebaseAnalyticsFactory;
import com.vallelix.dagger.modules.AppModule_ProvideIDbHandlerFactory;
import com.vallelix.dagger.modules.AppModule_ProvideKeyStoreUtilFactory;
import com.vallelix.dagger.modules.AppModule_ProvideMixpanelAPIFactory;
import com.vallelix.dagger.modules.AppModule_ProvideRecipientsHelperFactory;
import com.vallelix.dagger.modules.AppModule_ProvideSharedPreferencesFactory;
import com.vallelix.dagger.modules.AppModule_ProvideSharedStorageUtilsFactory;
import com.vallelix.dagger.modules.ClockModule;
import com.vallelix.dagger.modules.EmitterModule_ProvideEmitterSocketFactory;
import com.vallelix.dagger.modules.FragmentModule_ContributeAlertsFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeEventsListActivityInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeGroupsListFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeMessageRecipientsListFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeNewsListFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributePrivacyStatementDialogFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeProfileContactInfoFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeProfileInfoFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeReactNativeFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeSettingsLegalFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeTabbedGroupListFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeTabbedUserListFragmentInjector;
import com.vallelix.dagger.modules.NetworkModule;
import com.vallelix.dagger.modules.NetworkModule_ProvideAuthServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideEnvironmentFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideEnvironmentRepositoryFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideGsonFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideMenuServiceFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideMoshiFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideNetworkUtilsFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideOkHttpClientFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideRetrofitRxFactory;
import com.vallelix.dagger.modules.NetworkModule_ProvideVallelixServiceFactory;
import com.vallelix.dagger.modules.NumberFormatterModule;
import com.vallelix.dagger.modules.PushModule;
import com.vallelix.dagger.modules.ReactNativeModule;
import com.vallelix.dagger.modules.ReactNativeModule_ProvideOkHttpClientFactoryFactory;
import com.vallelix.dagger.modules.ReactNativeModule_ProvideReactInstanceManagerFactory;
import com.vallelix.dagger.modules.RepositoryModule;
import com.vallelix.dagger.modules.RepositoryModule_ProvideGroupRepositoryFactory;
import com.vallelix.dagger.modules.RxModule_ProvideIoSchedulerFactory;
import com.vallelix.dagger.modules.RxModule_ProvideTimerSchedulerFactory;
import com.vallelix.service.CustomMenuService;
import com.vallelix.service.CustomMenuService_Factory;
import com.vallelix.service.NotificationBus;
import com.vallelix.service.NotificationBus_Factory;
import com.vallelix.storage.repository.DBUpdateTrigger;
import com.vallelix.storage.repository.DBUpdateTrigger_Factory;
import com.vallelix.storage.repository.SettingsRepository_Factory;
import com.vallelix.storage.repository.UserRepository_Factory;
import com.vallelix.storage.repository.device.DeviceRepositoryRx;
import com.vallelix.storage.repository.device.DeviceRepositoryRx_Factory;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository_Factory;
import com.vallelix.storage.repository.featuretoggle.LocalFeatureToggleRepository;
import com.vallelix.storage.repository.featuretoggle.LocalFeatureToggleRepository_Factory;
import com.vallelix.storage.repository.menu.MenuRepository;
import com.vallelix.storage.repository.menu.MenuRepository_Factory;
import com.vallelix.storage.repository.network.NetworkRepositoryRx_Factory;
import com.vallelix.ui.activities.activitycontrol.LockoutRepository;
import com.vallelix.ui.activities.activitycontrol.LockoutRepository_Factory;
import com.vallelix.usecase.CheckIsInternalUrlUseCase;
import com.vallelix.usecase.CheckIsInternalUrlUseCase_Factory;
import com.vallelix.usecase.FetchAndStoreMenuUseCase;
import com.vallelix.usecase.FetchAndStoreMenuUseCase_Factory;
import com.vallelix.usecase.FetchAndStoreMenuUseCase_RequestDelayer_Factory;
import com.vallelix.usecase.ParseUrlForNavigationUseCase_Factory;
import com.vallelix.usecase.kvi.MixpanelAnalyticsImpl_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

/**
 * Root Dagger component for the application. Each binding is held as a Provider, so objects are
 * built lazily on first get(). Bindings wrapped in DoubleCheck act as component-wide singletons,
 * while bare factories build a new instance on every get().
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AuthenticationInterceptor> authenticationInterceptorProvider;
  private Provider<CheckIsInternalUrlUseCase> checkIsInternalUrlUseCaseProvider;
  private Provider<CustomMenuService> customMenuServiceProvider;
  private Provider<DBUpdateTrigger> dBUpdateTriggerProvider;
  private Provider<DefaultHeaderInterceptor> defaultHeaderInterceptorProvider;

  private Provider<DeviceRepositoryRx> deviceRepositoryRxProvider;

  private Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  private Provider<FetchAndStoreMenuUseCase> fetchAndStoreMenuUseCaseProvider;

  private Provider<LocalFeatureToggleRepository> localFeatureToggleRepositoryProvider;

  private Provider<LocaleInterceptor> localeInterceptorProvider;

  private Provider<LockoutRepository> lockoutRepositoryProvider;

  private Provider<MenuRepository> menuRepositoryProvider;

  private Provider<NotificationBus> notificationBusProvider;

  private Provider<ActivityModule_ContributeComposeMessageActivity.ComposeMessageActivitySubcomponent.Factory> composeMessageActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeComposePollActivityInjector.ComposePollActivitySubcomponent.Factory> composePollActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeComposeNewsActivityInjector.ComposeNewsActivitySubcomponent.Factory> composeNewsActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeConversationActivityInjector.ConversationActivitySubcomponent.Factory> conversationActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeForgotPasswordActivityInjector.ForgotPasswordActivitySubcomponent.Factory> forgotPasswordActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeGroupActivityInjector.GroupActivitySubcomponent.Factory> groupActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeLauncherActivityInjector.LauncherActivitySubcomponent.Factory> launcherActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeLegalNoticeActivityInjector.LegalNoticeActivitySubcomponent.Factory> legalNoticeActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeInboxActivityInjector.InboxActivitySubcomponent.Factory> inboxActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeLanguageSelectionActivityInjector.LanguageSelectionActivitySubcomponent.Factory> languageSelectionActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeExternalWebAppActivityActivityInjector.ExternalWebAppActivitySubcomponent.Factory> externalWebAppActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeChatSettingsActivity.ChatSettingsActivitySubcomponent.Factory> chatSettingsActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeEventDetailActivity.EventDetailActivitySubcomponent.Factory> eventDetailActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeEditHistoryActivity.EditHistoryActivitySubcomponent.Factory> editHistoryActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeFafActivity.FeatureAnnouncementsActivitySubcomponent.Factory> featureAnnouncementsActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeLockoutActivity.LockoutActivitySubcomponent.Factory> lockoutActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeGlobalSearchActivity.GlobalSearchActivitySubcomponent.Factory> globalSearchActivitySubcomponentFactoryProvider;

  private Provider<ActivityModule_ContributeGlobalSearchDetailActivity.GlobalSearchDetailActivitySubcomponent.Factory> globalSearchDetailActivitySubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeAlertsFragmentInjector.AlertsFragmentSubcomponent.Factory> alertsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeEventsListActivityInjector.EventListFragmentSubcomponent.Factory> eventListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeGroupsListFragmentInjector.GroupsListFragmentSubcomponent.Factory> groupsListFragmentSubcomponentFactoryProvider;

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

}
