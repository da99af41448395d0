/*
 * Gathers file helpers for attachments and downloads. A static MIME-type table feeds
 * getIconForMimeType, which maps a type to a FileIcon holding large and small drawables.
 * downloadFile checks storage permission, asks the injected use case whether the URL needs a
 * bearer token, and hands off to enqueueDownload, which builds and queues a DownloadManager
 * request. Other helpers resolve MIME types, display names and sizes from content or file URIs,
 * build a LocalAttachment from a picked image, and copy a content URI into the public Downloads
 * folder under a name that does not clash. The picker helpers launch ACTION_GET_CONTENT choosers
 * whose results return under the request codes declared here.
 */
package com.vallelix.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.vallelix.VallelixApplication;
import com.vallelix.dagger.components.SingletonComponentEntryPoint;
import com.vallelix.module.data.model.domain.LocalAttachment;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.usecase.CheckIsInternalUrlUseCase;

import dagger.hilt.EntryPoints;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import kotlin.Pair;

import lombok.SneakyThrows;

import nl.vallelix.talpabackstage.R;

public class FileUtils {

    public static final String TAG = FileUtils.class.getName();

    /**
     * Maps an exact MIME type to an icon. It is filled once in the static block and only read
     * afterwards. Types not listed fall back to prefix stripping and category checks in
     * getIconForMimeType.
     */
    private static final HashMap<String, FileIcon> mimeTypeIcon;

    /**
     * Request codes passed to startActivityForResult by the picker helpers. Callers match them in
     * onActivityResult to tell file, image and video results apart.
     */
    public static final int ATTACH_FILE_REQUEST_CODE = 401;
    public static final int ATTACH_IMAGE_REQUEST_CODE = 403;
    public static final int ATTACH_VIDEO_REQUEST_CODE = 405;

    static {
        // Several keys share an icon; for example, the legacy Word types and the OpenXML Word
        // types all map to FILE_DOC.
        mimeTypeIcon = new HashMap<>();

        mimeTypeIcon.put("application/msexcel", FileIcon.FILE_XLS);
        mimeTypeIcon.put("application/mspowerpoint", FileIcon.FILE_PPT);
        mimeTypeIcon.put("application/msword", FileIcon.FILE_DOC);
        mimeTypeIcon.put("application/pdf", FileIcon.FILE_PDF);
        mimeTypeIcon.put("application/vnd.apple.keynote", FileIcon.FILE_KEYNOTE);
        mimeTypeIcon.put("application/vnd.apple.numbers", FileIcon.FILE_NUMBERS);
        mimeTypeIcon.put("application/vnd.apple.pages", FileIcon.FILE_PAGES);
        mimeTypeIcon.put("application/vnd.ms-excel", FileIcon.FILE_XLS);
        mimeTypeIcon.put("application/vnd.ms-excel.template", FileIcon.FILE_XLS);
        mimeTypeIcon.put("application/vnd.ms-powerpoint", FileIcon.FILE_PPT);
        mimeTypeIcon.put("application/vnd.ms-word", FileIcon.FILE_DOC);
        mimeTypeIcon.put("application/vnd.openxmlformats-officedocument.presentationml.presentation", FileIcon.FILE_PPT);
        mimeTypeIcon.put("application/vnd.openxmlformats-officedocument.presentationml.template", FileIcon.FILE_PPT);
        mimeTypeIcon.put("application/vnd.openxmlformats-officedocument.presentationml.slideshow", FileIcon.FILE_PPT);
        mimeTypeIcon.put("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", FileIcon.FILE_XLS);
        mimeTypeIcon.put("application/vnd.openxmlformats-officedocument.spreadsheetml.template", FileIcon.FILE_XLS);
        mimeTypeIcon.put("application/vnd.openxmlformats-officedocument.wordprocessingml.document", FileIcon.FILE_DOC);
        mimeTypeIcon.put("application/vnd.openxmlformats-officedocument.wordprocessingml.template", FileIcon.FILE_DOC);
        mimeTypeIcon.put("application/x-gzip", FileIcon.FILE_ZIP);
        mimeTypeIcon.put("application/x-iwork-keynote-sffkey", FileIcon.FILE_KEYNOTE);
        mimeTypeIcon.put("application/x-iwork-numbers-sffnumbers", FileIcon.FILE_NUMBERS);
        mimeTypeIcon.put("application/x-iwork-pages-sffpages", FileIcon.FILE_PAGES);
        mimeTypeIcon.put("application/x-rar", FileIcon.FILE_ZIP);
        mimeTypeIcon.put("application/zip", FileIcon.FILE_ZIP);
        mimeTypeIcon.put("inode/directory", FileIcon.FILE_FOLDER);
    }

