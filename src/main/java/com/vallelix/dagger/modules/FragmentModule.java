/*
 * Registers fragments with dagger.android the same way activities are registered. Each
 * @ContributesAndroidInjector method generates a subcomponent and an injector factory for the
 * returned fragment class, keyed by that class. When a fragment is injected, dagger.android walks
 * up to the first enclosing parent fragment, activity or application that provides an injector and
 * asks it for this fragment's factory. The component that installs this module must therefore be
 * reachable from that host, or the lookup finds no factory and injection fails at runtime.
 */
package com.vallelix.dagger.modules;

import com.vallelix.ui.activities.events.list.EventListFragment;
import com.vallelix.ui.activities.featureannouncements.newfeatures.NewFeaturesFragment;
import com.vallelix.ui.activities.more.MoreMenuFragment;
import com.vallelix.ui.activities.more.navigation.apps.ExternalAppRouterFragment;
import com.vallelix.ui.activities.more.navigation.links.WebViewFragment;
import com.vallelix.ui.activities.news.list.NewsListFragment;
import com.vallelix.ui.activities.settings.notification.NotificationSettingsFragment;
import com.vallelix.ui.fragments.AlertsFragment;
import com.vallelix.ui.fragments.CommentsListFragment;
import com.vallelix.ui.fragments.ComposeCommentFragment;
import com.vallelix.ui.fragments.DebugFragment;
import com.vallelix.ui.fragments.FeaturedFragment;
import com.vallelix.ui.fragments.FilesListFragment;
import com.vallelix.ui.fragments.GroupsListFragment;
import com.vallelix.ui.fragments.MessageRecipientsListFragment;
import com.vallelix.ui.fragments.PrivacyStatementDialogFragment;
import com.vallelix.ui.fragments.ReactNativeFragment;
import com.vallelix.ui.fragments.SettingsAboutFragment;
import com.vallelix.ui.fragments.SettingsFragment;
import com.vallelix.ui.fragments.SettingsLegalFragment;
import com.vallelix.ui.fragments.TabbedGroupListFragment;
import com.vallelix.ui.fragments.TabbedUserListFragment;
import com.vallelix.ui.fragments.TimelineFragment;
import com.vallelix.ui.fragments.TosDialogFragment;
import com.vallelix.ui.fragments.files.network.NetworkFilesListFragment;
import com.vallelix.ui.fragments.options.group.GroupOptionsFragment;
import com.vallelix.ui.fragments.options.message.MessageOptionsFragment;
import com.vallelix.ui.fragments.settings.dnd.DndSettingsFragment;
import com.vallelix.ui.fragments.settings.eventreminders.defaulteventremindersettings.DefaultEventReminderSettingsFragment;
import com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings.EventReminderSettingsDialogFragment;
import com.vallelix.ui.fragments.settings.notification.group.GroupNotificationSettingsFragment;
import com.vallelix.ui.fragments.settings.profile.ProfileContactInfoFragment;
import com.vallelix.ui.fragments.settings.profile.ProfileInfoFragment;
import com.vallelix.ui.fragments.tasks.CreateTaskFragment;
import com.vallelix.ui.fragments.tasks.TaskDetailFragment;
import com.vallelix.ui.fragments.tasks.TasksFragment;
import com.vallelix.ui.fragments.tasks.TasksListFragment;
import com.vallelix.ui.fragments.users.UserListFragment;
import com.vallelix.ui.globalsearch.drilldown.GlobalSearchDrilldownFragment;
import com.vallelix.ui.globalsearch.results.GlobalSearchResultsFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Create new methods with this template
 * <p>
 *         @ContributesAndroidInjector
 *         abstract NewsListFragment contributeNewsListFragmentInjector();
 * in a Dagger module to let Dagger know which parent type and which other modules it
 * requires to inject.
 */

@Module
public abstract class FragmentModule {
    /**
     * Without a modules list, NewsListFragment's subcomponent can use only bindings from the
     * parent component. Adding modules here would scope extra bindings to this fragment alone.
     */
    @ContributesAndroidInjector
    abstract NewsListFragment contributeNewsListFragmentInjector();

    /**
     * The name mentions an activity, but the return type is EventListFragment, and that type alone
     * is what gets registered.
     */
    @ContributesAndroidInjector
    abstract EventListFragment contributeEventsListActivityInjector();

    @ContributesAndroidInjector
    abstract TabbedGroupListFragment contributeTabbedGroupListFragmentInjector();

    @ContributesAndroidInjector
    abstract GroupsListFragment contributeGroupsListFragmentInjector();

    @ContributesAndroidInjector
    abstract TabbedUserListFragment contributeTabbedUserListFragmentInjector();

