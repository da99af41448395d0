package com.vallelix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.vallelix.backend.BackendRule;
import com.vallelix.feature.groupselection.GroupSelectionActivity;
import com.vallelix.feature.groupselection.GroupSelectionCollectionType;
import com.vallelix.feature.moremenu.navigation.MoreMenuNavigationActivity;
import com.vallelix.feature.moremenu.navigation.Navigation;
import com.vallelix.feature.user.profile.UserActivity;
import com.vallelix.ui.activities.GroupActivity;
import com.vallelix.ui.activities.SelectNetworkActivity;
import nl.vallelix.talpabackstage.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 15: the more menu's people and organization screens, a person's profile (reported), an enterprise network's people filter. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    /** The people list shows the network's colleagues; one opens the colleague's profile (from the main screen, which loads the user's network profile), which reports the colleague. */
    @Test
    public void thePeopleListOpensAProfile() {
        Session.logIn("ann@corp.example", "ann-secret");
        Session.openNetwork();
        MoreMenuNavigationActivity people = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForItem(Session.app(), Navigation.People.INSTANCE));
        Screens.await("a colleague", () -> Session.shown(people, "Bob Baker"));
        // Two rows fill the screen: the list is scrolled down to the third.
        SearchTest.click(Screens.await("another colleague", () -> {
            RecyclerView list = people.findViewById(R.id.userListRecyclerView);
            list.scrollBy(0, list.getHeight() / 2);
            return Session.shown(people, "Carol Clark");
        }));
        UserActivity profile = Screens.launch(UserActivity.class, Screens.nextStarted(people));
        Screens.await("the profile's job title", () -> Session.shown(profile, "Designer"));

        shadowOf(profile).clickMenuItem(R.id.action_report_user);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.await("the report at the backend",
                () -> Api.get("reports/" + profile.getIntent().getStringExtra("USER_EID")).contains("\"reporters\":[\""));
    }

    /** On an enterprise network the people list starts on the user's default recipient, a group of the user's. */
    @Test
    public void anEnterpriseNetworksPeopleListStartsOnTheDefaultRecipient() {
        SelectNetworkActivity picker = Screens.launch(SelectNetworkActivity.class, SelectNetworkTest.logIn("ivo@corp.example", "ivo-secret"));
        SearchTest.click(Screens.await("the lab's network", () -> Session.shown(picker, "Corp Labs")));
        Screens.nextStarted(picker);
        Session.openNetwork();
        MoreMenuNavigationActivity people = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForItem(Session.app(), Navigation.People.INSTANCE));
        Screens.await("the default recipient as the filter", () -> Session.shown(people, "Research"));
    }

    /** The people filter's group selection lists the network's departments; the one picked is handed back to the people list. */
    @Test
    public void thePeopleFilterPicksADepartment() {
        Session.logIn("ann@corp.example", "ann-secret");
        Session.openNetwork();
        GroupSelectionActivity selection = Screens.launch(GroupSelectionActivity.class,
                GroupSelectionActivity.Companion.getIntent(Session.app(), GroupSelectionCollectionType.PeopleFilter.INSTANCE));
        SearchTest.click(Screens.await("the departments", () -> Session.shown(selection, "department")));
        SearchTest.click(Screens.await("the facilities department", () -> Session.shown(selection, "Facilities")));
        assertEquals(Activity.RESULT_OK, shadowOf(selection).getResultCode());
        GroupSelectionActivity.SelectedRecipientExtra.Group picked = shadowOf(selection).getResultIntent()
                .getParcelableExtra(GroupSelectionActivity.EXTRA_SELECTED_RECIPIENT);
        assertEquals("Facilities", picked.getGroupName());
    }

    /** The organization lists the user's own business units; one opens the group's screen. */
    @Test
    public void theOrganizationListsTheUsersBusinessUnits() {
        Session.logIn("dan@corp.example", "dan-secret");
        MoreMenuNavigationActivity organization = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForItem(Session.app(), Navigation.Organization.INSTANCE));
        SearchTest.click(Screens.await("the business unit", () -> Session.shown(organization, "Operations")));
        GroupActivity group = Screens.launch(GroupActivity.class, Screens.nextStarted(organization));
        Screens.await("the group's name", () -> Session.shown(group, "Operations"));
    }
}
