/*
 * Sets up the app's Hilt dependency-injection component tree. It has a singleton root, a service
 * scope and an activity-retained scope, with activity, fragment, view, view-with-fragment and
 * view-model scopes below them. A component reaches its children only through the builder
 * accessors it declares: singleton to retained and service, retained to activity, activity to
 * fragment, view and view-model, and fragment to view-with-fragment. Each child builder first
 * receives the Android object or saved state it is tied to, and only then is build() called. The
 * injector interfaces each component implements fix which activities, fragments, services and
 * receivers it can inject, so a newly injected class has to join the matching list.
 */
package com.vallelix;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.vallelix.controller.push.FirebaseMessagingService_GeneratedInjector;
import com.vallelix.dagger.components.SingletonComponentEntryPoint;
import com.vallelix.feature.activation.ActivateAccountActivity_GeneratedInjector;
import com.vallelix.feature.activation.ActivateAccountFragment_GeneratedInjector;
import com.vallelix.feature.activitycontrol.LockoutActivity_GeneratedInjector;
import com.vallelix.feature.alerts.AlertsFragment_GeneratedInjector;
import com.vallelix.feature.birthdays.BirthdaysFragment_GeneratedInjector;
import com.vallelix.feature.compose.event.ComposeEventActivity_GeneratedInjector;
import com.vallelix.feature.compose.message.ComposeMessageActivity_GeneratedInjector;
import com.vallelix.feature.compose.news.ComposeNewsActivity_GeneratedInjector;
import com.vallelix.feature.compose.poll.ComposePollActivity_GeneratedInjector;
import com.vallelix.feature.conversations.list.ConversationsListFragment_GeneratedInjector;
import com.vallelix.feature.conversations.thread.ConversationThreadActivity_GeneratedInjector;
import com.vallelix.feature.emailconfirmation.EmailConfirmationActivity_GeneratedInjector;
import com.vallelix.feature.emailconfirmation.screen.EmailConfirmationFragment_GeneratedInjector;
import com.vallelix.feature.emailconfirmation.screen.EmailConfirmedFragment_GeneratedInjector;
import com.vallelix.feature.emailconfirmation.screen.EnterEmailConfirmationFragment_GeneratedInjector;
import com.vallelix.feature.event.audience.EventAudienceActivity_GeneratedInjector;
import com.vallelix.feature.event.detail.EventDetailActivity_GeneratedInjector;
import com.vallelix.feature.event.list.EventListFragment_GeneratedInjector;
import com.vallelix.feature.featureannouncements.FeatureAnnouncementsActivity_GeneratedInjector;
import com.vallelix.feature.featureannouncements.newfeatures.NewFeaturesActivity_GeneratedInjector;
import com.vallelix.feature.featureannouncements.newfeatures.NewFeaturesFragment_GeneratedInjector;
import com.vallelix.feature.feedback.FeedbackBottomSheet_GeneratedInjector;
import com.vallelix.feature.feedback.FeedbackTransparentActivity_GeneratedInjector;
import com.vallelix.feature.feedback.FeedbackWebViewActivity_GeneratedInjector;
import com.vallelix.feature.file.detail.FullscreenImageActivity_GeneratedInjector;
import com.vallelix.feature.file.list.FilesActivity_GeneratedInjector;
import com.vallelix.feature.file.list.FilesListFragment_GeneratedInjector;
import com.vallelix.feature.file.list.NetworkFilesListFragment_GeneratedInjector;
import com.vallelix.feature.filepreview.AttachmentFileOptionsFragment_GeneratedInjector;
import com.vallelix.feature.filepreview.FilePreviewActivity_GeneratedInjector;
import com.vallelix.feature.groups.GroupAboutFragment_GeneratedInjector;
import com.vallelix.feature.groupselection.GroupSelectionActivity_GeneratedInjector;
import com.vallelix.feature.groupselection.GroupSelectionFragment_GeneratedInjector;
import com.vallelix.feature.journeys.center.JourneyCenterActivity_GeneratedInjector;
import com.vallelix.feature.journeys.detail.JourneyDetailActivity_GeneratedInjector;
import com.vallelix.feature.journeys.detail.JourneyStepsFragment_GeneratedInjector;
import com.vallelix.feature.journeys.list.JourneyListFragment_GeneratedInjector;
import com.vallelix.feature.journeys.overview.JourneyOverviewFragment_GeneratedInjector;
import com.vallelix.feature.journeys.page.JourneyPagerFragment_GeneratedInjector;
import com.vallelix.feature.journeys.page.JourneyStepPageFragment_GeneratedInjector;
import com.vallelix.feature.journeys.page.completion.JourneyCompletionDialogFragment_GeneratedInjector;
import com.vallelix.feature.journeys.quiz.QuizFragment_GeneratedInjector;
import com.vallelix.feature.legaldocuments.LegalNoticeActivity_GeneratedInjector;
import com.vallelix.feature.legaldocuments.PrivacyStatementActivity_GeneratedInjector;
import com.vallelix.feature.legaldocuments.PrivacyStatementDialogFragment_GeneratedInjector;
import com.vallelix.feature.legaldocuments.TermsOfUseAcceptanceActivity_GeneratedInjector;
import com.vallelix.feature.legaldocuments.TosDialogFragment_GeneratedInjector;
import com.vallelix.feature.moremenu.MoreMenuFragment_GeneratedInjector;
import com.vallelix.feature.moremenu.navigation.MoreMenuNavigationActivity_GeneratedInjector;
import com.vallelix.feature.moremenu.navigation.apps.ExternalAppRouterFragment_GeneratedInjector;
import com.vallelix.feature.moremenu.navigation.links.WebViewFragment_GeneratedInjector;
import com.vallelix.feature.news.detail.NewsDetailActivity_GeneratedInjector;
import com.vallelix.feature.news.filter.NewsFilterActivity_GeneratedInjector;
import com.vallelix.feature.news.list.NewsListFragment_GeneratedInjector;
import com.vallelix.feature.options.group.GroupOptionsFragment_GeneratedInjector;
import com.vallelix.feature.options.message.MessageOptionsFragment_GeneratedInjector;
import com.vallelix.feature.password.SetPasswordActivity_GeneratedInjector;
import com.vallelix.feature.people.PeopleActivity_GeneratedInjector;
import com.vallelix.feature.people.peoplelist.PeopleListFragment_GeneratedInjector;
import com.vallelix.feature.poll.PollDetailActivity_GeneratedInjector;
import com.vallelix.feature.reactions.ReactionsActivity_GeneratedInjector;
import com.vallelix.feature.search.SearchActivity_GeneratedInjector;
import com.vallelix.feature.search.global.GlobalSearchActivity_GeneratedInjector;
import com.vallelix.feature.search.global.GlobalSearchDetailActivity_GeneratedInjector;
import com.vallelix.feature.search.global.drilldown.GlobalSearchDrilldownFragment_GeneratedInjector;
import com.vallelix.feature.search.global.results.GlobalSearchResultsFragment_GeneratedInjector;
import com.vallelix.feature.settings.SettingsAboutFragment_GeneratedInjector;
import com.vallelix.feature.settings.SettingsFragment_GeneratedInjector;
import com.vallelix.feature.settings.SettingsLegalFragment_GeneratedInjector;
import com.vallelix.feature.settings.dnd.DndSettingsFragment_GeneratedInjector;
import com.vallelix.feature.settings.eventreminders.defaulteventreminder.DefaultEventReminderSettingsActivity_GeneratedInjector;
import com.vallelix.feature.settings.eventreminders.defaulteventreminder.DefaultEventReminderSettingsFragment_GeneratedInjector;
import com.vallelix.feature.settings.eventreminders.eventreminder.EventReminderSettingsDialogFragment_GeneratedInjector;
import com.vallelix.feature.settings.media.MediaSettingsActivity_GeneratedInjector;
import com.vallelix.feature.settings.notification.NotificationSettingsActivity_GeneratedInjector;
import com.vallelix.feature.settings.notification.NotificationSettingsFragment_GeneratedInjector;
import com.vallelix.feature.settings.notification.diagnostics.NotificationsDiagnosticsFragment_GeneratedInjector;
import com.vallelix.feature.settings.notification.group.GroupNotificationSettingsActivity_GeneratedInjector;
import com.vallelix.feature.settings.notification.group.GroupNotificationSettingsFragment_GeneratedInjector;
import com.vallelix.feature.settings.privacy.PrivacySettingsActivity_GeneratedInjector;
import com.vallelix.feature.settings.profile.ProfileContactInfoFragment_GeneratedInjector;
import com.vallelix.feature.settings.profile.ProfileInfoFragment_GeneratedInjector;
import com.vallelix.feature.settings.profile.ProfileSettingsActivity_GeneratedInjector;
import com.vallelix.feature.settings.profile.selection.LanguageSelectionActivity_GeneratedInjector;
import com.vallelix.feature.settings.profile.selection.PhoneIddSelectionActivity_GeneratedInjector;
import com.vallelix.feature.settings.profile.selection.pronouns.PronounSelectionActivity_GeneratedInjector;
import com.vallelix.feature.tasks.assignees.TaskAssigneesListActivity_GeneratedInjector;
import com.vallelix.feature.tasks.assignees.TaskAssigneesListFragment_GeneratedInjector;
import com.vallelix.feature.tasks.compose.ComposeTaskFragment_GeneratedInjector;
import com.vallelix.feature.tasks.detail.TaskDetailFragment_GeneratedInjector;
import com.vallelix.feature.tasks.filterselector.TaskDueDateFilterFragment_GeneratedInjector;
import com.vallelix.feature.tasks.filterselector.TaskDueDateFilterListFragment_GeneratedInjector;
import com.vallelix.feature.tasks.filterselector.TaskSortFragment_GeneratedInjector;
import com.vallelix.feature.tasks.filterselector.TaskStatusFilterListFragment_GeneratedInjector;
import com.vallelix.feature.tasks.home.TasksFragment_GeneratedInjector;
import com.vallelix.feature.tasks.list.TasksListFragment_GeneratedInjector;
import com.vallelix.feature.tasks.sorting.TaskSortFilterOptionsFragment_GeneratedInjector;
import com.vallelix.feature.tasks.tags.SelectTagsActivity_GeneratedInjector;
import com.vallelix.feature.threads.ThreadsDetailActivity_GeneratedInjector;
import com.vallelix.feature.user.list.UserListActivity_GeneratedInjector;
import com.vallelix.feature.user.list.UserListFragment_GeneratedInjector;
import com.vallelix.feature.user.profile.UserActivity_GeneratedInjector;
import com.vallelix.receiver.LocaleChangeReceiver_GeneratedInjector;
import com.vallelix.ui.activities.ChatSettingsActivity_GeneratedInjector;
import com.vallelix.ui.activities.ConversationActivity_GeneratedInjector;
import com.vallelix.ui.activities.EditHistoryActivity_GeneratedInjector;
import com.vallelix.ui.activities.ExternalWebAppActivity_GeneratedInjector;
import com.vallelix.ui.activities.ForgotPasswordActivity_GeneratedInjector;
import com.vallelix.ui.activities.GroupActivity_GeneratedInjector;
import com.vallelix.ui.activities.LauncherActivity_GeneratedInjector;
import com.vallelix.ui.activities.LoginActivity_GeneratedInjector;
import com.vallelix.ui.activities.MainActivity_GeneratedInjector;
import com.vallelix.ui.activities.OrganizationActivity_GeneratedInjector;
import com.vallelix.ui.activities.ProfileWithTabsActivity_GeneratedInjector;
import com.vallelix.ui.activities.RecipientListActivity_GeneratedInjector;
import com.vallelix.ui.activities.SamlLoginActivity_GeneratedInjector;
import com.vallelix.ui.activities.SamlWebViewActivity_GeneratedInjector;
import com.vallelix.ui.activities.SelectNetworkActivity_GeneratedInjector;
import com.vallelix.ui.activities.SelectRecipientActivity_GeneratedInjector;
import com.vallelix.ui.activities.SelectRoleActivity_GeneratedInjector;
import com.vallelix.ui.activities.SelectUsersActivity_GeneratedInjector;
import com.vallelix.ui.activities.UpdateDetailActivity_GeneratedInjector;
import com.vallelix.ui.activities.VideoActivity_GeneratedInjector;
import com.vallelix.ui.activities.WebAppActivity_GeneratedInjector;
import com.vallelix.ui.activities.custompage.CustomPageFragment_GeneratedInjector;
import com.vallelix.ui.fragments.CommentsListFragment_GeneratedInjector;
import com.vallelix.ui.fragments.ComposeCommentFragment_GeneratedInjector;
import com.vallelix.ui.fragments.DebugFragment_GeneratedInjector;
import com.vallelix.ui.fragments.FeaturedFragment_GeneratedInjector;
import com.vallelix.ui.fragments.GroupsListFragment_GeneratedInjector;
import com.vallelix.ui.fragments.MessageRecipientsListFragment_GeneratedInjector;
import com.vallelix.ui.fragments.TabbedGroupListFragment_GeneratedInjector;
import com.vallelix.ui.fragments.TimelineFragment_GeneratedInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;
import java.util.Set;

