package com.vallelix.dagger.components;
import android.content.SharedPreferences;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.modules.network.OkHttpClientFactory;
import com.google.gson.Gson;
import com.vallelix.Environment;
import com.vallelix.VallelixApplication;
import com.vallelix.VallelixApplication_MembersInjector;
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
import com.vallelix.controller.web_app.VallelixAppApiBridge;
import com.vallelix.controller.web_app.VallelixAppApiBridge_MembersInjector;
import com.vallelix.dagger.modules.AppModule;
import com.vallelix.dagger.modules.AppModule_ProvideApplicationContextFactory;
import com.vallelix.dagger.modules.AppModule_ProvideSharedPreferencesFactory;
import com.vallelix.dagger.modules.AppModule_ProvideUAirshipFactory;
import com.vallelix.dagger.modules.BroadcastReceiverModule_ContributeLocaleChangeReceiver;
import com.vallelix.dagger.modules.FragmentModule_ContributeCreateTaskFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeTaskDetailFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeTasksFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeTasksListFragment;
import com.vallelix.dagger.modules.PushModule;
import com.vallelix.dagger.modules.PushModule_ProvidePushRegistrarFactory;
import com.vallelix.dagger.modules.RepositoryModule;
import com.vallelix.dagger.modules.RepositoryModule_ProvideGroupRepositoryFactory;
import com.vallelix.dagger.modules.RxModule_ProvideIoSchedulerFactory;
import com.vallelix.error.GlobalRxErrorHandler;
import com.vallelix.receiver.LocaleChangeReceiver;
import com.vallelix.receiver.LocaleChangeReceiver_MembersInjector;
import com.vallelix.service.BadgeService;
import com.vallelix.service.CustomMenuService;
import com.vallelix.service.NavigationService;
import com.vallelix.service.NotificationBus;
import com.vallelix.service.PlatformAnnouncementService;
import com.vallelix.service.emitter.EmitterSocket;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.DBUpdateTrigger;
import com.vallelix.storage.repository.TrackingRepository;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.storage.repository.featuretoggle.LocalFeatureToggleRepository;
import com.vallelix.storage.repository.network.NetworkRepositoryRx;
import com.vallelix.ui.activities.activitycontrol.LockoutRepository;
import com.vallelix.ui.fragments.tasks.CreateTaskFragment;
import com.vallelix.ui.fragments.tasks.CreateTaskFragment_MembersInjector;
import com.vallelix.ui.fragments.tasks.TaskDetailFragment;
import com.vallelix.ui.fragments.tasks.TaskDetailFragment_MembersInjector;
import com.vallelix.ui.fragments.tasks.TasksFragment;
import com.vallelix.ui.fragments.tasks.TasksListFragment;
import com.vallelix.ui.fragments.tasks.TasksListFragment_MembersInjector;
import com.vallelix.usecase.CheckAnalyticsToInitializeUseCase;
import com.vallelix.usecase.CheckIsInternalUrlUseCase;
import com.vallelix.usecase.CheckIsUserLockedOutUseCase;
import com.vallelix.usecase.FetchAndStoreMenuUseCase;
import com.vallelix.usecase.IconStringProvider;
import com.vallelix.usecase.StringProvider;
import com.vallelix.util.Logger;
import com.vallelix.util.SharedStorageUtils;
import com.vallelix.viewmodel.VallelixViewModelFactory;
import com.squareup.moshi.Moshi;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Object graph for the whole app. It is the only place where the app-wide dependencies are wired
 * together. Members read through a Provider get whatever instance that provider hands out, so
 * sharing depends on each binding's scope. Values built inline with "new" or through a module
 * factory call are fresh on every request.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<BadgeService> badgeServiceProvider;
    private Provider<CheckAnalyticsToInitializeUseCase> checkAnalyticsToInitializeUseCaseProvider;
    private Provider<CheckIsInternalUrlUseCase> checkIsInternalUrlUseCaseProvider;
    private Provider<CheckIsUserLockedOutUseCase> checkIsUserLockedOutUseCaseProvider;
    private Provider<CustomMenuService> customMenuServiceProvider;
    private Provider<DBUpdateTrigger> dBUpdateTriggerProvider;
    private Provider<FeatureToggleRepository> featureToggleRepositoryProvider;
    private Provider<FetchAndStoreMenuUseCase> fetchAndStoreMenuUseCaseProvider;
    private Provider<LocalFeatureToggleRepository> localFeatureToggleRepositoryProvider;
    private Provider<LockoutRepository> lockoutRepositoryProvider;
    private Provider<NetworkRepositoryRx> networkRepositoryRxProvider;
    private Provider<NotificationBus> notificationBusProvider;
    private Provider<PlatformAnnouncementService> platformAnnouncementServiceProvider;
    private Provider<EmitterSocket> provideEmitterSocketProvider;
    private Provider<Environment> provideEnvironmentProvider;
    private Provider<Gson> provideGsonProvider;
    private Provider<IDBHandler> provideIDbHandlerProvider;
    private Provider<Moshi> provideMoshiProvider;
    private Provider<OkHttpClientFactory> provideOkHttpClientFactoryProvider;
    private Provider<OkHttpClient> provideOkHttpClientProvider;
    private Provider<ReactInstanceManager> provideReactInstanceManagerProvider;
    private Provider<RecipientsHelper> provideRecipientsHelperProvider;
    private Provider<SharedStorageUtils> provideSharedStorageUtilsProvider;
    private Provider<VallelixService> provideVallelixServiceProvider;
    private Provider<VallelixViewModelFactory> vallelixViewModelFactoryProvider;
    private Provider<StringProvider> stringProvider;
    private Provider<TrackingRepository> trackingRepositoryProvider;
    private Provider<com.vallelix.storage.repository.UserRepository> userRepositoryProvider;
    /**
     * These modules are held so their provide methods can be called directly on every request.
     * They are not called once and cached, so a module that builds a new object per call yields a
     * new object for each caller.
     */
    private final RepositoryModule repositoryModule;
    private final AppModule appModule;
    private final PushModule pushModule;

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
     * Subcomponent for TasksFragment. Its inject method delegates to injectTasksFragment, which is
     * defined elsewhere in the same class.
     */
    private final class TasksFragmentSubcomponentImpl
            implements FragmentModule_ContributeTasksFragment.TasksFragmentSubcomponent {
        private TasksFragmentSubcomponentImpl(TasksFragment fragment) {}

        @Override
        public void inject(TasksFragment fragment) {
            injectTasksFragment(fragment);
        }
    }
}
