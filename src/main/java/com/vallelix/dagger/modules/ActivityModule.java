/*
 * Registers activities with dagger.android. Each @ContributesAndroidInjector method makes Dagger
 * generate a subcomponent and an injector factory for the returned activity type, and adds that
 * factory to a map keyed by the class. At runtime an activity asks the dispatching injector for
 * its entry and gets its @Inject members filled from the bindings of the component that installs
 * this module. An activity with no entry here or in another installed module has no factory, so
 * injecting it fails at runtime instead of at compile time.
 */
package com.vallelix.dagger.modules;

import com.vallelix.ui.activities.ChatSettingsActivity;
import com.vallelix.ui.activities.ConversationActivity;
import com.vallelix.ui.activities.EditHistoryActivity;
import com.vallelix.ui.activities.EventDetailActivity;
import com.vallelix.ui.activities.ExternalWebAppActivity;
import com.vallelix.ui.activities.ForgotPasswordActivity;
import com.vallelix.ui.activities.GroupActivity;
import com.vallelix.ui.activities.InboxActivity;
import com.vallelix.ui.activities.LauncherActivity;
import com.vallelix.ui.activities.LoginActivity;
import com.vallelix.ui.activities.MainActivity;
import com.vallelix.ui.activities.NewsDetailActivity;
import com.vallelix.ui.activities.OrganizationActivity;
import com.vallelix.ui.activities.ProfileWithTabsActivity;
import com.vallelix.ui.activities.ReactNativeBaseActivity;
import com.vallelix.ui.activities.SamlLoginActivity;
import com.vallelix.ui.activities.SamlWebViewActivity;
import com.vallelix.ui.activities.SelectNetworkActivity;
import com.vallelix.ui.activities.SelectRecipientActivity;
import com.vallelix.ui.activities.SelectRoleActivity;
import com.vallelix.ui.activities.SelectUsersActivity;
import com.vallelix.ui.activities.UpdateDetailActivity;
import com.vallelix.ui.activities.VideoActivity;
import com.vallelix.ui.activities.WebAppActivity;
import com.vallelix.ui.activities.activitycontrol.LockoutActivity;
import com.vallelix.ui.activities.compose.ComposeNewsActivity;
import com.vallelix.ui.activities.compose.ComposePollActivity;
import com.vallelix.ui.activities.featureannouncements.FeatureAnnouncementsActivity;
import com.vallelix.ui.activities.legaldocuments.LegalNoticeActivity;
import com.vallelix.ui.activities.legaldocuments.PrivacyStatementActivity;
import com.vallelix.ui.activities.legaldocuments.TermsOfUseAcceptanceActivity;
import com.vallelix.ui.activities.more.navigation.MoreMenuNavigationActivity;
import com.vallelix.ui.activities.password.SetPasswordActivity;
import com.vallelix.ui.activities.polls.PollDetailActivity;
import com.vallelix.ui.activities.profile.user.UserActivity;
import com.vallelix.ui.activities.settings.LanguageSelectionActivity;
import com.vallelix.ui.activities.settings.PhoneIddSelectionActivity;
import com.vallelix.ui.activities.settings.notification.NotificationSettingsActivity;
import com.vallelix.ui.activities.settings.privacy.PrivacySettingsActivity;
import com.vallelix.ui.activities.settings.user.ProfileSettingsActivity;
import com.vallelix.ui.activities.users.SearchActivity;
import com.vallelix.ui.activities.users.UserListActivity;
import com.vallelix.ui.globalsearch.GlobalSearchActivity;
import com.vallelix.ui.globalsearch.GlobalSearchDetailActivity;
import com.vallelix.ui.view.ComposeMessageActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Create new methods with this template
 * <p>
 *     @ContributesAndroidInjector(modules = [(RequestModule::class)])
 * fun contributeMyCommentsActivityAndroidInjector(): MyCommentsActivity
 * in a Dagger module to let Dagger know which parent type and which other modules it
 * requires to inject.
 */

@Module
public abstract class ActivityModule {
    /**
     * No modules are listed, so the generated subcomponent for LauncherActivity sees only the
     * parent component's bindings. Listing modules here would add bindings for this one activity
     * without exposing them to the others.
     */
    @ContributesAndroidInjector
    abstract LauncherActivity contributeLauncherActivityInjector();

    @ContributesAndroidInjector
    abstract LoginActivity contributeLoginActivityInjector();

    @ContributesAndroidInjector
    abstract SetPasswordActivity contributeSetPasswordActivityInjector();

    @ContributesAndroidInjector
    abstract TermsOfUseAcceptanceActivity contributeTermsOfUseAcceptanceActivityInjector();

    @ContributesAndroidInjector
    abstract LegalNoticeActivity contributeLegalNoticeActivityInjector();

    @ContributesAndroidInjector
    abstract PrivacyStatementActivity contributePrivacyStatementActivityInjector();

