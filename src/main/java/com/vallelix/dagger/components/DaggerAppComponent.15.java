package com.vallelix.dagger.components;
import com.vallelix.controller.recipient.RecipientsHelper;
import com.vallelix.controller.recipient.RecipientsStringProvider;
import com.vallelix.dagger.modules.ActivityModule_ContributeChatSettingsActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeEditHistoryActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeEventDetailActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeFafActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeGlobalSearchActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeGlobalSearchDetailActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeLockoutActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeMoreMenuNavigationActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeNewsDetailActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeSelectRecipientActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeSelectUsersActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeUpdateDetailActivity;
import com.vallelix.dagger.modules.AppModule;
import com.vallelix.dagger.modules.AppModule_ProvideApplicationContextFactory;
import com.vallelix.dagger.modules.FragmentModule_ContributeAlertsFragmentInjector;
import com.vallelix.storage.IDBHandler;
import com.vallelix.ui.activities.ChatSettingsActivity;
import com.vallelix.ui.activities.EditHistoryActivity;
import com.vallelix.ui.activities.EditHistoryActivity_MembersInjector;
import com.vallelix.ui.activities.EventDetailActivity;
import com.vallelix.ui.activities.EventDetailActivity_MembersInjector;
import com.vallelix.ui.activities.NewsDetailActivity;
import com.vallelix.ui.activities.NewsDetailActivity_MembersInjector;
import com.vallelix.ui.activities.SelectRecipientActivity;
import com.vallelix.ui.activities.SelectRecipientActivity_MembersInjector;
import com.vallelix.ui.activities.SelectUsersActivity;
import com.vallelix.ui.activities.SelectUsersActivity_MembersInjector;
import com.vallelix.ui.activities.UpdateDetailActivity;
import com.vallelix.ui.activities.UpdateDetailActivity_MembersInjector;
import com.vallelix.ui.activities.activitycontrol.LockoutActivity;
import com.vallelix.ui.activities.activitycontrol.LockoutActivity_MembersInjector;
import com.vallelix.ui.activities.alerts.AlertsPresenter;
import com.vallelix.ui.activities.featureannouncements.FeatureAnnouncementsActivity;
import com.vallelix.ui.activities.featureannouncements.FeatureAnnouncementsActivity_MembersInjector;
import com.vallelix.ui.activities.more.navigation.MoreMenuNavigationActivity;
import com.vallelix.ui.activities.more.navigation.MoreMenuNavigationActivity_MembersInjector;
import com.vallelix.ui.fragments.AlertsFragment;
import com.vallelix.ui.fragments.AlertsFragment_MembersInjector;
import com.vallelix.ui.fragments.alerts.AlertFormatter;
import com.vallelix.ui.globalsearch.GlobalSearchActivity;
import com.vallelix.ui.globalsearch.GlobalSearchActivity_MembersInjector;
import com.vallelix.ui.globalsearch.GlobalSearchDetailActivity;
import com.vallelix.ui.globalsearch.GlobalSearchDetailActivity_MembersInjector;
import com.vallelix.ui.globalsearch.SearchNavigationHandler;
import com.vallelix.usecase.IconStringProvider;
import com.vallelix.usecase.StringProvider;
import com.vallelix.util.Logger;
import com.vallelix.util.SharedStorageUtils;
import com.vallelix.util.SpannableStringFormatter;
import com.vallelix.util.alert.AlertsStringProvider;
import com.vallelix.viewmodel.VallelixViewModelFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each field is a shared Provider read by every nested subcomponent through the outer instance;
 * each call to get() is what supplies the object, so whether two screens receive the same object
 * depends on how the provider was built, not on these fields.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<IDBHandler> provideIDbHandlerProvider;
  private Provider<RecipientsHelper> provideRecipientsHelperProvider;
  private Provider<SharedStorageUtils> provideSharedStorageUtilsProvider;
  private Provider<VallelixViewModelFactory> vallelixViewModelFactoryProvider;
  private Provider<StringProvider> stringProvider;
  /**
   * Used only to obtain the application Context; every helper that needs a Context goes through
   * this module instead of taking the injected screen.
   */
  private final AppModule appModule;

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

  /**
   * Has no inject method or factory of its own here; only the constructor exists, and it ignores
   * its argument.
   */
  private final class ChatSettingsActivitySubcomponentImpl implements ActivityModule_ContributeChatSettingsActivity.ChatSettingsActivitySubcomponent {
    private ChatSettingsActivitySubcomponentImpl(ChatSettingsActivity arg0) {
    }
  }
}
