/*
 * Robolectric tests that log in, open a settings screen from the more menu and act on its views.
 * Each test then checks the result in one of two ways: by reading the backend through Api.get, or
 * by launching the same screen again and reading what it shows. The open helper loads the network,
 * launches the more menu on its settings item, clicks an entry and launches whichever activity
 * that click started. The follow helper taps rows in order, and answered reports when the app's
 * HTTP client has nothing in flight. Picker screens are driven by hand: the test launches the
 * recorded intent itself and hands its result intent back with receiveResult.
 */
package com.vallelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;
import com.vallelix.backend.BackendRule;
import com.vallelix.dagger.components.SingletonComponentEntryPoint;
import com.vallelix.module.data.model.api.response.PronounsResponse;
import com.vallelix.storage.IDBHandler;
import dagger.hilt.EntryPoints;
import java.time.Duration;
import java.util.List;
import com.vallelix.controller.push.FirebaseMessagingService;
import com.vallelix.feature.settings.media.MediaSettingsActivity;
import com.vallelix.feature.settings.notification.NotificationSettingsActivity;
import com.vallelix.feature.settings.privacy.PrivacySettingsActivity;
import com.vallelix.feature.settings.profile.ProfileSettingsActivity;
import com.vallelix.feature.settings.profile.selection.LanguageSelectionActivity;
import com.vallelix.feature.settings.profile.selection.pronouns.PronounSelectionActivity;
import com.vallelix.feature.moremenu.navigation.MoreMenuNavigationActivity;
import com.vallelix.feature.moremenu.navigation.Navigation;
import com.vallelix.feature.user.profile.UserActivity;
import com.vallelix.ui.activities.MainActivity;
import com.vallelix.feature.settings.eventreminders.defaulteventreminder.DefaultEventReminderSettingsActivity;
import nl.vallelix.talpabackstage.R;
import nl.vallelix.vallelix.BuildConfig;
import okhttp3.Dispatcher;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 18: the settings the more menu opens, and the default event reminders kept by the backend. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * A static class rule, so it is applied once around the whole class rather than around each
     * test.
     */
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void settingsOpenTheNetworksLegalDocuments() {
        Session.logIn("ann@corp.example", "ann-secret");
        // getIntentForItem with the Settings item opens the more-menu activity straight on its
        // settings list, without going through the main screen.
        MoreMenuNavigationActivity more = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForItem(Session.app(), Navigation.Settings.INSTANCE));
        // The Legal entry is awaited before it is clicked, since the settings list is only
        // searched once the entry is shown.
        Api.click(Screens.await("the legal entry", () -> Session.shown(more, "Legal")));
        // Once the first document title has appeared, the other two can be checked at once with
        // assertNotNull.
        Screens.await("the terms entry", () -> Session.shown(more, "Terms of use"));
        assertNotNull(Session.shown(more, "Privacy statement"));
        assertNotNull(Session.shown(more, "Legal notice"));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheNetworksSupportPage() {
        Session.logIn("ann@corp.example", "ann-secret");
        Session.openNetwork();
        MoreMenuNavigationActivity about = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForItem(Session.app(), Navigation.About.INSTANCE));
        // The version comes from BuildConfig, so the assertion follows whatever version the build
        // carries.
        assertNotNull(Session.shown(about, BuildConfig.VERSION_NAME));
        Screens.tap(about, R.id.supportLabel);
        // Under Robolectric the tap only records the started intent, so the link is checked
        // through that intent's data string.
        assertEquals("https://intranet.corp.example/helpdesk", Screens.nextStarted(about).getDataString());
    }

    @Test
    public void aCheckedDefaultEventReminderIsKept() {
        // logIn returns the network id, which is used below to build the reminder screen's intent
        // directly.
        String network = Session.logIn("bob@corp.example", "bob-secret");
        Activity screen = open("Event reminders");
        // Built before the click so each relaunch inside the await below can reuse it.
        Intent intent = DefaultEventReminderSettingsActivity.Companion.newIntent(Session.app(), network);
        // The option is found by its label and cast, so the row shown for that label must be a
        // CheckBox.
        CheckBox hour = (CheckBox) Screens.await("the reminder options", () -> Session.shown(screen, "1 hour before"));
        hour.performClick();
        // Lets the work posted by the click run on the main looper before the stored state is
        // polled.
        Screens.idle();
        // Each attempt launches a new reminder screen, so the check reads what was stored, not the
        // box that was just clicked; the await ends when the relaunched box shows checked.
        Screens.await("the reminder stored", () -> {
            DefaultEventReminderSettingsActivity again = Screens.launch(DefaultEventReminderSettingsActivity.class, intent);
            CheckBox shown = (CheckBox) Screens.await("the options again", () -> Session.shown(again, "1 hour before"));
            return shown.isChecked();
        });
    }

    /** The settings screen the settings menu's entry opens, after the network's profile is loaded; its title is the entry's. */
    private static Activity open(String entry) {
        Session.openNetwork();
        MoreMenuNavigationActivity more = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForItem(Session.app(), Navigation.Settings.INSTANCE));
        // Clicking the entry only records the started intent, which nextStarted then takes.
        Api.click(Screens.await("the entry " + entry, () -> Session.shown(more, entry)));
        Intent next = Screens.nextStarted(more);
        // activityClass resolves the intent's target, which lets one helper serve every settings
        // entry.
        Activity screen = Screens.launch(Session.activityClass(next), next);
        // The screen is handed back only after its title shows, so callers can look up its views
        // straight away.
        Screens.await("the title " + entry, () -> Session.shown(screen, entry));
        return screen;
    }

    /** Taps the rows with these titles in turn. */
    private static void follow(Activity screen, String... titles) {
        // Each row is awaited before it is tapped, because tapping one row can open a list whose
        // rows appear later; the titles must be given in navigation order.
        for (String title : titles) {
            Api.click(Screens.await(title, () -> Session.shown(screen, title)));
        }
    }

    @Test
    public void anEditedJobTitleAndAPickedPronounReachTheBackend() {
        String network = Session.logIn("ann@corp.example", "ann-secret");
        Activity profile = open("Edit profile");
        // The job title is typed before the pronoun picker opens, so both edits are pending when
        // the profile is saved.
        Screens.type(profile, R.id.jobTitleTextInputEditText, "Head of office");
        Screens.tap(profile, R.id.pronounsTextInputEditText);
        // The picker is started for a result; the test launches it itself, and the receiveResult
        // call below plays the part of the system returning its result.
        Intent pick = Screens.nextStarted(profile);
        PronounSelectionActivity pronouns = Screens.launch(PronounSelectionActivity.class, pick);
        TextView custom = Screens.await("the custom pronoun", () -> Session.shown(pronouns, "Custom"));
        // Clicking Custom shows an editable field in the same row, which is why the field is
        // looked up through the label's parent.
        Api.click(custom);
        ((View) custom.getParent()).<TextView>findViewById(R.id.editCustomField).setText("they/them");
        // Done on the picker sets the result intent that is handed back to the profile.
        shadowOf(pronouns).clickMenuItem(R.id.actionDone);
        // Delivers RESULT_OK and the picker's result to the profile, as it would get them once the
        // picker finished.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, shadowOf(pronouns).getResultIntent());
        shadowOf(profile).clickMenuItem(R.id.actionDone);
        // The profile finishing after Done is taken as the sign that the save is done.
        Screens.await("the profile saved", profile::isFinishing);
        // The user is read from the backend by network and account id; the whole body is the
        // assertion message, so a failure shows what was stored.
        String user = Api.get("networks/" + network + "/users/" + Session.storage().getAccountId());
        assertTrue(user, user.contains("Head of office") && user.contains("they/them"));
    }

    /** Leaving the profile while the typed job title is still in its field asks before the edit is discarded. */
    @Test
    public void leavingWithATypedJobTitleAsksBeforeDiscardingIt() {
        Session.logIn("ann@corp.example", "ann-secret");
        Activity profile = open("Edit profile");
        TextView firstName = profile.findViewById(R.id.firstNameTextInputEditText);
        // The job title is typed only after the loaded profile has filled the form, so the typed
        // text is an edit to loaded data.
        Screens.await("the profile loaded", () -> firstName.length() > 0);
        View jobTitle = profile.findViewById(R.id.jobTitleTextInputEditText);
        jobTitle.requestFocus();
        shadowOf(profile).setCurrentFocus(jobTitle); // the window's focus, which Robolectric keeps apart
        Screens.type(profile, R.id.jobTitleTextInputEditText, "Night porter");
        // android.R.id.home is the up button, the same way out a user would take.
        shadowOf(profile).clickMenuItem(android.R.id.home);
        Screens.idle();
        // If leaving did not ask first, the profile would already be finishing.
        assertFalse("the edit discarded unasked", profile.isFinishing());
        // The latest dialog must be showing: this is the question put before the edit is dropped.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Leaving the profile after picking another pronoun asks before the pick is discarded. */
    @Test
    public void leavingWithAPickedPronounAsksBeforeDiscardingIt() {
        Session.logIn("ann@corp.example", "ann-secret");
        Activity profile = open("Edit profile");
        Screens.tap(profile, R.id.pronounsTextInputEditText);
        Intent pick = Screens.nextStarted(profile);
        PronounSelectionActivity pronouns = Screens.launch(PronounSelectionActivity.class, pick);
        TextView custom = Screens.await("the custom pronoun", () -> Session.shown(pronouns, "Custom"));
        Api.click(custom);
        ((View) custom.getParent()).<TextView>findViewById(R.id.editCustomField).setText("ze/zir");
        shadowOf(pronouns).clickMenuItem(R.id.actionDone);
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, shadowOf(pronouns).getResultIntent());
        // The pick is awaited on the profile form, so the profile holds it before the up button is
        // pressed.
        Screens.await("the pronoun shown", () -> Session.shown(profile, "ze/zir"));
        shadowOf(profile).clickMenuItem(android.R.id.home);
        Screens.idle();
        assertFalse("the pick discarded unasked", profile.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aLanguagePickedForTheProfileReachesTheBackend() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        Activity profile = open("Edit profile");
        Screens.tap(profile, R.id.languagesTextInputEditText);
        Intent pick = Screens.nextStarted(profile);
        LanguageSelectionActivity languages = Screens.launch(LanguageSelectionActivity.class, pick);
        // Picking a language by its displayed name; the assertion below expects the backend to
        // keep it as its code.
        Api.click(Screens.await("the language", () -> Session.shown(languages, "Afrikaans")));
        shadowOf(languages).clickMenuItem(R.id.actionDone);
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, shadowOf(languages).getResultIntent());
        Screens.await("the language shown", () -> Session.shown(profile, "Afrikaans"));
        shadowOf(profile).clickMenuItem(R.id.actionDone);
        Screens.await("the profile saved", profile::isFinishing);
        String user = Api.get("networks/" + network + "/users/" + Session.storage().getAccountId());
        // Matches the exact JSON fragment, so a second language or different spacing in the body
        // fails the check.
        assertTrue(user, user.contains("\"languages\":[\"af\"]"));
    }

    @Test
    public void aPushNotificationSwitchReachesTheDevice() {
        Session.logIn("ann@corp.example", "ann-secret");
        // The token task's result is read directly, without waiting on the task.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // Hands the token to the messaging service as a token refresh would, so the app has a
        // device on the backend to update.
        Robolectric.setupService(FirebaseMessagingService.class).onNewToken(token);
        Activity notifications = open("Notifications");
        // Rows are opened in order: the push list first, then its Conversations section.
        follow(notifications, "Push notifications", "Conversations");
        // A snapshot of the device before the change, compared whole below.
        String before = Api.get("devices/" + token);
        // The label's grandparent is the row that holds the switch.
        View row = (View) Screens.await("the private message row", () -> Session.shown(notifications, "New private message")).getParent().getParent();
        row.findViewById(R.id.itemSettingSwitch).performClick();
        // Any change to the device body counts, not one named field.
        Screens.await("the device changed", () -> !Api.get("devices/" + token).equals(before));
    }

    @Test
    public void theDiagnosticsTestPushIsAskedOfTheBackendAndItsArrivalShown() {
        Session.logIn("ann@corp.example", "ann-secret");
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        Robolectric.setupService(FirebaseMessagingService.class).onNewToken(token);
        Activity notifications = open("Notifications");
        follow(notifications, "Push notifications");
        // Awaiting a section title ensures the list is filled before it is scrolled.
        Screens.await("the push sections", () -> Session.shown(notifications, "Updates"));
        RecyclerView sections = notifications.findViewById(R.id.notificationSettingsList);
        // Rows that are off screen are not bound, so Diagnostics could not be found by its text
        // until the list scrolls to it.
        sections.scrollToPosition(sections.getAdapter().getItemCount() - 1); // the last row, below the screen's end
        follow(notifications, "Diagnostics");
        Api.click(Screens.await("the run button", () -> Session.shown(notifications, "Run tests")));
        // Returns null until the recorded push carries an extra, and then returns the whole body.
        String push = Screens.await("the test push", () -> Api.get("pushes/" + token).contains("extra") ? Api.get("pushes/" + token) : null);
        // The body is a JSON array, and the extra of its first push is read.
        String extra = JsonParser.parseString(push).getAsJsonArray().get(0).getAsJsonObject().get("extra").getAsString();
        // The extra is handed back in a RemoteMessage delivered to the service, as if the test
        // push had arrived on the device.
        Robolectric.setupService(FirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("vallelix").addData("extra", extra).build());
        // The receive row turning enabled is how the screen shows that the push arrived.
        Screens.await("the push received", () -> notifications.<View>findViewById(R.id.textReceivePush).isEnabled());
    }

    @Test
    public void doNotDisturbIsKeptByTheBackend() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        Activity notifications = open("Notifications");
        follow(notifications, "Do not disturb");
        // The switch is awaited because the Do not disturb page fills after it opens, and then it
        // is clicked once.
        Screens.await("the do not disturb switch", () -> notifications.<View>findViewById(R.id.dndSettingsDndCheckbox)).performClick();
        Screens.await("do not disturb stored", () -> {
            // Each attempt opens a new notification settings screen and goes to its Do not disturb
            // page again.
            Activity again = Screens.launch(NotificationSettingsActivity.class, NotificationSettingsActivity.Companion.newIntent(Session.app(), network));
            follow(again, "Do not disturb");
            CheckBox shown = Screens.await("the switch again", () -> again.<CheckBox>findViewById(R.id.dndSettingsDndCheckbox));
            // Waiting for the screen's own fetch means the box is read only after any answer that
            // could still change it has arrived.
            Screens.await("the screen's own fetch answered", SettingsTest::answered);
            return shown.isChecked();
        });
    }

    /**
     * Whether the app's HTTP calls are all answered; their answers then reach the screens. A screen shows the stored
     * do-not-disturb status at once and then what its own fetch, sent as it starts, answers; answered after a change
     * was sent, the fetch put back the status from before it (the schedule off once the schedule's answer had shown
     * it on); answered after the test, it ran this test's screen at the next test's start, before that test's app
     * was made.
     */
    private static boolean answered() {
        // The app's singleton OkHttpClient, reached through the Hilt entry point; its dispatcher
        // counts the calls in flight.
        Dispatcher calls = EntryPoints.get(Session.app(), SingletonComponentEntryPoint.class).okHttpClient().dispatcher();
        // Counts both running and queued calls; with one running and none queued the sum is 1, so
        // this returns false and the caller waits again.
        if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
            return false;
        }
        // Idles the main looper only once no call is left, so the answers already delivered reach
        // the screens before the caller reads them.
        Screens.idle();
        return true;
    }

    /** On a schedule, the start time opens a time picker. */
    @Test
    public void theScheduledStartTimeOpensATimePicker() {
        Session.logIn("ann@corp.example", "ann-secret");
        Activity notifications = open("Notifications");
        follow(notifications, "Do not disturb");
        TextView start = Screens.await("the start time", () -> notifications.<TextView>findViewById(R.id.dndSettingsStartTimeTextView));
        // Empty start text means the schedule times have not loaded yet.
        Screens.await("the times loaded", () -> start.length() > 0);
        // The fetch is let finish before Scheduled is clicked; if it answered after the click, it
        // could put the earlier mode back.
        Screens.await("the screen's own fetch answered", SettingsTest::answered);
        Session.shown(notifications, "Scheduled").performClick();
        // Waits for the answer to the schedule change as well, so the start time stays shown when
        // it is tapped.
        Screens.await("the schedule answered", SettingsTest::answered);
        Screens.await("the start time shown", start::isShown);
        Api.click(start);
        // instanceof is also false when no dialog has been shown at all.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
    }

    @Test
    public void sharingTheEmailAddressIsKeptByTheBackend() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        Activity privacy = open("Privacy");
        // The row for the label is cast to CompoundButton, which is the type whose checked state
        // is read below.
        CompoundButton share = (CompoundButton) Session.shown(privacy, "Share my e-mail address");
        // The switch is read only once it is enabled, so the value recorded is the loaded setting.
        Screens.await("the privacy settings", share::isEnabled);
        boolean shared = share.isChecked();
        share.performClick();
        Intent intent = PrivacySettingsActivity.getStartIntent(Session.app(), network);
        Screens.await("the privacy setting stored", () -> {
            CompoundButton again = Screens.launch(PrivacySettingsActivity.class, intent).findViewById(R.id.shareEmailSwitch);
            // Passes once a relaunched switch is enabled and shows the opposite of the loaded
            // value; for example, loaded off and clicked, it passes when the relaunch shows on.
            return Screens.await("the switch again", again::isEnabled) && again.isChecked() != shared;
        });
    }

    @Test
    public void lowDataModeIsKept() {
        String network = Session.logIn("ann@corp.example", "ann-secret");
        Activity media = open("Media");
        media.findViewById(R.id.enableLowDataModeSwitch).performClick();
        // The screen is relaunched without awaiting anything, so the setting must already be kept
        // by the time the click returns.
        MediaSettingsActivity again = Screens.launch(MediaSettingsActivity.class, MediaSettingsActivity.getStartIntent(Session.app(), network));
        assertTrue(again.<CompoundButton>findViewById(R.id.enableLowDataModeSwitch).isChecked());
    }

    @Test
    public void aGroupsNotificationsTurnedOffReachTheBackend() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        Activity notifications = open("Notifications");
        // Three rows deep: push notifications, then Updates, then Groups, and the last tap starts
        // another activity.
        follow(notifications, "Push notifications", "Updates", "Groups");
        Intent next = Screens.nextStarted(notifications);
        Activity groups = Screens.launch(Session.activityClass(next), next);
        // The group label's parent is the group's row, which holds its switcher.
        View row = (View) Screens.await("the group", () -> Session.shown(groups, "Book club")).getParent();
        // Looking up a group the user is not a member of checks that the list holds only the
        // user's groups.
        assertNull("a group bob is not in", TimelineTest.row(groups, R.id.groupNotificationSettingsList, "Running club"));
        Api.click(row.findViewById(R.id.groupNotificationViewSwitcher));
        // Done once the backend's structured group list reports one group with notifications off.
        Screens.await("the group's notifications off", () ->
                Api.get("networks/" + network + "/groups/structured?type=basic").contains("\"numDisabledNotifications\":1"));
    }

    @Test
    public void aPhoneNumberOnTheContactTabReachesTheBackend() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        Activity profile = open("Edit profile");
        // The contact fields sit on the second tab, index 1.
        profile.<TabLayout>findViewById(R.id.tabLayout).getTabAt(1).select();
        Screens.await("the phone field", () -> profile.findViewById(R.id.phone_input));
        Screens.type(profile, R.id.phone_input, "612345678");
        // Advances the main looper's clock by one second, so work delayed on it runs before Done
        // is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the field reports a number once typing pauses
        shadowOf(profile).clickMenuItem(R.id.actionDone);
        Screens.await("the profile saved", profile::isFinishing);
        String user = Api.get("networks/" + network + "/users/" + Session.storage().getAccountId());
        assertTrue(user, user.contains("612345678"));
        // The second half opens the user's own profile from the main screen's more menu to see the
        // saved number.
        MainActivity main = Screens.launch(MainActivity.class, MainActivity.getStartIntent(Session.app()));
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation_view).setSelectedItemId(R.id.moreMenuScreen);
        // The cover card starts the user screen, which is launched from the recorded intent.
        Screens.tap(main, R.id.coverCardView);
        UserActivity own = Screens.launch(UserActivity.class, Screens.nextStarted(main));
        // Non-digits are stripped and only the ending is compared, so a formatted number such as
        // 06-12345678, which becomes 0612345678, still matches.
        Screens.await("the phone number on the profile", () ->
                own.<TextView>findViewById(R.id.phoneText).getText().toString().replaceAll("\\D", "").endsWith("612345678"));
    }

    /** The network's pronoun options in English and in Dutch, with the same codes, are both kept. */
    @Test
    public void pronounOptionsOfTwoLocalesWithTheSameCodesAreBothKept() {
        String network = Session.logIn("ann@corp.example", "ann-secret");
        // The database handler comes from the Hilt singleton component and is written directly,
        // without any screen.
        IDBHandler db = EntryPoints.get(Session.app(), SingletonComponentEntryPoint.class).dbHandler();
        // Both locales carry an option with the same code, she, but with different values.
        db.replacePronounsList(network, List.of(
                new PronounsResponse("en", List.of(new PronounsResponse.Options("she", "she/her"))),
                new PronounsResponse("nl", List.of(new PronounsResponse.Options("she", "zij/haar")))));
        // Each locale is read back on its own; if one locale's list had replaced the other's, one
        // of these values would be wrong.
        assertEquals("she/her", db.getPronounsList(network, "en").get(0).getValue());
        assertEquals("zij/haar", db.getPronounsList(network, "nl").get(0).getValue());
    }
}