/**
 * Serves only as a container for the nested component, builder and module types; it holds no state
 * and has no behaviour of its own.
 */
public final class VallelixApplication_HiltComponents {
  /**
   * The private constructor means the outer class is never instantiated; only its nested types are
   * used.
   */
  private VallelixApplication_HiltComponents() {}

  /**
   * Pairs the service component's own Builder with the general ServiceComponentBuilder type. A
   * request for the general type, such as the one SingletonC answers through
   * serviceComponentBuilder(), then yields a builder for ServiceC.
   */
  interface ServiceCBuilderModule {
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Does the same pairing for the retained scope, so the builder that SingletonC hands out from
   * retainedComponentBuilder() produces ActivityRetainedC.
   */
  interface ActivityRetainedCBuilderModule {
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Lets ActivityRetainedC.activityComponentBuilder() return a builder that creates ActivityC, the
   * component that injects the activities listed on that class.
   */
  interface ActivityCBuilderModule {
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Ties ViewModelC.Builder to the general type returned by
   * ActivityC.getViewModelComponentBuilder(). Each view-model component is then built from a
   * SavedStateHandle and a ViewModelLifecycle.
   */
  interface ViewModelCBuilderModule {
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Makes ActivityC.viewComponentBuilder() produce ViewC, the scope for a view hosted directly by
   * an activity rather than inside a fragment.
   */
  interface ViewCBuilderModule {
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Backs ActivityC.fragmentComponentBuilder(), so each fragment gets a FragmentC built as a child
   * of its activity's component.
   */
  interface FragmentCBuilderModule {
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Backs FragmentC.viewWithFragmentComponentBuilder(), which is used for views that sit inside a
   * fragment and therefore may use that fragment's bindings.
   */
  interface ViewWithFragmentCBuilderModule {
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Root component, alive for the whole process. It injects the application and
   * LocaleChangeReceiver, and its singleton-scoped bindings are shared by every descendant. The
   * entry-point interfaces are how Hilt's managers reach it: the retained and service component
   * managers call the two builder accessors below, and the fragment context fix reads the flag
   * set.
   */
  public abstract static class SingletonC implements VallelixApplication_GeneratedInjector,
      SingletonComponentEntryPoint,
      LocaleChangeReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Supplies the set that FragmentGetContextFix reads to decide whether the fragment getContext
     * fix is disabled. It is declared as a raw Set with no element type.
     */
    @Override
    public abstract Set getDisableFragmentGetContextFix();

