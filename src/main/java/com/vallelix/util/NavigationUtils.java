package com.vallelix.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.vallelix.controller.externalnavigation.AppLink;
import com.vallelix.controller.externalnavigation.ExternalNavigator;
import com.vallelix.dagger.components.SingletonComponentEntryPoint;
import com.vallelix.feature.activation.ActivateAccountActivity;
import com.vallelix.ui.activities.ExternalWebAppActivity;
import com.vallelix.ui.activities.LoginActivity;
import com.vallelix.ui.activities.MainActivity;
import com.vallelix.ui.activities.SamlLoginActivity;
import com.vallelix.ui.activities.SelectNetworkActivity;

import dagger.hilt.EntryPoints;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeParseException;

import nl.vallelix.talpabackstage.R;

public class NavigationUtils {

    public static final String TAG = NavigationUtils.class.getName();

    /**
     * Opens the SAML login screen without a transition animation; despite the name, no other login
     * screen is chosen here.
     */
    public static void openDefaultOrSamlLoginActivity(Activity activity) {
        Intent intent = new Intent(activity, SamlLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
    }

    public static void openSelectNetworkOrMainActivity(Activity activity) {
        openSelectNetworkOrMainActivity(activity, null);
    }

    /**
     * Sends the user to network selection when no network is stored and there is no link, or the
     * link is a join-network or confirm-email link; otherwise opens the main screen and finishes
     * the current activity.
     */
    public static void openSelectNetworkOrMainActivity(Activity activity, ExternalNavigator navData) {
        SingletonComponentEntryPoint recognizerEntryPoint = EntryPoints.get(activity.getApplicationContext(),
                SingletonComponentEntryPoint.class);
        final String networkEid = recognizerEntryPoint.sharedStorageUtils().getNetworkEid();

        // Only an AppLink can ask for the network selector; any other navigator type leaves this
        // false.
        boolean showNetworkSelector = false;
        if (navData != null) {
            if (navData instanceof AppLink) {
                showNetworkSelector = ((AppLink) navData).isJoinNetworkLink() || ((AppLink) navData).isConfirmEmailLink();
            }
        }

        // Tells the selector it was reached from login or account activation.
        boolean isLoginFlow = false;
        if (activity instanceof LoginActivity || activity instanceof ActivateAccountActivity) {
            isLoginFlow = true;
        }

        // A stored network always goes to the main screen, and so does an ordinary link when no
        // network is stored. In the selector branch the current activity is not finished, so it
        // stays on the back stack.
        if (networkEid == null && (navData == null || showNetworkSelector)) {
            activity.startActivity(SelectNetworkActivity.getStartIntent(activity, true, true, isLoginFlow));
        } else {
            final Intent intent = MainActivity.getStartIntent(activity);
            if (navData != null) {
                // The extra is read back as a Parcelable, so every ExternalNavigator passed in
                // must also implement Parcelable or this cast throws ClassCastException.
                intent.putExtra("NAVIGATION_DATA", (Parcelable) navData);
            }

            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * This method launch's a complete {@link Intent} to the 3rd Party Android App
     * represented by <code>primaryUri</code>.<br/>
     *
     * @param context     The context the {@link Intent} will be sent from.
     * @param primaryUri  This is the Uri which for example would look like this for the Android Shop app<br/>
     *                    <code>https://play.google.com/store/apps/details?id=com.example.app</code>
     * @param fallbackUri This is the Uri that is opened when no app handles <code>primaryUri</code>, for example<br/>
     *                    <code>https://play.google.com/store/apps/details?id=com.example.app</code>
     * @param data        The data that is passed to the external application as the <code>data</code> query
     *                    parameter of both Uris.
     * @return <code>true</code> if the App has been launched or if an launched App for primary or fallback has
     * been started, <code>false</code> if none of both Apps has been found to be launched.
     */
    public static boolean launchAndroidApp(Context context, String primaryUri, String fallbackUri, String data) {
        // Empty or null primary Uri returns false without trying the fallback.
        if (TextUtils.isEmpty(primaryUri)) {
            return false;
        }

        // Both Uris get the same data parameter, so the target app sees the same payload whichever
        // one opens.
        primaryUri = UrlUtils.addQueryParam(primaryUri, "data", data);
        // An empty fallback is normalised to "" so the catch block below can test it with isEmpty.
        fallbackUri = TextUtils.isEmpty(fallbackUri) ? "" : UrlUtils.addQueryParam(fallbackUri, "data", data);
        final Uri uri = Uri.parse(primaryUri);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets this start from a non-activity context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            // first try to navigate to native appData
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (TextUtils.isEmpty(fallbackUri)) {
                return false;
            }
            final Uri secondUri = Uri.parse(fallbackUri);
            final Intent secondIntent = new Intent(Intent.ACTION_VIEW, secondUri);
            secondIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                // failing, navigate to the fallback uri
                context.startActivity(secondIntent);
            } catch (ActivityNotFoundException ex) {
                // failing as well? fail silently
                return false;
            }
        }

        // Reached when either the primary or the fallback activity started.
        return true;
    }

    /**
     * This method launch's a complete {@link Intent} to the 3rd Party Android App
     * represented by <code>primaryUri</code>, with additional feedback on failure.
     * In case of error, this method shows a Toast informing the user of the failure.<br/>
     *
     * @param context     The context the {@link Intent} will be sent from.
     * @param primaryUri  This is the Uri which for example would look like this for the Android Shop app<br/>
     *                    <code>https://play.google.com/store/apps/details?id=com.example.app</code>
     * @param fallbackUri This is the Uri that is opened when no app handles <code>primaryUri</code>, for example<br/>
     *                    <code>https://play.google.com/store/apps/details?id=com.example.app</code>
     * @param data        The data that is passed to the external application as the <code>data</code> query
     *                    parameter of both Uris.
     * @return <code>true</code> if the App has been launched or if an launched App for primary or fallback has
     * been started, <code>false</code> if none of both Apps has been found to be launched.
     * @see NavigationUtils#launchAndroidApp
     */
    public static boolean launchAndroidAppOrInform(Context context, String primaryUri, String fallbackUri, String data) {
        // The toast is shown only when both the primary and the fallback launches failed, or the
        // primary Uri was empty.
        boolean result = launchAndroidApp(context, primaryUri, fallbackUri, data);
        if (!result) {
            Toast.makeText(context, R.string.EXTERNAL_APP_ERROR_NOT_FOUND, Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    public static void loadExternalWebApp(Context context, String appId, String appName, String appUrl, String networkEid) {
        // Logs the app name and URL at debug level.
        Log.d(TAG, "loadExternalWebApp(): " + appName + ", " + appUrl);

        Intent intent = new Intent(context, ExternalWebAppActivity.class);
        intent.putExtra("APP_ID", appId);
        intent.putExtra("APP_NAME", appName);
        intent.putExtra("APP_URL", appUrl);
        // No NEW_TASK flag is set here, so the context should be an activity.
        intent.putExtra("NETWORK_EID", networkEid);

        context.startActivity(intent);
    }

    /**
     * A missing handler is reported with a toast instead of throwing.
     */
    public static void launchExternalUri(Context context, String uriString) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uriString));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivityOrInform(context, intent);
    }

    public static void launchExternalNewEvent(Context context, LocalDate day, String title, String description) {
        Intent intent;

        // Midnight of the given day in the device time zone, as epoch millis; begin and end are
        // equal, and the all-day flag marks the event as covering the day.
        long epochMillis = ZonedDateTime
                .of(day.atTime(0, 0), ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli();

        intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, epochMillis)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, epochMillis)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, description)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_FREE)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Nothing inside this try parses dates, so this catch does not handle anything thrown by
        // startActivityOrInform.
        try {
            startActivityOrInform(context, intent);
        } catch (DateTimeParseException e) {
            Log.e(TAG, "Could not start external Activity. Non-parsable birthday string: " + day);
        }
    }

    /**
     * Catches only ActivityNotFoundException; the warning is logged and the user gets a toast.
     */
    private static void startActivityOrInform(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Logger.reportWarningWithoutTrace(TAG, "Could not start external Activity", ex);
            Toast.makeText(context, R.string.EXTERNAL_APP_ERROR_NOT_FOUND, Toast.LENGTH_SHORT).show();
        }
    }

}
