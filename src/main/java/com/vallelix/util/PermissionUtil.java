/*
 * Checks and requests Android runtime permissions for an Activity. The ensure* methods report the
 * current state right away and, when a permission is missing, start a request. If the system says
 * a rationale should be shown, a Snackbar explains why, and its OK button sends the request.
 * Otherwise the request is sent at once. A request goes to a PermissionObserver when one is given,
 * or else to ActivityCompat.requestPermissions with a request code, whose result reaches the
 * Activity's onRequestPermissionsResult. On API 33 and above, WRITE_EXTERNAL_STORAGE counts as
 * granted. A separate pair of methods checks app-level permission names in a message's end-user
 * metadata.
 */
package com.vallelix.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.vallelix.VallelixApplication;
import com.vallelix.extensions.FrameworkExtensionsKt;
import com.vallelix.module.data.model.api.response.MessageResponse;

import java.util.ArrayList;
import java.util.List;

import nl.vallelix.talpabackstage.R;

public class PermissionUtil {

    public static final String TAG = PermissionUtil.class.getSimpleName();

    /**
     * Request codes passed to ActivityCompat.requestPermissions so the Activity's result callback
     * can tell the requests apart.
     */
    public static final int REQUEST_CODE_ASK_STORAGE_PERMISSION = 200;
    public static final int REQUEST_CODE_ASK_CAMERA_PERMISSION = 201;
    public static final int REQUEST_CODE_ASK_NOTIFICATION_PERMISSION = 203;

    public static boolean hasCameraPermission(Activity activity) {
        return isPermissionGranted(activity, Manifest.permission.CAMERA);
    }

    public static boolean hasNotificationPermission(Activity activity) {
        return isPermissionGranted(activity, Manifest.permission.POST_NOTIFICATIONS);
    }

    public static boolean hasStoragePermission(Activity activity) {
        return isPermissionGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns true on API 33+ without asking. Otherwise false starts the request flow, and the
     * user's answer only arrives later through the callback.
     */
    public static boolean ensureStoragePermission(Activity activity) {
        boolean hasStoragePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || hasStoragePermission(activity);
        if (!hasStoragePermission) {
            onPermissionDenied(activity, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, R.string.REQUEST_STORAGE_PERMISSION, REQUEST_CODE_ASK_STORAGE_PERMISSION, null);
        }
        return hasStoragePermission;
    }

    public static boolean ensureCameraPermission(Activity activity) {
        return ensureCameraPermission(activity, REQUEST_CODE_ASK_CAMERA_PERMISSION);
    }

    public static boolean ensureCameraPermission(Activity activity, int requestCode) {
        return ensureCameraPermission(activity, requestCode, null);
    }

    /**
     * Sends the request without first checking whether the permission is already granted and
     * without any rationale.
     */
    public static void ensureNotificationPermission(Activity activity, int requestCode) {
        requestSystemPermissions(activity, new String[] { Manifest.permission.POST_NOTIFICATIONS }, requestCode, null);
    }

    /**
     * The request code 0 is never used here, because a non-null observer takes the request instead
     * of ActivityCompat.
     */
    public static boolean ensureCameraPermission(Activity activity, PermissionObserver permissionObserver) {
        return ensureCameraPermission(activity, 0, permissionObserver);
    }

    /**
     * Returns true only when camera permission is already granted. Otherwise the list holds
     * CAMERA, the request flow starts, and the method returns false.
     */
    private static boolean ensureCameraPermission(Activity activity, int requestCode, PermissionObserver permissionObserver) {
        List<String> permissionsNeeded = new ArrayList<>();
        if (!hasCameraPermission(activity)) {
            permissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!permissionsNeeded.isEmpty()) {
            onPermissionDenied(activity, permissionsNeeded.toArray(new String[0]), R.string.REQUEST_CAMERA_PERMISSION, requestCode, permissionObserver);
        }
        return permissionsNeeded.isEmpty();
    }

    /**
     * Bases the message on camera permission only, whichever permission was actually asked for.
     */
    public static void showMessagePermissionGrantedOrDenied(Activity activity) {
        if (hasCameraPermission(activity)) {
            showMessagePermissionGranted();
        } else {
            showMessagePermissionDenied();
        }
    }

    /**
     * Uses the application context, so it needs no live Activity.
     */
    public static void showMessagePermissionGranted() {
        Toast.makeText(VallelixApplication.getApplication(), R.string.PERMISSION_GRANTED, Toast.LENGTH_SHORT).show();
    }

    public static void showMessagePermissionDenied() {
        Toast.makeText(VallelixApplication.getApplication(), R.string.PERMISSION_DENIED, Toast.LENGTH_SHORT).show();
    }

    /**
     * On API 33+ WRITE_EXTERNAL_STORAGE short-circuits to true. Every other case is decided by
     * ContextCompat.checkSelfPermission.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        } else {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * rationale is a string resource id. The log reads permissions[0], which is safe because both
     * callers pass a non-empty array.
     */
    private static void onPermissionDenied(Activity activity, String[] permissions, int rationale, int requestCode, PermissionObserver permissionObserver) {
        // Should we show an explanation?
        boolean shouldShowRequestPermissionRationale = shouldShowRationale(activity, permissions);
        if (shouldShowRequestPermissionRationale) {
            showRationaleWithAction(activity, permissions, rationale, requestCode, permissionObserver);
        } else {
            Log.i(TAG, permissions[0] + " permission has NOT been granted. Requesting permission.");
            requestSystemPermissions(activity, permissions, requestCode, permissionObserver);
        }
    }

    /**
     * One permission needing a rationale is enough to show the rationale for the whole group.
     */
    private static boolean shouldShowRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The Snackbar stays up indefinitely, and the request is sent only when the user taps OK.
     */
    private static void showRationaleWithAction(Activity activity, String[] permissions, int rationale, int requestCode, PermissionObserver permissionObserver) {
        Log.i(TAG, "Displaying permission rationale to provide additional context.");
        Snackbar snackbar = FrameworkExtensionsKt.makeSnackbar(activity, rationale, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.ALERTVIEW_BUTTON_OK,
                view -> requestSystemPermissions(activity, permissions, requestCode, permissionObserver)
        );
        snackbar.show();
    }

    /**
     * A non-null observer takes priority, and requestCode is then ignored.
     */
    private static void requestSystemPermissions(Activity activity, String[] permissions, int requestCode, PermissionObserver permissionObserver) {
        if (permissionObserver != null) {
            permissionObserver.requestPermissions(permissions);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * Returns false when the message or its end-user metadata is null.
     */
    public boolean hasAnyPermission(MessageResponse messageResponse, String... permissions) {
        String thisUserPermissions = null;
        if (messageResponse != null) {
            if (messageResponse.getEndUserMetadata() != null) {
                thisUserPermissions = messageResponse.getEndUserMetadata().getPermissions();
            }
        }
        return PermissionUtil.hasAnyPermissions(thisUserPermissions, permissions);
    }

    /**
     * The check is a substring match: with "admin,edit", both "edit" and "dit" return true. A null
     * string, or no permissions passed, gives false.
     */
    public static boolean hasAnyPermissions(String thisUserPermissions, String... permissions) {
        if (thisUserPermissions != null) {
            for (String permission : permissions) {
                if (thisUserPermissions.contains(permission)) {
                    return true;
                }
            }
        }
        return false;
    }

}
