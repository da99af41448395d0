package com.vallelix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.vallelix.backend.BackendRule;
import com.vallelix.dagger.components.SingletonComponentEntryPoint;
import com.vallelix.feature.file.detail.FullscreenImageActivity;
import com.vallelix.feature.file.list.FilesActivity;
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

    @Test
    public void openingAFolderListsItsFiles() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        String root = EntryPoints.get(Session.app(), SingletonComponentEntryPoint.class).dbHandler()
                .getNetwork(network).getRootFolderEid();
        FilesActivity files = Screens.launch(FilesActivity.class, FilesActivity.getIntent(Session.app(), root, null));
        open(files, "Policies");
        Screens.await("the subfolder's file", () -> Session.shown(files, "Travel policy.txt"));
    }

    @Test
    public void openingAnImageShowsItFullScreen() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        String root = EntryPoints.get(Session.app(), SingletonComponentEntryPoint.class).dbHandler()
                .getNetwork(network).getRootFolderEid();
        FilesActivity files = Screens.launch(FilesActivity.class, FilesActivity.getIntent(Session.app(), root, null));
        open(files, "Floor plan.png");
        Intent started = Screens.nextStarted(files);
        assertEquals(FullscreenImageActivity.class.getName(), started.getComponent().getClassName());
        FullscreenImageActivity image = Screens.launch(FullscreenImageActivity.class, started);
        Screens.await("the image's name", () -> Session.shown(image, "Floor plan.png"));
    }

    /** Taps the row of the file or folder with the given name. */
    private static void open(Activity activity, String name) {
        View row = Screens.await(name, () -> Session.shown(activity, name));
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }
}
