package com.vallelix;

import com.vallelix.backend.BackendRule;
import com.vallelix.dagger.components.SingletonComponentEntryPoint;
import com.vallelix.feature.moremenu.navigation.MoreMenuNavigationActivity;
import com.vallelix.feature.moremenu.navigation.Navigation;
import dagger.hilt.EntryPoints;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 13: the network's files from the more menu, recent files first. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void theFilesScreenShowsTheNetworksRecentFiles() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        String root = EntryPoints.get(Session.app(), SingletonComponentEntryPoint.class).dbHandler()
                .getNetwork(network).getRootFolderEid();
        MoreMenuNavigationActivity files = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForItem(Session.app(), new Navigation.Files(root)));
        Screens.await("a recent file", () -> Session.shown(files, "Handbook.txt"));
    }
}