    /**
     * Dagger uses the method name only in generated code, so it need not match the
     * contribute...Injector pattern. Only the return type decides which class is injected, and
     * that type must be concrete and have no type parameters.
     */
    @ContributesAndroidInjector
    abstract UpdateDetailActivity contributeUpdateDetailActivity();

    @ContributesAndroidInjector
    abstract SamlLoginActivity contributeSamlLoginActivityInjector();

    @ContributesAndroidInjector
    abstract SamlWebViewActivity contributeSamlWebViewActivityInjector();

    @ContributesAndroidInjector
    abstract ForgotPasswordActivity contributeForgotPasswordActivityInjector();

    @ContributesAndroidInjector
    abstract SelectNetworkActivity contributeSelectNetworkActivityInjector();

    @ContributesAndroidInjector
    abstract LanguageSelectionActivity contributeLanguageSelectionActivityInjector();

    @ContributesAndroidInjector
    abstract PhoneIddSelectionActivity contributePhoneIddSelectionActivityInjector();

    /**
     * Each activity type may be returned by only one method. A second method returning
     * MainActivity would bind the same class key twice, and Dagger would reject the graph at
     * compile time.
     */
    @ContributesAndroidInjector
    abstract MainActivity contributeMainActivityInjector();

    @ContributesAndroidInjector
    abstract InboxActivity contributeInboxActivityInjector();

    @ContributesAndroidInjector
    abstract GroupActivity contributeGroupActivityInjector();

    @ContributesAndroidInjector
    abstract SearchActivity contributeSearchActivityInjector();

    @ContributesAndroidInjector
    abstract GlobalSearchActivity contributeGlobalSearchActivity();

    @ContributesAndroidInjector
    abstract GlobalSearchDetailActivity contributeGlobalSearchDetailActivity();

    @ContributesAndroidInjector
    abstract ProfileSettingsActivity contributeUserSettingsActivityInjector();

    @ContributesAndroidInjector
    abstract ChatSettingsActivity contributeChatSettingsActivity();

    @ContributesAndroidInjector
    abstract NotificationSettingsActivity contributeNotificationsActivityInjector();

    @ContributesAndroidInjector
    abstract PrivacySettingsActivity contributePrivacySettingsActivity();

    @ContributesAndroidInjector
    abstract OrganizationActivity contributeOrganizationActivityInjector();

    @ContributesAndroidInjector
    abstract ConversationActivity contributeConversationActivityInjector();

    @ContributesAndroidInjector
    abstract UserListActivity contributeUserListActivityInjector();

    @ContributesAndroidInjector
    abstract ComposeNewsActivity contributeComposeNewsActivityInjector();

    @ContributesAndroidInjector
    abstract UserActivity contributeUserActivityInjector();

    @ContributesAndroidInjector
    abstract ComposePollActivity contributeComposePollActivityInjector();

    @ContributesAndroidInjector
    abstract EditHistoryActivity contributeEditHistoryActivity();

    /**
     * The method name does not name its type. What gets registered is the return type,
     * FeatureAnnouncementsActivity.
     */
    @ContributesAndroidInjector
    abstract FeatureAnnouncementsActivity contributeFafActivity();

    @ContributesAndroidInjector
    abstract VideoActivity contributeVideoActivityInjector();

    @ContributesAndroidInjector
    abstract NewsDetailActivity contributeNewsDetailActivity();

    @ContributesAndroidInjector
    abstract EventDetailActivity contributeEventDetailActivity();

    /**
     * The doubled "Activity" in this name has no effect, since only ExternalWebAppActivity as the
     * return type matters to Dagger.
     */
    @ContributesAndroidInjector
    abstract ExternalWebAppActivity contributeExternalWebAppActivityActivityInjector();

    @ContributesAndroidInjector
    abstract ProfileWithTabsActivity contributeProfileWithTabsActivityInjector();

    @ContributesAndroidInjector
    abstract WebAppActivity contributeWebAppActivityInjector();

    /**
     * The injector lookup uses the exact runtime class of the activity and does not walk
     * superclasses. A subclass of ReactNativeBaseActivity therefore needs its own method here to
     * be injected.
     */
    @ContributesAndroidInjector
    abstract ReactNativeBaseActivity contributeReactNativeBaseActivity();

    @ContributesAndroidInjector
    abstract LockoutActivity contributeLockoutActivity();

    @ContributesAndroidInjector
    abstract MoreMenuNavigationActivity contributeMoreMenuNavigationActivity();

    @ContributesAndroidInjector
    abstract SelectRoleActivity contributeSelectRoleActivity();

    @ContributesAndroidInjector
    abstract PollDetailActivity contributePollDetailActivity();

    /**
     * The package of the returned class does not matter. ComposeMessageActivity sits outside the
     * activities packages but is registered the same way as the rest.
     */
    @ContributesAndroidInjector
    abstract ComposeMessageActivity contributeComposeMessageActivity();

    @ContributesAndroidInjector
    abstract SelectRecipientActivity contributeSelectRecipientActivity();

    @ContributesAndroidInjector
    abstract SelectUsersActivity contributeSelectUsersActivity();
}
