package com.vallelix.dagger.components;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.react.ReactInstanceManager;
import com.vallelix.dagger.modules.AppModule;
import com.vallelix.dagger.modules.AppModule_ProvideApplicationContextFactory;
import com.vallelix.dagger.modules.ClockModule;
import com.vallelix.dagger.modules.ClockModule_ProvidesClockFactory;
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
import com.vallelix.dagger.modules.RxModule_ProvideIoSchedulerFactory;
import com.vallelix.dagger.modules.RxModule_ProvideUiSchedulerFactory;
import com.vallelix.service.MembershipsService;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.ui.activities.events.list.EventListFragment;
import com.vallelix.ui.activities.events.list.EventListFragment_MembersInjector;
import com.vallelix.ui.activities.events.list.EventsListPresenter;
import com.vallelix.ui.activities.news.list.NewsListFragment;
import com.vallelix.ui.activities.news.list.NewsListFragment_MembersInjector;
import com.vallelix.ui.activities.news.list.NewsListMapper;
import com.vallelix.ui.activities.news.list.NewsListPresenter;
import com.vallelix.ui.fragments.AlertsFragment;
import com.vallelix.ui.fragments.GroupsListFragment;
import com.vallelix.ui.fragments.GroupsListFragment_MembersInjector;
import com.vallelix.ui.fragments.MessageRecipientsListFragment;
import com.vallelix.ui.fragments.MessageRecipientsListFragment_MembersInjector;
import com.vallelix.ui.fragments.PrivacyStatementDialogFragment;
import com.vallelix.ui.fragments.PrivacyStatementDialogFragment_MembersInjector;
import com.vallelix.ui.fragments.ReactNativeFragment;
import com.vallelix.ui.fragments.ReactNativeFragment_MembersInjector;
import com.vallelix.ui.fragments.SettingsLegalFragment;
import com.vallelix.ui.fragments.SettingsLegalFragment_MembersInjector;
import com.vallelix.ui.fragments.TabbedGroupListFragment;
import com.vallelix.ui.fragments.TabbedGroupListFragment_MembersInjector;
import com.vallelix.ui.fragments.TabbedUserListFragment;
import com.vallelix.ui.fragments.settings.profile.ProfileContactInfoFragment;
import com.vallelix.ui.fragments.settings.profile.ProfileInfoFragment;
import com.vallelix.ui.fragments.settings.profile.ProfileSettingsFragment_MembersInjector;
import com.vallelix.usecase.AcceptPrivacyStatementUseCase;
import com.vallelix.usecase.GetAlertsUseCase;
import com.vallelix.usecase.GetEventsListUseCase;
import com.vallelix.usecase.GetNewsListUseCase;
import com.vallelix.usecase.JoinGroupUseCase;
import com.vallelix.usecase.LeaveGroupUseCase;
import com.vallelix.usecase.MarkAlertReadUseCase;
import com.vallelix.usecase.MarkAlertsReadUseCase;
import com.vallelix.usecase.StringProvider;
import com.vallelix.util.Logger;
import com.vallelix.util.SharedStorageUtils;
import com.vallelix.viewmodel.VallelixViewModelFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hand-wired dependency graph for the app. Each fragment type gets a Factory that builds a
 * per-fragment Subcomponent, and that Subcomponent's inject method fills the fragment's fields.
 * Shared objects come from the Provider fields below. Per-use helpers such as use cases,
 * presenters and mappers are built fresh on every call, so two fragments never share them.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Passed to AppModule_ProvideApplicationContextFactory each time a NewsListMapper is built, so
   * the application context is looked up per mapper and never cached here.
   */
  private final AppModule appModule;

  /**
   * Used only by EventsListPresenter construction via ClockModule_ProvidesClockFactory, so every
   * events presenter gets its clock from this one module instance.
   */
  private final ClockModule clockModule;

  /**
   * Read through get() at every injection site; whether callers share one instance depends on how
   * this provider is bound, not on the call sites.
   */
  private Provider<SharedStorageUtils> provideSharedStorageUtilsProvider;

  private Provider<VallelixViewModelFactory> vallelixViewModelFactoryProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<IDBHandler> provideIDbHandlerProvider;

  private Provider<ReactInstanceManager> provideReactInstanceManagerProvider;

  private Provider<FeatureToggleRepository> featureToggleRepositoryProvider;

  private Provider<MembershipsService> membershipsServiceProvider;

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
   * This subcomponent has no inject method. It only defines builders for the group and alert use
   * cases. Each builder makes a new use case on every call and takes its repository from the outer
   * component.
   */
  private final class AlertsFragmentSubcomponentImpl
      implements FragmentModule_ContributeAlertsFragmentInjector.AlertsFragmentSubcomponent {
    private AlertsFragmentSubcomponentImpl(AlertsFragment arg0) {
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
}
