package com.vallelix;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.CheckBox;
import com.vallelix.backend.BackendRule;
import com.vallelix.feature.moremenu.navigation.MoreMenuNavigationActivity;
import com.vallelix.feature.moremenu.navigation.Navigation;
import com.vallelix.feature.settings.eventreminders.defaulteventreminder.DefaultEventReminderSettingsActivity;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 18: the settings the more menu opens, and the default event reminders kept by the backend. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void settingsOpenTheNetworksLegalDocuments() {
        Session.logIn("ann@corp.example", "ann-secret");
        MoreMenuNavigationActivity more = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForItem(Session.app(), Navigation.Settings.INSTANCE));
        Screens.tap(more, R.id.legalLabel);
        Screens.await("the terms entry", () -> Session.shown(more, "Terms of use"));
        assertNotNull(Session.shown(more, "Privacy statement"));
        assertNotNull(Session.shown(more, "Legal notice"));
    }

    @Test
    public void aCheckedDefaultEventReminderIsKept() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        Intent intent = DefaultEventReminderSettingsActivity.Companion.newIntent(Session.app(), network);
        DefaultEventReminderSettingsActivity screen = Screens.launch(DefaultEventReminderSettingsActivity.class, intent);
        CheckBox hour = (CheckBox) Screens.await("the reminder options", () -> Session.shown(screen, "1 hour before"));
        hour.performClick();
        Screens.idle();
        Screens.await("the reminder stored", () -> {
            DefaultEventReminderSettingsActivity again = Screens.launch(DefaultEventReminderSettingsActivity.class, intent);
            CheckBox shown = (CheckBox) Screens.await("the options again", () -> Session.shown(again, "1 hour before"));
            return shown.isChecked();
        });
    }
}