    @ContributesAndroidInjector
    abstract UserListFragment contributeUserListFragmentInjector();

    /**
     * The key is the exact runtime class, so a subclass of ReactNativeFragment is not covered by
     * this entry and needs its own method.
     */
    @ContributesAndroidInjector
    abstract ReactNativeFragment contributeReactNativeFragmentInjector();

    /**
     * Dialog fragments go through the same mechanism as plain fragments, because the injector map
     * is keyed by the concrete class whatever its base type.
     */
    @ContributesAndroidInjector
    abstract TosDialogFragment contributeTosDialogFragmentInjector();

    @ContributesAndroidInjector
    abstract PrivacyStatementDialogFragment contributePrivacyStatementDialogFragmentInjector();

    @ContributesAndroidInjector
    abstract FeaturedFragment contributeFeaturedFragmentInjector();

    /**
     * "New" in the method name has no effect on Dagger. Only the return type TimelineFragment
     * decides the binding.
     */
    @ContributesAndroidInjector
    abstract TimelineFragment contributeTimelineFragmentNewInjector();

    @ContributesAndroidInjector
    abstract ProfileInfoFragment contributeProfileInfoFragmentInjector();

    @ContributesAndroidInjector
    abstract ProfileContactInfoFragment contributeProfileContactInfoFragmentInjector();

    @ContributesAndroidInjector
    abstract AlertsFragment contributeAlertsFragmentInjector();

    @ContributesAndroidInjector
    abstract CommentsListFragment contributeCommentsListFragment();

    @ContributesAndroidInjector
    abstract ComposeCommentFragment contributeComposeCommentFragment();

    @ContributesAndroidInjector
    abstract NetworkFilesListFragment contributeNetworkFilesListFragment();

    @ContributesAndroidInjector
    abstract FilesListFragment contributeFilesListFragment();

    @ContributesAndroidInjector
    abstract NotificationSettingsFragment contributeNotificationSettingsFragment();

    @ContributesAndroidInjector
    abstract SettingsFragment contributeSettingsFragmentInjector();

    @ContributesAndroidInjector
    abstract SettingsLegalFragment contributeSettingsLegalFragment();

    @ContributesAndroidInjector
    abstract SettingsAboutFragment contributeSettingsAboutFragmentInjector();

    @ContributesAndroidInjector
    abstract MoreMenuFragment contributeMoreMenuFragment();

    @ContributesAndroidInjector
    abstract GlobalSearchResultsFragment contributeGlobalSearchResultsFragment();

    /**
     * Every method name must be unique within the module, because the generated subcomponent names
     * are derived from it. Reusing a name such as this one would fail compilation.
     */
    @ContributesAndroidInjector
    abstract GlobalSearchDrilldownFragment contributeGlobalSearchDrillDownFragment();

    /**
     * The tasks fragments on the following lines are each registered separately. Sharing a package
     * gives them no common injector.
     */
    @ContributesAndroidInjector
    abstract TasksFragment contributeTasksFragment();

    @ContributesAndroidInjector
    abstract TasksListFragment contributeTasksListFragment();

    @ContributesAndroidInjector
    abstract CreateTaskFragment contributeCreateTaskFragment();

    @ContributesAndroidInjector
    abstract TaskDetailFragment contributeTaskDetailFragment();

    @ContributesAndroidInjector
    abstract NewFeaturesFragment contributeNewFeaturesFragment();

    @ContributesAndroidInjector
    abstract WebViewFragment contributeWebViewFragment();

    @ContributesAndroidInjector
    abstract ExternalAppRouterFragment contributeExternalAppRouterFragment();

    @ContributesAndroidInjector
    abstract DndSettingsFragment contributeDndSettingsFragmentInjector();

    @ContributesAndroidInjector
    abstract MessageOptionsFragment contributeMessageOptionsFragment();

    @ContributesAndroidInjector
    abstract GroupOptionsFragment contributeGroupOptionsFragment();

    @ContributesAndroidInjector
    abstract GroupNotificationSettingsFragment contributeGroupNotificationSettingsFragment();

    /**
     * DebugFragment is registered unconditionally, like every other entry here.
     */
    @ContributesAndroidInjector
    abstract DebugFragment contributeDebugFragment();

    @ContributesAndroidInjector
    abstract MessageRecipientsListFragment contributeMessageRecipientsListFragment();

    /**
     * Each fragment type may appear only once. A duplicate return type would bind the same class
     * key twice, and Dagger would reject the graph at compile time.
     */
    @ContributesAndroidInjector
    abstract EventReminderSettingsDialogFragment contributeEventReminderDialogFragment();

    @ContributesAndroidInjector
    abstract DefaultEventReminderSettingsFragment contributeDefaultEventReminderSettingsFragment();
}