    /**
     * Resolves the icon in three stages: an exact lookup, then shortening the type at its last
     * dot, then a top-level category check. Null or empty input gives FILE_OTHER.
     */
    public static FileUtils.FileIcon getIconForMimeType(String mimeType) {
        FileUtils.FileIcon resId = null;
        if (TextUtils.isEmpty(mimeType)) {
            resId = FileUtils.FileIcon.FILE_OTHER;
        } else {
            if (mimeTypeIcon.containsKey(mimeType)) {
                resId = mimeTypeIcon.get(mimeType);
            } else {
                // Keeps cutting until no dot is left, and a later, shorter match overwrites an
                // earlier one. For example, application/vnd.ms-excel.sheet.macroEnabled.12 shrinks
                // through two shorter forms to application/vnd.ms-excel, which hits FILE_XLS. The
                // final cut to application/vnd finds nothing, so FILE_XLS stays.
                while (mimeType.indexOf('.') > -1) {
                    mimeType = mimeType.substring(0, mimeType.lastIndexOf('.'));
                    if (mimeTypeIcon.containsKey(mimeType)) {
                        resId = mimeTypeIcon.get(mimeType);
                    }
                }
            }
        }
        // With no table hit, the category comes from the possibly shortened type. For example,
        // image/png has no dot and becomes FILE_IMAGE, while application/json becomes FILE_OTHER.
        if (resId == null) {
            if (mimeType.startsWith("audio/")) {
                resId = FileUtils.FileIcon.FILE_AUDIO;
            } else if (mimeType.startsWith("image/")) {
                resId = FileUtils.FileIcon.FILE_IMAGE;
            } else if (mimeType.startsWith("text/")) {
                resId = FileUtils.FileIcon.FILE_TEXT;
            } else if (mimeType.startsWith("video/")) {
                resId = FileUtils.FileIcon.FILE_VIDEO;
            } else {
                resId = FileUtils.FileIcon.FILE_OTHER;
            }
        }
        return resId;
    }

    /**
     * Builds an android.resource URI of the form package/type/entry, naming the resource by its
     * entry name, for places that need a Uri rather than a resource id. The Resources name lookups
     * throw NotFoundException for an unknown id.
     */
    public static Uri resourceIdToUri(Context context, int resId) {
        Resources resources = context.getResources();
        Uri.Builder uri = new Uri.Builder();
        uri.scheme(ContentResolver.SCHEME_ANDROID_RESOURCE);
        uri.authority(resources.getResourcePackageName(resId));
        uri.appendPath(resources.getResourceTypeName(resId));
        uri.appendPath(resources.getResourceEntryName(resId));
        return uri.build();
    }

    public static void downloadFile(final Activity activity, final String url, String fileName) {
        downloadFile(activity, url, fileName, null);
    }