    /**
     * Each call yields a builder for a new retained component. ActivityRetainedComponentManager
     * keeps one retained component per activity scope, and it survives configuration changes.
     */
    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    /**
     * ServiceComponentManager calls this to build one service component per injected service; the
     * service instance must be handed to the builder before build().
     */
    @Override
    public abstract ServiceComponentBuilder serviceComponentBuilder();
  }

  /**
   * Component for services, a child of SingletonC. Its sole injector interface is the one for
   * FirebaseMessagingService, so that is the only service class this component injects.
   */
  public abstract static class ServiceC implements FirebaseMessagingService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * service(Service) is called before build(); the bound service then becomes a binding inside
     * this component.
     */
    interface Builder extends ServiceComponentBuilder {
      @Override
      ServiceComponent build();

      @Override
      ServiceComponentBuilder service(Service service);
    }
  }

  /**
   * Scope that outlives configuration changes of one activity. It owns the
   * ActivityRetainedLifecycle and is the parent from which activity components are built, so
   * objects scoped here survive Activity recreation.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * ActivityComponentManager calls this for each new Activity instance, including one recreated
     * after a rotation. Activity-scoped objects are rebuilt while this retained component and its
     * objects stay.
     */
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    /**
     * Exposes the lifecycle whose cleared listeners run when the retained scope ends, that is when
     * the activity truly finishes rather than just recreating.
     */
    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

