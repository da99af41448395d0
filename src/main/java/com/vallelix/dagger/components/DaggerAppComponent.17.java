package com.vallelix.dagger.components;

import com.facebook.react.ReactInstanceManager;
import com.google.gson.Gson;
import com.vallelix.Environment;
import com.vallelix.dagger.modules.ActivityModule_ContributeLoginActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeMainActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeNotificationsActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeOrganizationActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributePrivacyStatementActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeProfileWithTabsActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeSamlLoginActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeSamlWebViewActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeSelectNetworkActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeTermsOfUseAcceptanceActivityInjector;
import com.vallelix.dagger.modules.AppModule;
import com.vallelix.dagger.modules.AppModule_ProvideApplicationContextFactory;
import com.vallelix.service.BadgeService;
import com.vallelix.service.DndService;
import com.vallelix.service.MembershipsService;
import com.vallelix.service.emitter.EmitterSocket;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.FeatureAnnouncementRepository;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.ui.activities.LoginActivity;
import com.vallelix.ui.activities.LoginActivity_MembersInjector;
import com.vallelix.ui.activities.MainActivity;
import com.vallelix.ui.activities.MainActivity_MembersInjector;
import com.vallelix.ui.activities.OrganizationActivity;
import com.vallelix.ui.activities.ProfileWithTabsActivity;
import com.vallelix.ui.activities.ProfileWithTabsActivity_MembersInjector;
import com.vallelix.ui.activities.SamlLoginActivity;
import com.vallelix.ui.activities.SamlLoginActivity_MembersInjector;
import com.vallelix.ui.activities.SamlWebViewActivity;
import com.vallelix.ui.activities.SamlWebViewActivity_MembersInjector;
import com.vallelix.ui.activities.SelectNetworkActivity;
import com.vallelix.ui.activities.SelectNetworkActivity_MembersInjector;
import com.vallelix.ui.activities.SelectNetworkPresenter;
import com.vallelix.ui.activities.activitycontrol.LockoutRepository;
import com.vallelix.ui.activities.legaldocuments.PrivacyStatementActivity;
import com.vallelix.ui.activities.legaldocuments.PrivacyStatementActivity_MembersInjector;
import com.vallelix.ui.activities.legaldocuments.PrivacyStatementPresenter;
import com.vallelix.ui.activities.legaldocuments.TermsOfUseAcceptanceActivity;
import com.vallelix.ui.activities.legaldocuments.TermsOfUseAcceptanceActivity_MembersInjector;
import com.vallelix.ui.activities.legaldocuments.TermsOfUsePresenter;
import com.vallelix.ui.activities.settings.notification.NotificationSettingsActivity;
import com.vallelix.ui.models.mappers.TrackingConsentMapper;
import com.vallelix.usecase.AcceptPrivacyStatementUseCase;
import com.vallelix.usecase.AcceptTermsAndConditionsUseCase;
import com.vallelix.usecase.CheckIsAnnouncementAvailableUseCase;
import com.vallelix.usecase.CheckIsAnnouncementAvailableUseCase_Factory;
import com.vallelix.usecase.CheckIsUserLockedOutUseCase;
import com.vallelix.usecase.CheckUserConsentForTrackingUseCase;
import com.vallelix.usecase.GetPrivacyStatementUseCase;
import com.vallelix.usecase.LoginUseCase;
import com.vallelix.usecase.StringProvider;
import com.vallelix.util.Logger;
import com.vallelix.util.SharedStorageUtils;
import com.vallelix.viewmodel.VallelixViewModelFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

/**
 * Root object graph that builds one subcomponent per activity type and injects that activity's
 * fields. Each nested subcomponent reads the outer Provider fields when it runs, so those fields
 * must be set before any factory below is used; otherwise the first get() call throws
 * NullPointerException.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<BadgeService> badgeServiceProvider;

  private Provider<CheckIsUserLockedOutUseCase> checkIsUserLockedOutUseCaseProvider;

  private Provider<DndService> dndServiceProvider;

  private Provider<FeatureAnnouncementRepository> featureAnnouncementRepositoryProvider;

  private Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  private Provider<LockoutRepository> lockoutRepositoryProvider;

  private Provider<MembershipsService> membershipsServiceProvider;

  private Provider<EmitterSocket> provideEmitterSocketProvider;

  private Provider<Environment> provideEnvironmentProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<IDBHandler> provideIDbHandlerProvider;

  private Provider<ReactInstanceManager> provideReactInstanceManagerProvider;

  private Provider<SharedStorageUtils> provideSharedStorageUtilsProvider;

  private Provider<VallelixViewModelFactory> vallelixViewModelFactoryProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<com.vallelix.storage.repository.UserRepository> userRepositoryProvider;

  /**
   * Application-scope module, read directly by
   * MainActivitySubcomponentImpl.trackingConsentMapper() rather than through a Provider.
   */
  private final AppModule appModule;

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

  /**
   * Wires TermsOfUseAcceptanceActivity with a presenter built from fresh use-case objects on each
   * injection.
   */
  private final class TermsOfUseAcceptanceActivitySubcomponentImpl implements ActivityModule_ContributeTermsOfUseAcceptanceActivityInjector.TermsOfUseAcceptanceActivitySubcomponent {
    private TermsOfUseAcceptanceActivitySubcomponentImpl(TermsOfUseAcceptanceActivity arg0) {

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
}
