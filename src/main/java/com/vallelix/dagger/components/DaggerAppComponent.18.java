package com.vallelix.dagger.components;

import com.facebook.react.ReactInstanceManager;
import com.google.gson.Gson;
import com.vallelix.Environment;
import com.vallelix.dagger.modules.ActivityModule_ContributeComposeMessageActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeComposeNewsActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeComposePollActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeConversationActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeForgotPasswordActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeGroupActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeLauncherActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeLegalNoticeActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeLoginActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeReactNativeBaseActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeSelectRoleActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeWebAppActivityInjector;
import com.vallelix.dagger.modules.AppModule;
import com.vallelix.dagger.modules.ClockModule;
import com.vallelix.dagger.modules.EmitterModule;
import com.vallelix.dagger.modules.NetworkModule;
import com.vallelix.dagger.modules.NumberFormatterModule;
import com.vallelix.dagger.modules.PushModule;
import com.vallelix.dagger.modules.ReactNativeModule;
import com.vallelix.dagger.modules.RepositoryModule;
import com.vallelix.dagger.modules.RxModule;
import com.vallelix.storage.IDBHandler;
import com.vallelix.ui.activities.ConversationActivity;
import com.vallelix.ui.activities.ConversationActivity_MembersInjector;
import com.vallelix.ui.activities.ForgotPasswordActivity;
import com.vallelix.ui.activities.ForgotPasswordActivity_MembersInjector;
import com.vallelix.ui.activities.GroupActivity;
import com.vallelix.ui.activities.GroupActivity_MembersInjector;
import com.vallelix.ui.activities.LauncherActivity;
import com.vallelix.ui.activities.LauncherActivity_MembersInjector;
import com.vallelix.ui.activities.LoginActivity;
import com.vallelix.ui.activities.ProfileWithTabsActivity_MembersInjector;
import com.vallelix.ui.activities.ReactNativeBaseActivity;
import com.vallelix.ui.activities.ReactNativeBaseActivity_MembersInjector;
import com.vallelix.ui.activities.SelectRoleActivity;
import com.vallelix.ui.activities.WebAppActivity;
import com.vallelix.ui.activities.WebAppActivity_MembersInjector;
import com.vallelix.ui.activities.compose.ComposeNewsActivity;
import com.vallelix.ui.activities.compose.ComposeNewsActivity_MembersInjector;
import com.vallelix.ui.activities.compose.ComposePollActivity;
import com.vallelix.ui.activities.compose.ComposePollActivity_MembersInjector;
import com.vallelix.ui.activities.legaldocuments.LegalNoticeActivity;
import com.vallelix.ui.activities.legaldocuments.LegalNoticeActivity_MembersInjector;
import com.vallelix.ui.activities.legaldocuments.LegalNoticePresenter;
import com.vallelix.ui.fragments.options.group.GroupOptionsStringProvider;
import com.vallelix.ui.view.ComposeMessageActivity;
import com.vallelix.ui.view.ComposeMessageActivity_MembersInjector;
import com.vallelix.usecase.GetLegalNoticeUseCase;
import com.vallelix.usecase.StringProvider;
import com.vallelix.util.Logger;
import com.vallelix.util.SharedStorageUtils;
import com.vallelix.viewmodel.VallelixViewModelFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root injection graph. Each activity listed here gets a nested factory that builds a per-activity
 * subcomponent; the subcomponent's inject method fills the activity's fields from the providers
 * held by this outer instance, so all activities share whatever those providers cache.
 */
public final class DaggerAppComponent implements AppComponent {
    private final AppModule appModule;

    private final ClockModule clockModule;

    private final NumberFormatterModule numberFormatterModule;

    private final RepositoryModule repositoryModule;

    private final PushModule pushModule;

    /**
     * The provider fields are not final, so they are assigned after construction; every inject
     * method reads them, so they must be set before any activity is injected.
     */
    private Provider<IDBHandler> provideIDbHandlerProvider;

    private Provider<SharedStorageUtils> provideSharedStorageUtilsProvider;

    private Provider<Environment> provideEnvironmentProvider;

    private Provider<StringProvider> stringProvider;

    private Provider<GroupOptionsStringProvider> groupOptionsStringProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<VallelixViewModelFactory> vallelixViewModelFactoryProvider;

    private Provider<ReactInstanceManager> provideReactInstanceManagerProvider;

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
