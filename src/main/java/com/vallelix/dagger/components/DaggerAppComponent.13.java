package com.vallelix.dagger.components;
import androidx.lifecycle.ViewModelProvider;
import com.vallelix.Environment;
import com.vallelix.dagger.modules.FragmentModule_ContributeCommentsListFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeComposeCommentFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeDebugFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeDndSettingsFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeFeaturedFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeFilesListFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeGroupOptionsFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeMessageOptionsFragment;
import com.vallelix.dagger.modules.FragmentModule_ContributeSettingsAboutFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeSettingsFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeTabbedUserListFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeTimelineFragmentNewInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeTosDialogFragmentInjector;
import com.vallelix.dagger.modules.FragmentModule_ContributeUserListFragmentInjector;
import com.vallelix.dagger.modules.NumberFormatterModule;
import com.vallelix.dagger.modules.NumberFormatterModule_ProvidesNumberFormatFactory;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository;
import com.vallelix.storage.repository.featuretoggle.LocalFeatureToggleRepository;
import com.vallelix.storage.repository.network.NetworkRepositoryRx;
import com.vallelix.ui.activities.users.UserListContainerPresenter;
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
import com.vallelix.ui.fragments.SettingsAboutFragment;
import com.vallelix.ui.fragments.SettingsAboutFragment_MembersInjector;
import com.vallelix.ui.fragments.SettingsFragment;
import com.vallelix.ui.fragments.SettingsFragment_MembersInjector;
import com.vallelix.ui.fragments.TabbedUserListFragment;
import com.vallelix.ui.fragments.TabbedUserListFragment_MembersInjector;
import com.vallelix.ui.fragments.TimelineFragment;
import com.vallelix.ui.fragments.TimelineFragment_MembersInjector;
import com.vallelix.ui.fragments.TosDialogFragment;
import com.vallelix.ui.fragments.TosDialogFragment_MembersInjector;
import com.vallelix.ui.fragments.options.group.GroupOptionsFragment;
import com.vallelix.ui.fragments.options.message.MessageOptionsFragment;
import com.vallelix.ui.fragments.options.message.MessageOptionsFragment_MembersInjector;
import com.vallelix.ui.fragments.settings.dnd.DndSettingsFragment;
import com.vallelix.ui.fragments.settings.dnd.DndSettingsFragment_MembersInjector;
import com.vallelix.ui.fragments.users.UserListFragment;
import com.vallelix.ui.fragments.users.UserListFragment_MembersInjector;
import com.vallelix.usecase.GetMyGroupsUseCase;
import com.vallelix.usecase.StringProvider;
import com.vallelix.util.Logger;
import com.vallelix.util.SharedStorageUtils;
import com.vallelix.viewmodel.VallelixViewModelFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component that injects fields into fragments. For each fragment type there is a Factory,
 * which checks its argument and creates a subcomponent, and an Impl, whose inject method passes
 * dependencies to that fragment's MembersInjector. Only the classes shown here bind to this
 * component's providers.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The Provider fields are read from inner-class methods at injection time, so they must be set
   * before any subcomponent injects. Each get() call yields whatever the provider's binding gives,
   * which may or may not be a shared instance.
   */
  private Provider<FeatureToggleRepository> featureToggleRepositoryProvider;
  private Provider<LocalFeatureToggleRepository> localFeatureToggleRepositoryProvider;
  private Provider<NetworkRepositoryRx> networkRepositoryRxProvider;
  private Provider<Environment> provideEnvironmentProvider;
  private Provider<IDBHandler> provideIDbHandlerProvider;
  private Provider<SharedStorageUtils> provideSharedStorageUtilsProvider;
  private Provider<VallelixViewModelFactory> vallelixViewModelFactoryProvider;
  private Provider<StringProvider> stringProvider;
  /**
   * Final and passed to NumberFormatterModule_ProvidesNumberFormatFactory each time a
   * UserListContainerPresenter is built. The number format is made per call here rather than held
   * in a provider.
   */
  private final NumberFormatterModule numberFormatterModule;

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
}
