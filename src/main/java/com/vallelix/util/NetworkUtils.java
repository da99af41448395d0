package com.vallelix.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;

import com.google.android.material.snackbar.Snackbar;
import com.vallelix.extensions.FrameworkExtensionsKt;

import nl.vallelix.talpabackstage.R;

public class NetworkUtils {
    public static final String TAG = NetworkUtils.class.getName();

    private final Context applicationContext;
    private final BuildConfigWrapper buildConfig;

    public NetworkUtils(Context applicationContext, BuildConfigWrapper buildConfig) {
        this.applicationContext = applicationContext;
        this.buildConfig = buildConfig;
    }

    /**
     * Builds the following useragent string from the app version and {@link android.os.Build}:<br/>
     * <code>android-client/631 (android-version: android.os.Build.VERSION.SDK_INT; app-version: 9.0.10-1; device: android.os.Build.BRAND android.os.Build.MODEL[; whitelabelApp: ID];)</code>
     *
     * @return built user agent string
     */
    public String getUserAgent() {
        // Everything is fixed here except the SDK level, brand, model and the optional white-label
        // id.
        return "android-client/631 (android-version: " + Build.VERSION.SDK_INT + "; app-version: 9.0.10-1; device: " + Build.BRAND + " " + Build.MODEL + getWhitelabelAppIdParameter() + ";)";
    }

    private String getWhitelabelAppIdParameter() {
        String whitelabelAppId = buildConfig.getWhiteLabelAppId();
        // Adds the white-label segment only when the id is non-empty.
        return (!whitelabelAppId.isEmpty() ? "; whitelabelApp: " + whitelabelAppId : "");
    }

    /**
     * Is device connected to the Internet
     *
     * @return true if connected, otherwise false
     */
    public boolean isConnectedToInternet() {
        return isConnectedToInternet(applicationContext);
    }

    /**
     * Is device connected to the Internet
     *
     * @param context the application or activity context
     * @return true if connected, otherwise false
     */
    public static boolean isConnectedToInternet(Context context) {
        // True as soon as any network reports CONNECTED. A missing service or a null network list
        // counts as not connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] networkInfoArray = connectivityManager.getAllNetworkInfo();
            if (networkInfoArray != null) {
                for (NetworkInfo networkInfo : networkInfoArray) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns null if building or showing the snackbar threw; callers must handle that.
     */
    public static Snackbar showNoConnectionSnackbar(Activity activity, View.OnClickListener onRetry) {
        Snackbar snackbar = null;
        try {
            // Indefinite by default so the retry action stays reachable.
            snackbar = FrameworkExtensionsKt.makeSnackbar(activity, R.string.TOAST_NO_INTERNET, Snackbar.LENGTH_INDEFINITE);

            if (onRetry != null) {
                snackbar.setAction(R.string.RETRY_BUTTON_TITLE, onRetry);
            } else {
                // Without a retry option the Snackbar should retract by itself
                snackbar.setDuration(Snackbar.LENGTH_LONG);
            }
            snackbar.show();
        } catch (Exception e) {
            Logger.reportWarning(TAG, "Problem showing Snackbar", e);
        }
        return snackbar;
    }

    public static void clearCookies() {
        // Removal is asynchronous with no callback; flush writes the cookie store to storage.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

}
