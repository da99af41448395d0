/*
 * Turns a Throwable into user feedback or a forced logout. handleError first passes the error to
 * handleCommonErrors, which shows a session-expired toast and logs out on INVALID_TOKEN or
 * INVALID_GRANT. Otherwise ApiError codes map to a long toast, the shared no-connection snackbar,
 * or the terms-of-service dialogs, and any other Throwable gets a generic toast. The class keeps
 * static state shared by all callers: one reusable no-connection snackbar, and the last toast
 * shown, which is recorded only while setIsKeepingLastToast(true) is in effect. handleError,
 * handleCommonErrors and handleNoConnectionError are synchronized on the class.
 */
package com.vallelix.error;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.vallelix.VallelixApplication;
import com.vallelix.dagger.components.SingletonComponentEntryPoint;
import com.vallelix.feature.legaldocuments.TosDialogFragment;
import com.vallelix.module.data.model.api.response.NetworkResponse;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.module.data.model.error.AuthenticationError;
import com.vallelix.ui.fragments.ContentHiderDialogFragment;
import com.vallelix.util.Logger;
import com.vallelix.util.NetworkUtils;
import com.vallelix.util.SharedStorageUtils;

import dagger.hilt.EntryPoints;

import kotlin.Unit;

import nl.vallelix.talpabackstage.R;

public class ErrorHandler {

    /**
     * Prefix for every breadcrumb and warning report logged here.
     */
    private static final String TAG = "ErrorHandler";
    /**
     * The snackbar last shown for a lost connection, kept so that repeated errors do not stack new
     * snackbars while one is still shown or queued.
     */
    private static Snackbar noConnectionSnackbar;
    /**
     * The most recent toast from handleError or onAuthenticationError, stored only while the flag
     * below is true; clearing the flag does not reset it.
     */
    private static Toast lastToast;
    private static boolean isKeepingLastToast;

    /**
     * Handles an exception thrown
     *
     * @param activity - FragmentActivity - activity the error is shown on
     * @param e        - Throwable
     */
    @SuppressLint("ShowToast")
    public static synchronized void handleError(final FragmentActivity activity, final Throwable e) {
        Logger.logBreadcrumbs(TAG, TAG + " handleError() " + activity.getClass().getSimpleName() + " " + e.toString());
        // A session-ending error has already shown its toast and started logout, so returning here
        // avoids a second toast.
        if (handleCommonErrors(activity, e)) {
            return;
        }

        // Stays null for NO_CONNECTION and TOS_NOT_ACCEPTED, which show their own UI instead of a
        // toast.
        Toast toastMessage = null;
        if (e instanceof ApiError) {
            switch (((ApiError) e).getCode()) {
                case UNEXPECTED_REPLY:
                    // Toasts are built on the application context, not the activity.
                    toastMessage = Toast.makeText(VallelixApplication.getApplication(), R.string.ERROR_PARSING_DATA, Toast.LENGTH_LONG);
                    break;
                case SOCKET_TIMEOUT:
                    toastMessage = Toast.makeText(VallelixApplication.getApplication(), R.string.ERROR_SERVER_TIMEOUT, Toast.LENGTH_LONG);
                    break;
                case NO_CONNECTION:
                    // No click listener is passed for the snackbar here.
                    handleNoConnectionError(activity, null);
                    break;
                case SERVER_DOWN:
                    Logger.reportWarning(TAG, null, e);
                    toastMessage = Toast.makeText(VallelixApplication.getApplication(), activity.getString(R.string.ERROR_SENDING_REQUEST), Toast.LENGTH_LONG);
                    break;
                case TOS_NOT_ACCEPTED:
                    displayAcceptTosDialog(activity);
                    break;
                case GENERIC_ERROR:
                    Logger.reportWarning(TAG, null, e);
                    final String friendlyMessage = ((ApiError) e).getFriendlyMessage();
                    final String defaultErrorMessage = activity.getString(R.string.ERROR_SENDING_REQUEST);
                    // The server's friendly message wins; ERROR_SENDING_REQUEST is used only when
                    // it is null.
                    toastMessage = Toast.makeText(VallelixApplication.getApplication(), friendlyMessage == null ? defaultErrorMessage : friendlyMessage, Toast.LENGTH_LONG);
                    break;
                default:
                    Logger.reportWarning(TAG, null, e);
                    final ApiError apiError = (ApiError) e;
                    final String friendlyError = apiError.getFriendlyMessage();
                    if (friendlyError != null) {
                        toastMessage = Toast.makeText(VallelixApplication.getApplication(), friendlyError, Toast.LENGTH_LONG);
                    } else {
                        // With no friendly message, the numeric code picks a text through the
                        // resource lookup below.
                        toastMessage = Toast.makeText(VallelixApplication.getApplication(), findMessageForErrorCode(activity, apiError.getCode().value()), Toast.LENGTH_LONG);
                    }
            }
        } else {
            // Covers every non-ApiError, including an AuthenticationError whose error is not
            // INVALID_GRANT.
            Logger.reportWarning(TAG, null, e);
            toastMessage = Toast.makeText(VallelixApplication.getApplication(), R.string.GENERAL_ERROR_DESCRIPTION, Toast.LENGTH_LONG);
        }

        if (toastMessage != null) {
            toastMessage.show();
            trySetLastToast(toastMessage);
        }
    }

