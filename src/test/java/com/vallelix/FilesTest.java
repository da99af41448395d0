/*
 * Robolectric tests of the file screens: the files item of the more menu, folder listing, opening
 * an image or a text file, and attaching picked files to an update in the message composer. The
 * files tests read the network's root folder id from the app's database through the Hilt entry
 * point, open a file list on it, and tap rows by their shown name through open. The target of each
 * tap is checked by the class named in the recorded intent. Downloads are checked through the
 * shadowed download manager and uploads through the backend's recent files. A rotation is
 * simulated by recreating an activity built with a controller.
 */
package com.vallelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.vallelix.backend.BackendRule;
import com.vallelix.dagger.components.SingletonComponentEntryPoint;
import com.vallelix.feature.file.detail.FullscreenImageActivity;
import com.vallelix.feature.compose.message.ComposeMessageActivity;
import com.vallelix.feature.file.list.FilesActivity;
import com.vallelix.feature.filepreview.FilePreviewActivity;
import com.vallelix.feature.moremenu.navigation.MoreMenuNavigationActivity;
import com.vallelix.feature.moremenu.navigation.Navigation;
import com.vallelix.util.dialog.AppDialogFragment;
import dagger.hilt.EntryPoints;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import nl.vallelix.talpabackstage.R;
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
        // The root folder's id comes from the network stored locally, so logging in must already
        // have saved that network.
        String root = EntryPoints.get(Session.app(), SingletonComponentEntryPoint.class).dbHandler()
                .getNetwork(network).getRootFolderEid();
        MoreMenuNavigationActivity files = Screens.launch(MoreMenuNavigationActivity.class,
                MoreMenuNavigationActivity.Companion.getIntentForItem(Session.app(), new Navigation.Files(root)));
        Screens.await("a recent file", () -> Session.shown(files, "Handbook.txt"));
        // The folder tab is found by its localized title; tapping it must move the pager to index
        // 1, the page after the recent files at index 0.
        SearchTest.click(Screens.await("the folder tab", () -> Session.shown(files, files.getString(R.string.FILE_VIEWER_NETWORK_TITLE))));
        assertEquals(1, files.<ViewPager>findViewById(R.id.network_file_list_pager).getCurrentItem());
    }

    @Test
    public void openingAFolderListsItsFiles() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        String root = EntryPoints.get(Session.app(), SingletonComponentEntryPoint.class).dbHandler()
                .getNetwork(network).getRootFolderEid();
        FilesActivity files = Screens.launch(FilesActivity.class, FilesActivity.getIntent(Session.app(), root, null));
        // Policies is a folder in the root, and opening it must list the files inside it.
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
        // The target class is checked before launching, so a wrong screen fails as a plain name
        // comparison.
        assertEquals(FullscreenImageActivity.class.getName(), started.getComponent().getClassName());
        FullscreenImageActivity image = Screens.launch(FullscreenImageActivity.class, started);
        TextView name = Screens.await("the image's name", () -> Session.shown(image, "Floor plan.png"));
        // Luminance runs from 0 for black to 1 for white, so a value above 0.5 means the name is
        // drawn in a light color.
        assertTrue("a light title on the black screen", Color.luminance(name.getCurrentTextColor()) > 0.5f);
    }

    @Test
    public void openingATextFileDownloadsItForThePreview() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        String root = EntryPoints.get(Session.app(), SingletonComponentEntryPoint.class).dbHandler()
                .getNetwork(network).getRootFolderEid();
        FilesActivity files = Screens.launch(FilesActivity.class, FilesActivity.getIntent(Session.app(), root, null));
        open(files, "Handbook.txt");
        Intent started = Screens.nextStarted(files);
        assertEquals(FilePreviewActivity.class.getName(), started.getComponent().getClassName());
        Screens.launch(FilePreviewActivity.class, started);
        // The preview queues its download with the system download manager, whose Robolectric
        // shadow keeps the requests; index 0 is the first one queued.
        DownloadManager downloads = (DownloadManager) Session.app().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = Screens.await("the queued download", () -> shadowOf(downloads).getRequest(0));
        assertEquals("Handbook.txt", shadowOf(request).getTitle().toString());
        assertEquals("text/plain", shadowOf(request).getMimeType().toString());
        // The request URI's path, with its leading slash cut off (a path /a/b becomes a/b), is
        // fetched through the API, and the file's text must contain Welcome.
        assertTrue(Api.get(shadowOf(request).getUri().getPath().substring(1)).contains("Welcome"));
    }

    /** A preview recreated (as on a rotation) while its download runs still reacts when that download completes. */
    @Test
    public void aRecreatedPreviewStillTakesItsFinishedDownload() {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        String root = EntryPoints.get(Session.app(), SingletonComponentEntryPoint.class).dbHandler()
                .getNetwork(network).getRootFolderEid();
        FilesActivity files = Screens.launch(FilesActivity.class, FilesActivity.getIntent(Session.app(), root, null));
        open(files, "Handbook.txt");
        // Built with a controller instead of Screens.launch, so the test holds the controller and
        // can recreate the preview.
        ActivityController<FilePreviewActivity> preview = Robolectric.buildActivity(FilePreviewActivity.class, Screens.nextStarted(files)).setup();
        DownloadManager downloads = (DownloadManager) Session.app().getSystemService(Context.DOWNLOAD_SERVICE);
        Screens.await("the queued download", () -> shadowOf(downloads).getRequest(0));
        Screens.await("the loading view", () -> preview.get().findViewById(R.id.textLoading).isShown());
        // recreate replaces the activity with a new instance, as a configuration change does;
        // preview.get() returns the new instance from then on.
        preview.recreate();
        Screens.idle();
        // The completion broadcast is sent by hand with download id 0L, the id this check relies
        // on for the first queued request.
        Session.app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        // Either outcome counts as taking the download: the preview finishing or its loading view
        // no longer shown.
        Screens.await("the finished download taken", () -> preview.get().isFinishing()
                || !preview.get().findViewById(R.id.textLoading).isShown());
    }

    @Test
    public void aPickedFileIsUploadedAndAttachedToTheUpdate() throws Exception {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        ComposeMessageActivity compose = Screens.launch(ComposeMessageActivity.class,
                ComposeMessageActivity.Companion.newUpdateIntent(Session.app(), network, network, false, true));
        Screens.tap(compose, R.id.attachmentImageButton);
        // The attach button starts a picker for a result; a file written to disk is returned as a
        // file Uri, as the picker would return it.
        Intent picker = shadowOf(compose).getNextStartedActivityForResult().intent;
        File picked = File.createTempFile("minutes", ".txt");
        Files.writeString(picked.toPath(), "Minutes of the meeting");
        shadowOf(compose).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        RecyclerView attached = compose.findViewById(R.id.filesRecyclerView);
        // Exactly one row is expected once the picked file is taken.
        Screens.await("the attachment row", () -> attached.getAdapter().getItemCount() == 1);
        // The list is measured at 480 pixels wide with free height and then laid out by hand, so
        // its rows are attached and the file name can be found among the shown views.
        attached.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        attached.layout(0, 0, 480, attached.getMeasuredHeight());
        assertNotNull(Session.shown(compose, picked.getName()));
        // createTempFile adds a generated part between prefix and suffix, so the full name
        // identifies this upload among the backend's recent files.
        Screens.await("the upload on the backend", () -> Api.get("networks/" + network + "/files/recent")
                .contains(picked.getName()));
    }

    /** An image over the resolution limit is resized once the user agrees, and the resized copy is uploaded. */
    @Test
    public void aPickedImageOverTheLimitIsResizedAndUploaded() throws Exception {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        ComposeMessageActivity compose = Screens.launch(ComposeMessageActivity.class,
                ComposeMessageActivity.Companion.newUpdateIntent(Session.app(), network, network, false, true));
        Screens.tap(compose, R.id.galleryImageButton);
        Intent picker = shadowOf(compose).getNextStartedActivityForResult().intent;
        File picked = File.createTempFile("panorama", ".png");
        // TYPE_BYTE_BINARY stores one bit per pixel, which keeps the file small while its size in
        // pixels stays over the limit.
        ImageIO.write(new BufferedImage(6000, 4000, BufferedImage.TYPE_BYTE_BINARY), "png", picked); // 24 megapixels
        shadowOf(compose).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The question is an AlertDialog held by the app's dialog fragment; the check gives null
        // until that fragment is added.
        AlertDialog confirmation = Screens.await("the resize confirmation", () -> {
            DialogFragment shown = (DialogFragment) compose.getSupportFragmentManager().findFragmentByTag(AppDialogFragment.TAG);
            return shown == null ? null : (AlertDialog) shown.getDialog();
        });
        // Agreeing starts the resize, and the resized copy is recognized on the backend by
        // RESIZED_ in its name.
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.await("the resized image on the backend", () -> Api.get("networks/" + network + "/files/recent").contains("RESIZED_"));
    }

    /** The resize question, shown when the screen rotates, closes instead of taking the app down. */
    @Test
    public void theResizeQuestionClosesWhenTheScreenRotates() throws Exception {
        String network = Session.logIn("bob@corp.example", "bob-secret");
        // A controller again, so the composer can be recreated while the resize question is up.
        ActivityController<ComposeMessageActivity> compose = Robolectric.buildActivity(ComposeMessageActivity.class,
                ComposeMessageActivity.Companion.newUpdateIntent(Session.app(), network, network, false, true)).setup();
        Screens.tap(compose.get(), R.id.galleryImageButton);
        Intent picker = shadowOf(compose.get()).getNextStartedActivityForResult().intent;
        File picked = File.createTempFile("skyline", ".png");
        ImageIO.write(new BufferedImage(6000, 4000, BufferedImage.TYPE_BYTE_BINARY), "png", picked);
        shadowOf(compose.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Screens.await("the resize confirmation", () -> compose.get().getSupportFragmentManager().findFragmentByTag(AppDialogFragment.TAG));
        compose.recreate();
        // After recreation, the new instance's fragment manager must hold no dialog under that
        // tag.
        Screens.await("the question closed", () -> compose.get().getSupportFragmentManager().findFragmentByTag(AppDialogFragment.TAG) == null);
    }

    /** Taps the row of the file or folder with the given name. */
    private static void open(Activity activity, String name) {
        // The shown text is usually nested inside the row, so the loop climbs through parents up
        // to the view whose parent is the RecyclerView, which is the row itself.
        View row = Screens.await(name, () -> Session.shown(activity, name));
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // The click goes to the row, whose click listener opens the file or folder.
        row.performClick();
    }
}
