package com.vallelix.dagger.components;

import com.facebook.react.ReactInstanceManager;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.vallelix.Environment;
import com.vallelix.api.webservice.AuthService;
import com.vallelix.api.webservice.VallelixService;
import com.vallelix.controller.recipient.RecipientsHelper;
import com.vallelix.dagger.modules.ActivityModule_ContributeVideoActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeWebAppActivityInjector;
import com.vallelix.dagger.modules.AppModule;
import com.vallelix.dagger.modules.AppModule_ProvideSharedPreferencesFactory;
import com.vallelix.dagger.modules.AppModule_ProvideUAirshipFactory;
import com.vallelix.dagger.modules.ClockModule;
import com.vallelix.dagger.modules.FragmentModule_ContributeWebViewFragment;
import com.vallelix.dagger.modules.NetworkModule;
import com.vallelix.dagger.modules.NumberFormatterModule;
import com.vallelix.dagger.modules.PushModule;
import com.vallelix.dagger.modules.ReactNativeModule;
import com.vallelix.dagger.modules.RepositoryModule;
import com.vallelix.dagger.modules.RepositoryModule_ProvideAuthRepositoryFactory;
import com.vallelix.dagger.modules.RepositoryModule_ProvideDeviceRepositoryFactory;
import com.vallelix.dagger.modules.RepositoryModule_ProvideUserRepositoryFactory;
import com.vallelix.dagger.modules.RxModule_ProvideIoSchedulerFactory;
import com.vallelix.service.NotificationBus;
import com.vallelix.service.emitter.EmitterSocket;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.UserSettingsRepository;
import com.vallelix.storage.repository.auth.AuthRepository;
import com.vallelix.storage.repository.device.DeviceRepository;
import com.vallelix.storage.repository.device.DeviceRepositoryRx;
import com.vallelix.storage.repository.user.UserRepository;
import com.vallelix.usecase.GetActiveUserUseCaseRx;
import com.vallelix.usecase.GetUserUseCase;
import com.vallelix.usecase.LogOutUseCase;
import com.vallelix.usecase.SubmitStatusUseCase;
import com.vallelix.usecase.UpdateDeviceUseCase;
import com.vallelix.usecase.VotePollUseCaseRx;
import com.vallelix.usecase.kvi.Analytics;
import com.vallelix.usecase.kvi.AnalyticsWrapper;
import com.vallelix.usecase.kvi.FirebaseAnalyticsImpl;
import com.vallelix.usecase.kvi.MixpanelAnalyticsImpl;
import com.vallelix.usecase.model.DeviceToNotificationSettingMapper_Factory;
import com.vallelix.util.DateTimeProvider;
import com.vallelix.util.SharedStorageUtils;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root component: it builds each dependency from the modules it is given, and it keeps only the
 * modules that the private factory methods below still read after construction.
 */
public final class DaggerAppComponent implements AppComponent {
  private final RepositoryModule repositoryModule;

  private final AppModule appModule;

  private final PushModule pushModule;

  private final NumberFormatterModule numberFormatterModule;

  private final ClockModule clockModule;

  private Provider<SharedStorageUtils> provideSharedStorageUtilsProvider;

  private Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  private Provider<VallelixService> provideVallelixServiceProvider;

  private Provider<com.vallelix.storage.repository.UserRepository> userRepositoryProvider;

  private Provider<IDBHandler> provideIDbHandlerProvider;

  private Provider<DeviceRepositoryRx> deviceRepositoryRxProvider;

  private Provider<NotificationBus> notificationBusProvider;

  private Provider<EmitterSocket> provideEmitterSocketProvider;

  private Provider<Environment> provideEnvironmentProvider;

  private Provider<AuthService> provideAuthServiceProvider;

  private Provider<ReactInstanceManager> provideReactInstanceManagerProvider;

  private Provider<RecipientsHelper> provideRecipientsHelperProvider;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  private Provider<MixpanelAnalyticsImpl> mixpanelAnalyticsImplProvider;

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
}