    /**
     * Saves or does nothing based on the static parameter set in setIsKeepingLastToast
     *
     * @param toast - Toast to be saved
     */
    private static void trySetLastToast(Toast toast){
        // When keeping is off, the toast is shown but not recorded.
        if (isKeepingLastToast){
            lastToast = toast;
        }
    }

    /**
     * Returns null until a toast has been recorded, and otherwise the last one recorded, even if
     * it has since been hidden.
     */
    public static Toast getLastToast(){
        return lastToast;
    }

    public static void setIsKeepingLastToast(boolean value){
        isKeepingLastToast = value;
    }

    /**
     * Handles errors that end the session, logging the user out.
     *
     * @param apiError - Throwable - the error to check
     * @return true if the error was handled
     */
    public static synchronized boolean handleCommonErrors(Activity activity, Throwable apiError) {
        // The activity must be non-null because its class name is logged. A null or unmatched
        // error returns false so the caller goes on with its own handling.
        Logger.logBreadcrumbs(TAG, TAG + " handleCommonErrors() " + activity.getClass().getSimpleName());
        if (apiError instanceof ApiError) {

            switch (((ApiError) apiError).getCode()) {
                case INVALID_TOKEN:
                    Logger.logBreadcrumbs(TAG, TAG + " handleCommonErrors() INVALID_TOKEN " + activity.getClass().getSimpleName());
                    onAuthenticationError(activity, apiError);
                    return true;
                default:
                    break;
            }
        } else if (apiError instanceof AuthenticationError) {
            switch (((AuthenticationError) apiError).getError()) {
                case INVALID_GRANT:
                    Logger.logBreadcrumbs(TAG, TAG + " handleCommonErrors() INVALID_GRANT " + activity.getClass().getSimpleName());
                    onAuthenticationError(activity, apiError);
                    return true;
                default:
                    break;
            }
        }

        return false;
    }

    public static String findMessageForErrorCode(Activity activity, int code){
        Resources resources = activity.getResources();
        // The key uses the absolute value, so code -401 looks up ERROR_CODE_401.
        // Math.abs(Integer.MIN_VALUE) stays negative, which yields a key that cannot match.
        final String errorCodeStringKey = "ERROR_CODE_" + Math.abs(code);
        int resourceId = resources.getIdentifier(errorCodeStringKey, "string", VallelixApplication.getApplication().getPackageName());
        // getIdentifier returns 0 when no string has that name. The fallback formats
        // ERROR_WITH_CODE with the signed code, so -401 is shown as "-401".
        if (resourceId > 0) {
            return resources.getString(resourceId);
        } else {
            return resources.getString(R.string.ERROR_WITH_CODE, String.valueOf(code));
        }
    }

