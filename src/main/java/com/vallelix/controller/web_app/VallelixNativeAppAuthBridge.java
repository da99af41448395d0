/*
 * Gives JavaScript in a WebView the stored session tokens, but only when the host of the page's
 * current URL passes a domain check. The host app must keep currentUrl up to date through
 * setCurrentUrl, since getSessionJSON reads it at call time; every failure is reported to the
 * ErrorListener and returns null.
 */
package com.vallelix.controller.web_app;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.vallelix.module.data.model.error.LocalError;
import com.vallelix.util.SharedStorageUtils;

import java.net.MalformedURLException;
import java.net.URL;

import nl.vallelix.talpabackstage.R;

import org.json.JSONException;
import org.json.JSONObject;

public class VallelixNativeAppAuthBridge {

    public interface ErrorListener {
        void onError(Exception exception);
    }

    private final Context appContext;

    private final String apiBaseUrl;

    private final ErrorListener errorListener;

    private final SharedStorageUtils sharedStorageUtils;

    private String currentUrl;

    public VallelixNativeAppAuthBridge(Context appContext, String apiBaseUrl, ErrorListener errorListener,
                                      SharedStorageUtils sharedStorageUtils) {
        this.appContext = appContext;
        this.apiBaseUrl = apiBaseUrl;
        this.errorListener = errorListener;
        this.sharedStorageUtils = sharedStorageUtils;
    }

    /**
     * Returns a JSON string with the access token, its expiry date and the refresh token. A null
     * or malformed currentUrl makes new URL throw MalformedURLException, so null is returned.
     */
    @JavascriptInterface
    public String getSessionJSON() {
        Exception exception;
        JSONObject json = null;
        try {
            String domain = new URL(currentUrl).getHost();
            String apiDomain = new URL(apiBaseUrl).getHost();
            if (!isAllowedToAuthenticate(domain, apiDomain)) {
                throw new LocalError(LocalError.Code.SECURITY, null, null, appContext.getString(R.string.ERROR_SECURITY_WEBSITE_BLOCKED, domain));
            }

            json = new JSONObject();
            json.put("accessToken", sharedStorageUtils.getValidAccessToken());
            json.put("accessTokenExpiryDate", sharedStorageUtils.getAccessTokenExpiryDate());
            json.put("refreshToken", sharedStorageUtils.getValidRefreshToken());
        } catch (MalformedURLException | JSONException | LocalError e) {
            exception = e;
            errorListener.onError(exception);
        }
        return (json != null) ? json.toString() : null;
    }

    /**
     * Allows fixed domain suffixes, the API host itself and its subdomains. With apiDomain
     * "api.x.org", both "api.x.org" and "m.api.x.org" pass, but "x.org" fails.
     */
    private boolean isAllowedToAuthenticate(String domain, String apiDomain) {
        return domain.endsWith(".company.example")
            || domain.endsWith(".test.company.example")
            || domain.equals(apiDomain)
            || domain.endsWith("." + apiDomain);
    }

    /**
     * Must be called as pages load, so that the domain check sees the page that is currently
     * shown.
     */
    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }
}