    /**
     * Entry point for user-triggered downloads. An empty name is replaced by unknown, and a null
     * mimeType leaves the type to DownloadManager.
     */
    public static void downloadFile(final Activity activity, final String url, String fileName, String mimeType) {
        if (TextUtils.isEmpty(fileName)) {
            Logger.reportWarning(TAG, "fileName is empty");
            fileName = "unknown";
        }
        final String finalFileName = fileName;
        Log.d(TAG, "Downloading file url = " + url + ", fileName = " + finalFileName);

        // Returns before the started toast and before any request when storage permission is not
        // in place.
        if (!PermissionUtil.ensureStoragePermission(activity)) {
            return;
        }

        Toast.makeText(activity, R.string.DOWNLOAD_STARTED, Toast.LENGTH_SHORT).show();

        try {
            // Dependencies come through the Hilt entry point because this static method has no
            // injection of its own.
            final SingletonComponentEntryPoint singletonComponentEntryPoint = EntryPoints.get(activity.getApplicationContext(), SingletonComponentEntryPoint.class);
            final SharedStorageUtils sharedStorageUtils = singletonComponentEntryPoint.sharedStorageUtils();
            final CheckIsInternalUrlUseCase checkIsInternalUrlUseCase = singletonComponentEntryPoint.checkIsInternalUrlUseCase();

            String networkEid = sharedStorageUtils.getNetworkEid();
            // This failure, like any exception in the block, is logged and shown as the
            // unknown-error toast instead of propagating. The started toast has already appeared
            // by then.
            if (networkEid == null) {
                throw new IllegalStateException("networkEid not set");
            }

            boolean isInternalUrl = checkIsInternalUrlUseCase.execute(url, networkEid);
            // The access token is fetched and sent only for URLs the use case classifies as
            // internal. Otherwise the token is null and authHeaders is false.
            String token = isInternalUrl ? sharedStorageUtils.getValidAccessToken() : null;

            enqueueDownload(activity, token, url, finalFileName, mimeType, isInternalUrl, false);

        } catch (Exception e) {
            Logger.reportWarning(TAG, "error downloading file", e);
            Toast.makeText(activity, R.string.ERROR_DOWNLOAD_UNKNOWN, Toast.LENGTH_LONG).show();
        }
    }

    @SneakyThrows
    public static long enqueueDownload(Context context, String token, String url, String fileName, String mimeType, boolean authHeaders, boolean temp) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        if (authHeaders) {
            // Asking for auth headers with a null token fails before anything is queued.
            if (token == null) {
                throw ApiError.genericError("Invalid Access Token");
            }
            request.addRequestHeader("Authorization", "Bearer " + token);
        }

        // The file name serves as both the title and the description of the system download
        // notification.
        request.setDescription(fileName);
        request.setTitle(fileName);

        if (!TextUtils.isEmpty(mimeType)) {
            request.setMimeType(mimeType);
        }