    /**
     * General handling for showing a no connection error using a {@link com.google.android.material.snackbar.Snackbar}
     *
     * @param activity Activity to act on
     * @param listener Optional {@link android.view.View.OnClickListener} to be added to snackbar
     */
    public static synchronized void handleNoConnectionError(final Activity activity, final View.OnClickListener listener) {
        // A new snackbar is made only when none exists or the last one is gone. While one is shown
        // or queued, this call does nothing, and its listener is dropped.
        if (noConnectionSnackbar == null || !noConnectionSnackbar.isShownOrQueued()) {
            noConnectionSnackbar = NetworkUtils.showNoConnectionSnackbar(activity, listener);
        }
    }

    public static void displayAcceptTosDialog(final FragmentActivity activity) {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // A TOS dialog already attached under its tag means this flow is running, so a second one
        // is not stacked.
        if (fragmentManager.findFragmentByTag(TosDialogFragment.TAG) != null){
            return;
        }

        final SingletonComponentEntryPoint singletonComponentEntryPoint = EntryPoints.get(activity.getApplicationContext(), SingletonComponentEntryPoint.class);
        final SharedStorageUtils sharedStorageUtils = singletonComponentEntryPoint.sharedStorageUtils();
        final String networkEid = sharedStorageUtils.getNetworkEid();
        // The pending-terms flag is stored before the network is checked, so it is set even when
        // the path below ends in logout.
        sharedStorageUtils.storeIsTermsPending(true);
        if (networkEid != null){
            final NetworkResponse networkToUpdate = singletonComponentEntryPoint.dbHandler().getNetwork(networkEid);

            if (networkToUpdate == null){
                Logger.logBreadcrumbs(TAG, TAG + " displayAcceptTosDialog() - couldn't load network from DB");
                // Without the stored network there is no name to show, so the session is ended
                // instead.
                forceLogout(activity, new Throwable("displayAcceptTosDialog() - couldn't load network from DB"));
            } else {
                final ContentHiderDialogFragment contentHiderFragment = ContentHiderDialogFragment.getInstance(networkToUpdate.getName());
                contentHiderFragment.setCancelable(false);
                // A non-cancelable content-hider dialog is shown first, with the network name, and
                // stays under the TOS dialog.
                contentHiderFragment.show(fragmentManager, ContentHiderDialogFragment.TAG);

                final TosDialogFragment tosDialog = TosDialogFragment.getInstance(networkEid, networkToUpdate.getName());
                // When the TOS dialog is dismissed, the hider is closed too if it is still
                // attached. Unit.INSTANCE is returned because the listener is a Kotlin function
                // type.
                tosDialog.setTosDialogDismissListener(() -> {
                    if (contentHiderFragment.isAdded()) {
                        contentHiderFragment.dismiss();
                    }
                    return Unit.INSTANCE;
                });
                tosDialog.setCancelable(false);
                tosDialog.show(fragmentManager, TosDialogFragment.TAG);
            }
        } else {
            Logger.logBreadcrumbs(TAG, TAG + " displayAcceptTosDialog() - networkEid is null");
            forceLogout(activity, new Throwable("displayAcceptTosDialog() - networkEid is null"));
        }
    }

    /**
     * Shows the session-expired toast, records it like handleError does, then logs out.
     */
    private static void onAuthenticationError(final Activity activity, final Throwable e) {
        final Toast toastMessage = Toast.makeText(VallelixApplication.getApplication(), activity.getString(R.string.ERROR_SESSION_EXPIRED), Toast.LENGTH_LONG);
        toastMessage.show();
        trySetLastToast(toastMessage);
        forceLogout(activity, e);
    }

    private static void forceLogout(final Activity activity, final Throwable throwable) {
        // The cause is reported as a warning before logout through the singleton
        // NavigationService.
        Logger.reportWarning(TAG, TAG + " forceLogout()", throwable);
        final SingletonComponentEntryPoint singletonComponentEntryPoint = EntryPoints.get(activity.getApplicationContext(), SingletonComponentEntryPoint.class);
        singletonComponentEntryPoint.navigationService().logOut();
    }
}
