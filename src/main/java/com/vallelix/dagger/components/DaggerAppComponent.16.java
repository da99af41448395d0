package com.vallelix.dagger.components;

import com.facebook.react.ReactInstanceManager;
import com.google.gson.Gson;
import com.vallelix.dagger.modules.ActivityModule_ContributeChatSettingsActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeExternalWebAppActivityActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeInboxActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeLanguageSelectionActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributePhoneIddSelectionActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributePollDetailActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributePrivacySettingsActivity;
import com.vallelix.dagger.modules.ActivityModule_ContributeSearchActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeSetPasswordActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeTermsOfUseAcceptanceActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeUserActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeUserListActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeUserSettingsActivityInjector;
import com.vallelix.dagger.modules.ActivityModule_ContributeVideoActivityInjector;
import com.vallelix.dagger.modules.NumberFormatterModule;
import com.vallelix.dagger.modules.NumberFormatterModule_ProvidesNumberFormatFactory;
import com.vallelix.storage.IDBHandler;
import com.vallelix.ui.activities.ChatSettingsActivity;
import com.vallelix.ui.activities.ChatSettingsActivity_MembersInjector;
import com.vallelix.ui.activities.ExternalWebAppActivity;
import com.vallelix.ui.activities.ExternalWebAppActivity_MembersInjector;
import com.vallelix.ui.activities.InboxActivity;
import com.vallelix.ui.activities.InboxActivity_MembersInjector;
import com.vallelix.ui.activities.ProfileWithTabsActivity_MembersInjector;
import com.vallelix.ui.activities.VideoActivity;
import com.vallelix.ui.activities.VideoActivity_MembersInjector;
import com.vallelix.ui.activities.legaldocuments.TermsOfUseAcceptanceActivity;
import com.vallelix.ui.activities.password.SetPasswordActivity;
import com.vallelix.ui.activities.password.SetPasswordActivity_MembersInjector;
import com.vallelix.ui.activities.password.SetPasswordPresenter;
import com.vallelix.ui.activities.polls.PollDetailActivity;
import com.vallelix.ui.activities.polls.PollDetailActivity_MembersInjector;
import com.vallelix.ui.activities.profile.user.UserActivity;
import com.vallelix.ui.activities.profile.user.UserActivity_MembersInjector;
import com.vallelix.ui.activities.profile.user.UserPresenter;
import com.vallelix.ui.activities.settings.LanguageSelectionActivity;
import com.vallelix.ui.activities.settings.LanguageSelectionActivity_MembersInjector;
import com.vallelix.ui.activities.settings.PhoneIddSelectionActivity;
import com.vallelix.ui.activities.settings.PhoneIddSelectionActivity_MembersInjector;
import com.vallelix.ui.activities.settings.privacy.PrivacySettingsActivity;
import com.vallelix.ui.activities.settings.privacy.PrivacySettingsActivity_MembersInjector;
import com.vallelix.ui.activities.settings.user.ProfileSettingsActivity;
import com.vallelix.ui.activities.settings.user.ProfileSettingsActivity_MembersInjector;
import com.vallelix.ui.activities.users.SearchActivity;
import com.vallelix.ui.activities.users.SearchActivity_MembersInjector;
import com.vallelix.ui.activities.users.UserListActivity;
import com.vallelix.ui.activities.users.UserListActivity_MembersInjector;
import com.vallelix.ui.activities.users.UserListContainerPresenter;
import com.vallelix.usecase.GetMyGroupsUseCase;
import com.vallelix.usecase.StringProvider;
import com.vallelix.usecase.UpdateAvatarUseCase;
import com.vallelix.usecase.UpdateCoverUseCase;
import com.vallelix.util.DateTimeProvider;
import com.vallelix.util.FileUtils;
import com.vallelix.util.Logger;
import com.vallelix.util.NetworkUtils;
import com.vallelix.util.SharedStorageUtils;
import com.vallelix.util.password.PasswordAnalyzer;
import com.vallelix.util.password.PasswordAnalyzer_Factory;
import com.vallelix.util.password.PasswordScorer_Factory;
import com.vallelix.viewmodel.VallelixViewModelFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This class implements AppComponent. It holds app-wide providers as fields, and per-activity
 * subcomponent classes reach them through the enclosing instance. Each subcomponent's inject call
 * resolves its dependencies at the moment of injection rather than when the subcomponent is
 * created.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * These providers are read on every injection through get(). Whether repeated reads return one
   * shared object or new ones depends on each provider's binding.
   */
  private Provider<FileUtils> provideFileUtilsProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<IDBHandler> provideIDbHandlerProvider;
  private Provider<NetworkUtils> provideNetworkUtilsProvider;
  private Provider<ReactInstanceManager> provideReactInstanceManagerProvider;
  private Provider<SharedStorageUtils> provideSharedStorageUtilsProvider;
  private Provider<VallelixViewModelFactory> vallelixViewModelFactoryProvider;
  private Provider<StringProvider> stringProvider;
  /**
   * This module is held directly rather than behind a Provider, and it is handed to
   * NumberFormatterModule_ProvidesNumberFormatFactory each time a number format is needed.
   */
  private final NumberFormatterModule numberFormatterModule;

  private final class ChatSettingsActivitySubcomponentImpl implements ActivityModule_ContributeChatSettingsActivity.ChatSettingsActivitySubcomponent {

    /**
     * The activity argument is accepted but not stored. This subcomponent keeps no per-activity
     * state, and everything it injects comes from the enclosing component. The same holds for each
     * of the Impl constructors below.
     */
    private ChatSettingsActivitySubcomponentImpl(ChatSettingsActivity activity) {

    }

    @Override
    public void inject(ChatSettingsActivity chatSettingsActivity) {
      injectChatSettingsActivity(chatSettingsActivity);
    }

    /**
     * Members are injected one after another in the order listed: the view model factory first,
     * then the analytics wrapper. The same instance is returned so callers can chain on it.
     */
    private ChatSettingsActivity injectChatSettingsActivity(ChatSettingsActivity instance) {
      ChatSettingsActivity_MembersInjector.injectViewModelsFactory(instance, vallelixViewModelFactoryProvider.get());
      ChatSettingsActivity_MembersInjector.injectAnalyticsWrapper(instance, analyticsWrapper());
      return instance;
    }
  }

  private final class ChatSettingsActivitySubcomponentFactory implements ActivityModule_ContributeChatSettingsActivity.ChatSettingsActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeChatSettingsActivity.ChatSettingsActivitySubcomponent create(ChatSettingsActivity activity) {
      // A null activity is rejected here with a NullPointerException, before any subcomponent is
      // created. Every factory in this class applies the same check, so an Impl is never built for
      // a null activity.
      Preconditions.checkNotNull(activity);
      return new ChatSettingsActivitySubcomponentImpl(activity);
    }
  }

  private final class PollDetailActivitySubcomponentImpl implements ActivityModule_ContributePollDetailActivity.PollDetailActivitySubcomponent {

    private PollDetailActivitySubcomponentImpl(PollDetailActivity activity) {

    }

    @Override
    public void inject(PollDetailActivity pollDetailActivity) {
      injectPollDetailActivity(pollDetailActivity);
    }

    /**
     * PollDetailActivity gets the view model factory, a string provider and a date utility, set in
     * that order.
     */
    private PollDetailActivity injectPollDetailActivity(PollDetailActivity instance) {
      PollDetailActivity_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
      PollDetailActivity_MembersInjector.injectStringProvider(instance, stringProvider());
      PollDetailActivity_MembersInjector.injectDateUtil(instance, dateUtil());
      return instance;
    }
  }

  private final class PollDetailActivitySubcomponentFactory implements ActivityModule_ContributePollDetailActivity.PollDetailActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributePollDetailActivity.PollDetailActivitySubcomponent create(PollDetailActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PollDetailActivitySubcomponentImpl(activity);
    }
  }

  private final class PrivacySettingsActivitySubcomponentImpl implements ActivityModule_ContributePrivacySettingsActivity.PrivacySettingsActivitySubcomponent {

    private PrivacySettingsActivitySubcomponentImpl(PrivacySettingsActivity activity) {

    }

    @Override
    public void inject(PrivacySettingsActivity privacySettingsActivity) {
      injectPrivacySettingsActivity(privacySettingsActivity);
    }

    /**
     * Only the view model factory is injected, and it is read fresh from its provider for each
     * activity.
     */
    private PrivacySettingsActivity injectPrivacySettingsActivity(PrivacySettingsActivity instance) {
      PrivacySettingsActivity_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class PrivacySettingsActivitySubcomponentFactory implements ActivityModule_ContributePrivacySettingsActivity.PrivacySettingsActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributePrivacySettingsActivity.PrivacySettingsActivitySubcomponent create(PrivacySettingsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PrivacySettingsActivitySubcomponentImpl(activity);
    }
  }

  private final class ExternalWebAppActivitySubcomponentImpl implements ActivityModule_ContributeExternalWebAppActivityActivityInjector.ExternalWebAppActivitySubcomponent {

    private ExternalWebAppActivitySubcomponentImpl(ExternalWebAppActivity activity) {

    }

    @Override
    public void inject(ExternalWebAppActivity externalWebAppActivity) {
      injectExternalWebAppActivity(externalWebAppActivity);
    }

    /**
     * The network use case is set before the analytics wrapper. Both come from the enclosing
     * component's helper methods at injection time.
     */
    private ExternalWebAppActivity injectExternalWebAppActivity(ExternalWebAppActivity instance) {
      ExternalWebAppActivity_MembersInjector.injectGetNetworkUseCase(instance, getNetworkUseCase());
      ExternalWebAppActivity_MembersInjector.injectAnalyticsWrapper(instance, analyticsWrapper());
      return instance;
    }
  }

  private final class ExternalWebAppActivitySubcomponentFactory implements ActivityModule_ContributeExternalWebAppActivityActivityInjector.ExternalWebAppActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeExternalWebAppActivityActivityInjector.ExternalWebAppActivitySubcomponent create(ExternalWebAppActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ExternalWebAppActivitySubcomponentImpl(activity);
    }
  }

  private final class SearchActivitySubcomponentImpl implements ActivityModule_ContributeSearchActivityInjector.SearchActivitySubcomponent {

    private SearchActivitySubcomponentImpl(SearchActivity activity) {

    }

    @Override
    public void inject(SearchActivity searchActivity) {
      injectSearchActivity(searchActivity);
    }

    /**
     * The search screen depends only on the view model factory from the enclosing component.
     */
    private SearchActivity injectSearchActivity(SearchActivity instance) {
      SearchActivity_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class SearchActivitySubcomponentFactory implements ActivityModule_ContributeSearchActivityInjector.SearchActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeSearchActivityInjector.SearchActivitySubcomponent create(SearchActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SearchActivitySubcomponentImpl(activity);
    }
  }

  private final class SetPasswordActivitySubcomponentImpl implements ActivityModule_ContributeSetPasswordActivityInjector.SetPasswordActivitySubcomponent {

    private SetPasswordActivitySubcomponentImpl(SetPasswordActivity activity) {

    }

    /**
     * The scorer is created inside the analyzer call, so every SetPasswordPresenter gets its own
     * PasswordAnalyzer and PasswordScorer pair.
     */
    private PasswordAnalyzer passwordAnalyzer() {
      return PasswordAnalyzer_Factory.newInstance(PasswordScorer_Factory.newInstance());
    }

    /**
     * A fresh presenter is made per injection. The analyzer is not shared between activities.
     */
    private SetPasswordPresenter setPasswordPresenter() {
      return new SetPasswordPresenter(passwordAnalyzer(), userRepository());
    }

    @Override
    public void inject(SetPasswordActivity setPasswordActivity) {
      injectSetPasswordActivity(setPasswordActivity);
    }

    private SetPasswordActivity injectSetPasswordActivity(SetPasswordActivity instance) {
      SetPasswordActivity_MembersInjector.injectPresenter(instance, setPasswordPresenter());
      return instance;
    }
  }

  private final class SetPasswordActivitySubcomponentFactory implements ActivityModule_ContributeSetPasswordActivityInjector.SetPasswordActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeSetPasswordActivityInjector.SetPasswordActivitySubcomponent create(SetPasswordActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SetPasswordActivitySubcomponentImpl(activity);
    }
  }

  private final class LanguageSelectionActivitySubcomponentImpl implements ActivityModule_ContributeLanguageSelectionActivityInjector.LanguageSelectionActivitySubcomponent {

    private LanguageSelectionActivitySubcomponentImpl(LanguageSelectionActivity activity) {

    }

    @Override
    public void inject(LanguageSelectionActivity languageSelectionActivity) {
      injectLanguageSelectionActivity(languageSelectionActivity);
    }

    /**
     * Only Gson is injected here. The value comes from the app-level provider on every call.
     */
    private LanguageSelectionActivity injectLanguageSelectionActivity(LanguageSelectionActivity instance) {
      LanguageSelectionActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
      return instance;
    }
  }

  private final class LanguageSelectionActivitySubcomponentFactory implements ActivityModule_ContributeLanguageSelectionActivityInjector.LanguageSelectionActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeLanguageSelectionActivityInjector.LanguageSelectionActivitySubcomponent create(LanguageSelectionActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LanguageSelectionActivitySubcomponentImpl(activity);
    }
  }

  private final class PhoneIddSelectionActivitySubcomponentImpl implements ActivityModule_ContributePhoneIddSelectionActivityInjector.PhoneIddSelectionActivitySubcomponent {

    private PhoneIddSelectionActivitySubcomponentImpl(PhoneIddSelectionActivity activity) {

    }

    @Override
    public void inject(PhoneIddSelectionActivity phoneIddSelectionActivity) {
      injectPhoneIddSelectionActivity(phoneIddSelectionActivity);
    }

    /**
     * This follows the same shape as language selection: one Gson field, read from the shared
     * provider.
     */
    private PhoneIddSelectionActivity injectPhoneIddSelectionActivity(PhoneIddSelectionActivity instance) {
      PhoneIddSelectionActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
      return instance;
    }
  }

  private final class PhoneIddSelectionActivitySubcomponentFactory implements ActivityModule_ContributePhoneIddSelectionActivityInjector.PhoneIddSelectionActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributePhoneIddSelectionActivityInjector.PhoneIddSelectionActivitySubcomponent create(PhoneIddSelectionActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PhoneIddSelectionActivitySubcomponentImpl(activity);
    }
  }

  private final class VideoActivitySubcomponentImpl implements ActivityModule_ContributeVideoActivityInjector.VideoActivitySubcomponent {

    private VideoActivitySubcomponentImpl(VideoActivity activity) {

    }

    @Override
    public void inject(VideoActivity videoActivity) {
      injectVideoActivity(videoActivity);
    }

    /**
     * The file repository is set before the network utilities, and both are resolved when inject
     * runs.
     */
    private VideoActivity injectVideoActivity(VideoActivity instance) {
      VideoActivity_MembersInjector.injectFileRepository(instance, fileRepository());
      VideoActivity_MembersInjector.injectNetworkUtils(instance, provideNetworkUtilsProvider.get());
      return instance;
    }
  }

  private final class VideoActivitySubcomponentFactory implements ActivityModule_ContributeVideoActivityInjector.VideoActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeVideoActivityInjector.VideoActivitySubcomponent create(VideoActivity activity) {
      Preconditions.checkNotNull(activity);
      return new VideoActivitySubcomponentImpl(activity);
    }
  }

  private final class ProfileSettingsActivitySubcomponentImpl implements ActivityModule_ContributeUserSettingsActivityInjector.ProfileSettingsActivitySubcomponent {

    private ProfileSettingsActivitySubcomponentImpl(ProfileSettingsActivity activity) {

    }

    @Override
    public void inject(ProfileSettingsActivity profileSettingsActivity) {
      injectProfileSettingsActivity(profileSettingsActivity);
    }

    /**
     * The profile settings screen receives only the shared view model factory.
     */
    private ProfileSettingsActivity injectProfileSettingsActivity(ProfileSettingsActivity instance) {
      ProfileSettingsActivity_MembersInjector.injectViewModelFactory(instance, vallelixViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ProfileSettingsActivitySubcomponentFactory implements ActivityModule_ContributeUserSettingsActivityInjector.ProfileSettingsActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeUserSettingsActivityInjector.ProfileSettingsActivitySubcomponent create(ProfileSettingsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ProfileSettingsActivitySubcomponentImpl(activity);
    }
  }

  private final class UserListActivitySubcomponentImpl implements ActivityModule_ContributeUserListActivityInjector.UserListActivitySubcomponent {

    private UserListActivitySubcomponentImpl(UserListActivity activity) {

    }

    /**
     * The database handler is read from provideIDbHandlerProvider at construction time. Every
     * GetMyGroupsUseCase is therefore built around whatever handler that provider returns at that
     * moment.
     */
    private GetMyGroupsUseCase getMyGroupsUseCase() {
      return new GetMyGroupsUseCase(provideIDbHandlerProvider.get());
    }

    /**
     * Everything the presenter needs is gathered at call time. The number format comes straight
     * from numberFormatterModule on each call, and a new Logger is created each time, so nothing
     * here is cached between UserListActivity injections.
     */
    private UserListContainerPresenter userListContainerPresenter() {
      return new UserListContainerPresenter(getNetworkUseCase(), getMyGroupsUseCase(), getGroupTypesUseCase(), provideSharedStorageUtilsProvider.get(), stringProvider(), NumberFormatterModule_ProvidesNumberFormatFactory.providesNumberFormat(numberFormatterModule), new Logger());
    }

    @Override
    public void inject(UserListActivity userListActivity) {
      injectUserListActivity(userListActivity);
    }

    /**
     * The presenter is the only injected member. It is created by userListContainerPresenter() for
     * this one activity instance.
     */
    private UserListActivity injectUserListActivity(UserListActivity instance) {
      UserListActivity_MembersInjector.injectPresenter(instance, userListContainerPresenter());
      return instance;
    }
  }

  private final class UserListActivitySubcomponentFactory implements ActivityModule_ContributeUserListActivityInjector.UserListActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeUserListActivityInjector.UserListActivitySubcomponent create(UserListActivity activity) {
      Preconditions.checkNotNull(activity);
      return new UserListActivitySubcomponentImpl(activity);
    }
  }

  private final class InboxActivitySubcomponentImpl implements ActivityModule_ContributeInboxActivityInjector.InboxActivitySubcomponent {

    private InboxActivitySubcomponentImpl(InboxActivity activity) {

    }

    @Override
    public void inject(InboxActivity inboxActivity) {
      injectInboxActivity(inboxActivity);
    }

    /**
     * The React instance manager comes from the app-level provider. Inbox and user screens both
     * read it from this same provider field.
     */
    private InboxActivity injectInboxActivity(InboxActivity instance) {
      InboxActivity_MembersInjector.injectReactInstanceManager(instance, provideReactInstanceManagerProvider.get());
      return instance;
    }
  }

  private final class InboxActivitySubcomponentFactory implements ActivityModule_ContributeInboxActivityInjector.InboxActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeInboxActivityInjector.InboxActivitySubcomponent create(InboxActivity activity) {
      Preconditions.checkNotNull(activity);
      return new InboxActivitySubcomponentImpl(activity);
    }
  }

  private final class UserActivitySubcomponentImpl implements ActivityModule_ContributeUserActivityInjector.UserActivitySubcomponent {

    private UserActivitySubcomponentImpl(UserActivity activity) {

    }

    /**
     * Each call builds a new use case with its own DateTimeProvider, so the avatar and cover use
     * cases never share a DateTimeProvider instance.
     */
    private UpdateAvatarUseCase updateAvatarUseCase() {
      return new UpdateAvatarUseCase(fileRepository(), userRepository(), new DateTimeProvider());
    }

    private UpdateCoverUseCase updateCoverUseCase() {
      return new UpdateCoverUseCase(fileRepository(), userRepository(), new DateTimeProvider());
    }

    /**
     * A new UserPresenter is built on every inject call, together with its own
     * UpdateAvatarUseCase, UpdateCoverUseCase and DateTimeProvider. Two injections of the same
     * activity therefore leave it holding a different presenter each time.
     */
    private UserPresenter userPresenter() {
      return new UserPresenter(getUserUseCase(), updateAvatarUseCase(), updateCoverUseCase(), userRepository(), getNetworkUseCase(), provideFileUtilsProvider.get(), new DateTimeProvider());
    }

    @Override
    public void inject(UserActivity userActivity) {
      injectUserActivity(userActivity);
    }

    private UserActivity injectUserActivity(UserActivity instance) {
      // Members declared on the ProfileWithTabsActivity side are set before the UserActivity ones,
      // so the shared parent fields are in place first. Gson is passed through both injectors, and
      // each call asks provideGsonProvider again. Whether the two calls return the same instance
      // depends on how that provider is bound.
      ProfileWithTabsActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
      UserActivity_MembersInjector.injectPresenter(instance, userPresenter());
      UserActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
      UserActivity_MembersInjector.injectReactInstanceManager(instance, provideReactInstanceManagerProvider.get());
      return instance;
    }
  }

  private final class UserActivitySubcomponentFactory implements ActivityModule_ContributeUserActivityInjector.UserActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeUserActivityInjector.UserActivitySubcomponent create(UserActivity activity) {
      Preconditions.checkNotNull(activity);
      return new UserActivitySubcomponentImpl(activity);
    }
  }

  /**
   * This subcomponent takes the activity in its constructor but, as shown, declares no members or
   * inject method of its own.
   */
  private final class TermsOfUseAcceptanceActivitySubcomponentImpl implements ActivityModule_ContributeTermsOfUseAcceptanceActivityInjector.TermsOfUseAcceptanceActivitySubcomponent {

    private TermsOfUseAcceptanceActivitySubcomponentImpl(TermsOfUseAcceptanceActivity activity) {

    }
  }
}
