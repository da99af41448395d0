package com.vallelix;

import com.vallelix.backend.BackendRule;
import com.vallelix.feature.moremenu.navigation.MoreMenuNavigationActivity;
import com.vallelix.feature.moremenu.navigation.Navigation;
import com.vallelix.ui.activities.GroupActivity;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 15: the more menu's people and organization screens, and a person's profile. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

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