        request.allowScanningByMediaScanner();
        // VISIBILITY_VISIBLE_NOTIFY_COMPLETED keeps the notification shown while the download runs
        // and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // Temporary downloads get no destination, which leaves the file at DownloadManager's
        // default location. Otherwise the URI-encoded name is placed in the public Downloads
        // folder; the encoding turns a slash into %2F, so the name cannot reach into subfolders.
        if (!temp) {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Uri.encode(fileName));
        }

        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return dm.enqueue(request);
    }

    /**
     * Guesses a type from the URL's file extension. Returns null for empty input or when no known
     * mapping exists for the extension.
     */
    public static String getMimeType(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String type = null;
        url = Uri.encode(url, "UTF-8");
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Content URIs ask the ContentResolver for the provider's declared type. Any other scheme
     * falls back to the extension-based guess.
     */
    public static String getMimeType(Context context, Uri uri) {
        if (uri == null) return null;
        String mimeType;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            ContentResolver contentResolver = context.getContentResolver();
            mimeType = contentResolver.getType(uri);
        } else {
            mimeType = getMimeType(uri.toString());
        }
        return mimeType;
    }

    /**
     * Returns a two-element array: the display name, then a human-readable size string from
     * Formatter.formatFileSize. Returns null only for a null uri.
     */
    public static String[] getFileNameAndSize(Context context, Uri uri) {
        if (uri == null) return null;

        final String[] nameAndSize = new String[2];
        final Pair<String, Long> nameAndSizeBytes = getFileNameAndSizeBytes(context, uri);
        nameAndSize[0] = nameAndSizeBytes.getFirst();
        nameAndSize[1] = Formatter.formatFileSize(context, nameAndSizeBytes.getSecond());
        return nameAndSize;
    }


    public static Pair<String, Long> getFileNameAndSizeBytes(Context context, Uri uri) {
        String fileName = "";
        long fileSize = 0;
        String s = uri.toString();
        if (s.startsWith("content://")) {
            // try-with-resources closes the cursor. A null cursor or an empty result leaves the
            // defaults in place.
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                    fileName = cursor.getString(nameIndex);
                    fileSize = cursor.getLong(sizeIndex);
                }
            }
        } else if (s.startsWith("file://")) {
            File file = new File(s);
            fileName = file.getName();
            fileSize = file.length();
        }

        // A provider may return a null display name. In that case only the first 15 characters of
        // the URI are logged, together with the size, before the name becomes unknown.
        if (fileName == null) {
            Logger.reportWarningWithParams(TAG, "fileName is null",
                "URI start: " + s.substring(0, Math.min(s.length(), 15)),
                "fileSize: " + fileSize);
            fileName = "unknown";
        }

        return new Pair(fileName, fileSize);
    }

    /**
     * Fills a SELECTED_IMAGE_FILE attachment from a URI string using the application context. The
     * stored size is the formatted string, not a byte count.
     */
    public LocalAttachment createLocalImageAttachment(String path) {
        Context context = VallelixApplication.getApplication();
        Uri imageUri = Uri.parse(path);

        String[] fileNameAndSize = getFileNameAndSize(context, imageUri);
        String mimeType = getMimeType(context, imageUri);

        // An empty name rejects the image; getFileNameAndSizeBytes returns one for schemes other
        // than content and file.
        if (fileNameAndSize == null || fileNameAndSize.length < 2 || TextUtils.isEmpty(fileNameAndSize[0])) {
            throw new IllegalArgumentException("Failed to get file info from selected image.");
        }

        LocalAttachment.Type selectedImageType = LocalAttachment.Type.SELECTED_IMAGE_FILE;
        LocalAttachment attachment = new LocalAttachment(selectedImageType);
        attachment.setFileUri(imageUri);
        attachment.setFileName(fileNameAndSize[0]);
        attachment.setFileSize(fileNameAndSize[1]);
        attachment.setMimeType(mimeType);
        return attachment;
    }

    @SneakyThrows
    public static String copyFileToDownloadsDir(Context context, String fileName, Uri fileUri) {
        File downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        File file = new File(downloadsDirectory, fileName);

        // Check if file with same name exist, when exist change filename
        if (file.exists()) {
            String tempFileName = fileName;
            // Numbering starts at 1 and always builds on the original name. For example, if
            // report.pdf is taken it tries report(1).pdf, then report(2).pdf, until a free name is
            // found.
            int count = 1;

            while (file.exists()) {
                tempFileName = getFileNameWithoutExtension(fileName) + "(" + count + ")." + getFileExtension(fileName);
                file = new File(downloadsDirectory, tempFileName);
                count++;
            }

            fileName = tempFileName;
        }

        // Open an InputStream for the content URI and an OutputStream for the destination file
        try (InputStream inputStream = context.getContentResolver().openInputStream(fileUri)) {
            if (inputStream == null) return null;

            // The destination file is opened for writing as a file URI through the
            // ContentResolver.
            try (OutputStream outputStream = context.getContentResolver().openOutputStream(Uri.fromFile(file))) {
                if (outputStream == null) return null;

                // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[1024];
                int bytesRead;

                // Read from the input stream and write to the output stream
                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, bytesRead);
                }

                // Returning inside both try blocks closes the output stream first and the input
                // stream after it.
                return fileName;
            }
        }
    }

    /**
     * Cuts at the last dot, so archive.tar.gz gives archive.tar. A name without a dot comes back
     * whole.
     */
    private static String getFileNameWithoutExtension(String fileName) {
        int dotIndex = fileName.lastIndexOf(".");

        if (dotIndex != -1) {
            return fileName.substring(0, dotIndex);
        } else {
            return fileName;
        }
    }

    /**
     * Returns the text after the last dot, such as gz for archive.tar.gz, or an empty string when
     * there is no dot.
     */
    private static String getFileExtension(String fileName) {
        int dotIndex = fileName.lastIndexOf(".");

        if (dotIndex == -1) {
            return "";
        } else {
            return fileName.substring(dotIndex + 1);
        }
    }

    /**
     * The overloads without a request code use the matching constant declared above.
     */
    public static void dispatchChooseImageIntentWithResult(Activity activity) {
        dispatchChooseImageIntentWithResult(activity, ATTACH_IMAGE_REQUEST_CODE);
    }

    public static void dispatchChooseVideoIntentWithResult(Activity activity) {
        dispatchChooseVideoIntentWithResult(activity, ATTACH_VIDEO_REQUEST_CODE);
    }

    public static void dispatchChooseImageIntentWithResult(Activity activity, int requestCode) {
        startFilePickerIntent(activity, requestCode, "image/*");
    }

    public static Intent createChooseImageIntentWithResult(Activity activity) {
        return createChooserIntent("image/*");
    }

    public static void dispatchChooseVideoIntentWithResult(Activity activity, int requestCode) {
        startFilePickerIntent(activity, requestCode, "video/*");
    }

    public static void dispatchChooseFileIntentWithResult(Activity activity) {
        startFilePickerIntent(activity, ATTACH_FILE_REQUEST_CODE, "*/*");
    }

    public static Intent createChooseFileIntentWithResult(Activity activity) {
        return createChooserIntent("*/*");
    }

    /**
     * The result comes back to the activity's onActivityResult under requestCode.
     */
    private static void startFilePickerIntent(Activity activity, int requestCode, String mimeType) {
        final Intent chooserIntent = createChooserIntent(mimeType);
        activity.startActivityForResult(chooserIntent, requestCode);
    }

    private static Intent createChooserIntent(String mimeType) {
        final Intent getContentIntent = new Intent();
        getContentIntent.setType(mimeType);
        getContentIntent.setAction(Intent.ACTION_GET_CONTENT);
        return Intent.createChooser(getContentIntent, "");
    }

    /**
     * Each icon holds a large and a small drawable id for the same file category.
     */
    public enum FileIcon {

        FILE_AUDIO(R.drawable.ic_file_sound_large, R.drawable.ic_file_sound),
        FILE_DOC(R.drawable.ic_file_word_large, R.drawable.ic_file_word),
        FILE_FOLDER(R.drawable.ic_file_folder_large, R.drawable.ic_file_folder),
        FILE_IMAGE(R.drawable.ic_file_image_large, R.drawable.ic_file_image),
        FILE_KEYNOTE(R.drawable.ic_file_keynote_large, R.drawable.ic_file_keynote),
        FILE_NUMBERS(R.drawable.ic_file_numbers_large, R.drawable.ic_file_numbers),
        FILE_OTHER(R.drawable.ic_file_unknown_large, R.drawable.ic_file_unknown),
        FILE_PAGES(R.drawable.ic_file_pages_large, R.drawable.ic_file_pages),
        FILE_PDF(R.drawable.ic_file_pdf_large, R.drawable.ic_file_pdf),
        FILE_PPT(R.drawable.ic_file_powerpoint_large, R.drawable.ic_file_powerpoint),
        FILE_TEXT(R.drawable.ic_file_text_large, R.drawable.ic_file_text),
        FILE_VIDEO(R.drawable.ic_file_movie_large, R.drawable.ic_file_movie),
        FILE_XLS(R.drawable.ic_file_excel_large, R.drawable.ic_file_excel),
        FILE_ZIP(R.drawable.ic_file_zip_large, R.drawable.ic_file_zip);

        private final int largeIconResId;
        private final int smallIconResId;

        FileIcon(int largeIconResId, int smallIconResId) {
            this.largeIconResId = largeIconResId;
            this.smallIconResId = smallIconResId;
        }

        public int getLargeIconResId() {
            return largeIconResId;
        }

        public int getSmallIconResId() {
            return smallIconResId;
        }
    }
}