    /**
     * savedStateHandleHolder(...) is supplied before build(); the holder lets retained-scope code
     * obtain the activity's SavedStateHandle.
     */
    interface Builder extends ActivityRetainedComponentBuilder {
      @Override
      ActivityRetainedComponent build();

      @Override
      ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder);
    }
  }

  /**
   * Component for one Activity instance. An activity can have its fields injected here only if its
   * injector interface is in this list, so every Hilt-injected activity must be added. It also
   * implements the view-model factory and fragment-builder entry points that Hilt's activity
   * support calls.
   */
  public abstract static class ActivityC implements ActivateAccountActivity_GeneratedInjector,
      LockoutActivity_GeneratedInjector,
      ComposeEventActivity_GeneratedInjector,
      ComposeMessageActivity_GeneratedInjector,
      ComposeNewsActivity_GeneratedInjector,
      ComposePollActivity_GeneratedInjector,
      ConversationThreadActivity_GeneratedInjector,
      EmailConfirmationActivity_GeneratedInjector,
      EventAudienceActivity_GeneratedInjector,
      EventDetailActivity_GeneratedInjector,
      FeatureAnnouncementsActivity_GeneratedInjector,
      NewFeaturesActivity_GeneratedInjector,
      FeedbackTransparentActivity_GeneratedInjector,
      FeedbackWebViewActivity_GeneratedInjector,
      FullscreenImageActivity_GeneratedInjector,
      FilesActivity_GeneratedInjector,
      FilePreviewActivity_GeneratedInjector,
      GroupSelectionActivity_GeneratedInjector,
      JourneyCenterActivity_GeneratedInjector,
      JourneyDetailActivity_GeneratedInjector,
      LegalNoticeActivity_GeneratedInjector,
      PrivacyStatementActivity_GeneratedInjector,
      TermsOfUseAcceptanceActivity_GeneratedInjector,
      MoreMenuNavigationActivity_GeneratedInjector,
      NewsDetailActivity_GeneratedInjector,
      NewsFilterActivity_GeneratedInjector,
      SetPasswordActivity_GeneratedInjector,
      PeopleActivity_GeneratedInjector,
      PollDetailActivity_GeneratedInjector,
      ReactionsActivity_GeneratedInjector,
      SearchActivity_GeneratedInjector,
      GlobalSearchActivity_GeneratedInjector,
      GlobalSearchDetailActivity_GeneratedInjector,
      DefaultEventReminderSettingsActivity_GeneratedInjector,
      MediaSettingsActivity_GeneratedInjector,
      NotificationSettingsActivity_GeneratedInjector,
      GroupNotificationSettingsActivity_GeneratedInjector,
      PrivacySettingsActivity_GeneratedInjector,
      ProfileSettingsActivity_GeneratedInjector,
      LanguageSelectionActivity_GeneratedInjector,
      PhoneIddSelectionActivity_GeneratedInjector,
      PronounSelectionActivity_GeneratedInjector,
      TaskAssigneesListActivity_GeneratedInjector,
      SelectTagsActivity_GeneratedInjector,
      ThreadsDetailActivity_GeneratedInjector,
      UserListActivity_GeneratedInjector,
      UserActivity_GeneratedInjector,
      ChatSettingsActivity_GeneratedInjector,
      ConversationActivity_GeneratedInjector,
      EditHistoryActivity_GeneratedInjector,
      ExternalWebAppActivity_GeneratedInjector,
      ForgotPasswordActivity_GeneratedInjector,
      GroupActivity_GeneratedInjector,
      LauncherActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      OrganizationActivity_GeneratedInjector,
      ProfileWithTabsActivity_GeneratedInjector,
      RecipientListActivity_GeneratedInjector,
      SamlLoginActivity_GeneratedInjector,
      SamlWebViewActivity_GeneratedInjector,
      SelectNetworkActivity_GeneratedInjector,
      SelectRecipientActivity_GeneratedInjector,
      SelectRoleActivity_GeneratedInjector,
      SelectUsersActivity_GeneratedInjector,
      UpdateDetailActivity_GeneratedInjector,
      VideoActivity_GeneratedInjector,
      WebAppActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // FragmentComponentManager uses this to build a FragmentC for each fragment attached to this
    // activity. Being a child, the fragment component sees all activity and retained bindings.
    @Override
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    // Provides the factory behind the activity's default ViewModelProvider.Factory, which routes
    // Hilt view models through a view-model component.
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    // Builder for ViewModelC, which the Hilt view-model factory uses to create the component it
    // takes a requested view model from.
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    // Raw Map keyed by the view models this scope knows. The factory uses it to tell Hilt view
    // models from others, and the others go to the default delegate factory.
    public abstract Map getViewModelKeys();

