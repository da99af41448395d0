package com.vallelix.dagger.components;
import com.vallelix.dagger.modules.AppModule;
import com.vallelix.dagger.modules.AppModule_ProvideApplicationContextFactory;
import com.vallelix.dagger.modules.FragmentModule_ContributeDefaultEventReminderSettingsFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeEventReminderDialogFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeExternalAppRouterFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeGlobalSearchDrillDownFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeGlobalSearchResultsFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeGroupNotificationSettingsFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeGroupOptionsFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeMoreMenuFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeNetworkFilesListFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeNewFeaturesFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeNotificationSettingsFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeTasksFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeWebViewFragment;
import com.vallelix.storage.IDBHandler;
import com.vallelix.ui.activities.featureannouncements.newfeatures.NewFeaturesFragment;
import com.vallelix.ui.activities.featureannouncements.newfeatures.NewFeaturesFragment_MembersInjector;
import com.vallelix.ui.activities.more.MoreMenuFragment;
import com.vallelix.ui.activities.more.MoreMenuFragment_MembersInjector;
import com.vallelix.ui.activities.more.navigation.apps.ExternalAppRouterFragment;
import com.vallelix.ui.activities.more.navigation.apps.ExternalAppRouterFragment_MembersInjector;
import com.vallelix.ui.activities.more.navigation.links.WebViewFragment;
import com.vallelix.ui.activities.more.navigation.links.WebViewFragment_MembersInjector;
import com.vallelix.ui.activities.settings.notification.NotificationSettingsFragment;
import com.vallelix.ui.activities.settings.notification.NotificationSettingsFragment_MembersInjector;
import com.vallelix.ui.fragments.files.network.NetworkFilesListFragment;
import com.vallelix.ui.fragments.files.network.NetworkFilesListFragment_MembersInjector;
import com.vallelix.ui.fragments.options.group.GroupOptionsFragment;
import com.vallelix.ui.fragments.options.group.GroupOptionsFragment_MembersInjector;
import com.vallelix.ui.fragments.settings.eventreminders.defaulteventremindersettings.DefaultEventReminderSettingsFragment;
import com.vallelix.ui.fragments.settings.eventreminders.defaulteventremindersettings.DefaultEventReminderSettingsFragment_MembersInjector;
import com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings.EventReminderSettingsDialogFragment;
import com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings.EventReminderSettingsDialogFragment_MembersInjector;
import com.vallelix.ui.fragments.settings.notification.group.GroupNotificationSettingsFragment;
import com.vallelix.ui.fragments.settings.notification.group.GroupNotificationSettingsFragment_MembersInjector;
import com.vallelix.ui.fragments.tasks.TasksFragment;
import com.vallelix.ui.fragments.tasks.TasksFragment_MembersInjector;
import com.vallelix.ui.globalsearch.drilldown.GlobalSearchDrilldownFragment;
import com.vallelix.ui.globalsearch.drilldown.GlobalSearchDrilldownFragment_MembersInjector;
import com.vallelix.ui.globalsearch.results.GlobalSearchResultsFragment;
import com.vallelix.ui.globalsearch.results.GlobalSearchResultsFragment_MembersInjector;
import com.vallelix.util.FontAwesome;
import com.vallelix.util.SharedStorageUtils;
import com.vallelix.viewmodel.VallelixViewModelFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one subcomponent and factory pair per contributed fragment. Every fragment-scoped graph
 * reads its dependencies from the shared providers on this outer component, so a single instance
 * of each provided type is reused across fragments whenever the provider is scoped.
 */
public final class DaggerAppComponent implements AppComponent {
  private final AppModule appModule;

  private Provider<IDBHandler> provideIDbHandlerProvider;

  private Provider<SharedStorageUtils> provideSharedStorageUtilsProvider;

  private Provider<VallelixViewModelFactory> vallelixViewModelFactoryProvider;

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

}