    // Source of ViewC builders for views whose context is this activity.
    public abstract ViewComponentBuilder viewComponentBuilder();

    // activity(Activity) must be called before build(). The bound Activity then becomes injectable
    // in this component and in every component built beneath it.
    interface Builder extends ActivityComponentBuilder {
      @Override
      ActivityComponentBuilder activity(Activity activity);

      @Override
      ActivityComponent build();
    }
  }

  /**
   * Scope for a single view bound through view(View). It implements no injector interfaces, so it
   * only passes on its parent activity's bindings plus the view itself.
   */
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    interface Builder extends ViewComponentBuilder {
      ViewComponent build();

      ViewComponentBuilder view(View view);
    }
  }

  /**
   * Component created for view models. The two maps below are what HiltViewModelFactory reads to
   * find how to construct a requested view model.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * Raw Map from view-model key to the provider used for view models created without assisted
     * arguments.
     */
    @Override
    public abstract Map getHiltViewModelMap();

    /**
     * Counterpart raw Map holding the factories for view models created with assisted arguments.
     */
    @Override
    public abstract Map getHiltViewModelAssistedMap();

    /**
     * Both savedStateHandle(...) and viewModelLifecycle(...) are supplied before build(). The
     * lifecycle lets dependencies register cleanup that runs when the view model is cleared.
     */
    interface Builder extends ViewModelComponentBuilder {
      @Override
      ViewModelComponent build();

      @Override
      ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

      @Override
      ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle);
    }
  }

  /**
   * Per-fragment component under ActivityC. Bottom sheets and dialog fragments in this list are
   * injected the same way as plain fragments, because the builder takes any Fragment.
   */
  public abstract static class FragmentC implements ActivateAccountFragment_GeneratedInjector,
      AlertsFragment_GeneratedInjector,
      BirthdaysFragment_GeneratedInjector,
      ConversationsListFragment_GeneratedInjector,
      EmailConfirmationFragment_GeneratedInjector,
      EmailConfirmedFragment_GeneratedInjector,
      EnterEmailConfirmationFragment_GeneratedInjector,
      EventListFragment_GeneratedInjector,
      NewFeaturesFragment_GeneratedInjector,
      FeedbackBottomSheet_GeneratedInjector,
      FilesListFragment_GeneratedInjector,
      NetworkFilesListFragment_GeneratedInjector,
      AttachmentFileOptionsFragment_GeneratedInjector,
      GroupAboutFragment_GeneratedInjector,
      GroupSelectionFragment_GeneratedInjector,
      JourneyStepsFragment_GeneratedInjector,
      JourneyListFragment_GeneratedInjector,
      JourneyOverviewFragment_GeneratedInjector,
      JourneyPagerFragment_GeneratedInjector,
      JourneyStepPageFragment_GeneratedInjector,
      JourneyCompletionDialogFragment_GeneratedInjector,
      QuizFragment_GeneratedInjector,
      PrivacyStatementDialogFragment_GeneratedInjector,
      TosDialogFragment_GeneratedInjector,
      MoreMenuFragment_GeneratedInjector,
      ExternalAppRouterFragment_GeneratedInjector,
      WebViewFragment_GeneratedInjector,
      NewsListFragment_GeneratedInjector,
      GroupOptionsFragment_GeneratedInjector,
      MessageOptionsFragment_GeneratedInjector,
      PeopleListFragment_GeneratedInjector,
      GlobalSearchDrilldownFragment_GeneratedInjector,
      GlobalSearchResultsFragment_GeneratedInjector,
      SettingsAboutFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      SettingsLegalFragment_GeneratedInjector,
      DndSettingsFragment_GeneratedInjector,
      DefaultEventReminderSettingsFragment_GeneratedInjector,
      EventReminderSettingsDialogFragment_GeneratedInjector,
      NotificationSettingsFragment_GeneratedInjector,
      NotificationsDiagnosticsFragment_GeneratedInjector,
      GroupNotificationSettingsFragment_GeneratedInjector,
      ProfileContactInfoFragment_GeneratedInjector,
      ProfileInfoFragment_GeneratedInjector,
      TaskAssigneesListFragment_GeneratedInjector,
      ComposeTaskFragment_GeneratedInjector,
      TaskDetailFragment_GeneratedInjector,
      TaskDueDateFilterFragment_GeneratedInjector,
      TaskDueDateFilterListFragment_GeneratedInjector,
      TaskSortFragment_GeneratedInjector,
      TaskStatusFilterListFragment_GeneratedInjector,
      TasksFragment_GeneratedInjector,
      TasksListFragment_GeneratedInjector,
      TaskSortFilterOptionsFragment_GeneratedInjector,
      UserListFragment_GeneratedInjector,
      CustomPageFragment_GeneratedInjector,
      CommentsListFragment_GeneratedInjector,
      ComposeCommentFragment_GeneratedInjector,
      DebugFragment_GeneratedInjector,
      FeaturedFragment_GeneratedInjector,
      GroupsListFragment_GeneratedInjector,
      MessageRecipientsListFragment_GeneratedInjector,
      TabbedGroupListFragment_GeneratedInjector,
      TimelineFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      GeneratedComponent {
    // Fragment-level source for the default view-model factory, so view models requested from a
    // fragment are also routed through a Hilt view-model component.
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    // Creates ViewWithFragmentC for views inside this fragment, giving those views access to
    // fragment-scoped bindings.
    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    // fragment(Fragment) must precede build(). The bound Fragment becomes a binding for this
    // component and for view-with-fragment components under it.
    interface Builder extends FragmentComponentBuilder {
      @Override
      FragmentComponent build();

      @Override
      FragmentComponentBuilder fragment(Fragment fragment);
    }
  }

  /**
   * Works like ViewC but as a child of FragmentC. It implements no injector interfaces and adds
   * only the view bound through view(View) on top of the fragment's bindings.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    interface Builder extends ViewWithFragmentComponentBuilder {
      ViewWithFragmentComponent build();

      /**
       * The view is bound here before build(), and the builder is returned so the call can be
       * chained.
       */
      ViewWithFragmentComponentBuilder view(View view);
    }
  }
}
