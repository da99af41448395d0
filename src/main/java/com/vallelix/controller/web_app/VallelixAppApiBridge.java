/*
 * Connects JavaScript in a WebView to native features. postMessage takes a JSON message from the
 * page, moves it to the UI thread, checks the appId and (for anything but a handshake) the session
 * token, then dispatches on "method" to a handler. Handlers either answer at once or ask
 * ReplyHandler to open a dialog or activity, whose callback answers later. Every answer goes
 * through replyToMessage, which wraps a result or an error code with the callId and passes it to
 * ReplyHandler.postReply. The token field is the shared state: it is null until a handshake with
 * the matching signed request, and until then every other call is dropped.
 */
package com.vallelix.controller.web_app;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.vallelix.VallelixApplication;
import com.vallelix.dagger.components.SingletonComponentEntryPoint;
import com.vallelix.module.data.model.ModelExtensions;
import com.vallelix.module.data.model.api.response.ApplicationResponse;
import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.util.Logger;

import dagger.hilt.EntryPoints;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VallelixAppApiBridge {

    /**
     * Subclasses implement onResult, and callers invoke setResult. A JSONException thrown while
     * building the reply is logged as a warning and not passed on. The handlers here treat a null
     * Intent as a cancelled activity.
     */
    public static abstract class ActivityResultCallback {

        abstract void onResult(Intent data)
                throws JSONException;

        public void setResult(Intent data) {
            try {
                onResult(data);
            } catch (JSONException e) {
                Logger.reportWarning(TAG, "Cannot pass result", e);
            }
        }
    }
    /**
     * handleConfirm maps cancel to a reply with code SUCCESS and a null result, and confirm to a
     * reply whose result is an empty object.
     */
    public interface ConfirmDialogCallback {

        void onCancel();

        void onConfirm();
    }

    /**
     * The native side the bridge relies on. postReply delivers answer objects to the page, and
     * runOnUiThread is used both for incoming messages and for network callbacks.
     */
    public interface ReplyHandler {

        void openAppActivity(ApplicationResponse.Entry entry, String appData);

        void openAppActivity(String title, String url, ActivityResultCallback callback);

        void openAppActivity(ApplicationResponse.Entry entry, String appData, String title, ActivityResultCallback callback);

        void openSelectRoleActivity(ActivityResultCallback callback);

        void openSelectUsersActivity(JSONObject settings, ActivityResultCallback callback)
                throws JSONException;

        void openUrl(String url);

        void postReply(JSONObject reply);

        void runOnUiThread(Runnable runnable);

        void showConfirmDialog(String confirmMessage, String title, String confirmLabel, String cancelLabel, ConfirmDialogCallback callback);
    }
    public static final String TAG = VallelixAppApiBridge.class.getCanonicalName();

    /**
     * Hilt entry point that supplies the environment, shared storage, database handler and HTTP
     * client.
     */
    private SingletonComponentEntryPoint entryPoint;

    /**
     * Every incoming message must carry exactly this appId, or it is rejected with
     * INVALID_CONSUMER.
     */
    private final String appId;

    private final ReplyHandler replyHandler;

    /**
     * The value a handshake must present before a token is issued.
     */
    private final String signedRequest;

    private final Logger log;

    /**
     * Null until a successful signed-request handshake. Each such handshake replaces it, so an
     * older token stops matching.
     */
    private String token;

    public VallelixAppApiBridge(Context context, ReplyHandler replyHandler, String appId, String signedRequest) {
        entryPoint = EntryPoints.get(context.getApplicationContext(), SingletonComponentEntryPoint.class);
        this.appId = appId;
        this.replyHandler = replyHandler;
        this.signedRequest = signedRequest;
        this.log = new Logger();
        log.setTag(TAG);
    }

    /**
     * Draws 32 characters uniformly from a 62-character alphabet using SecureRandom, which gives
     * about 32 × log2(62) ≈ 190 bits of randomness.
     */
    private String generateToken() {
        SecureRandom random = new SecureRandom();

        String char_pallet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        int token_length = 32;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < token_length; i++) {
            int randomIndex = random.nextInt(char_pallet.length()); // 0 <= randomIndex < length
            char randomChar = char_pallet.charAt(randomIndex);
            sb.append(randomChar);
        }
        return sb.toString();
    }

    /**
     * A null array yields an empty list. Otherwise optString is called for each index, so the list
     * has one entry per element, in order.
     */
    public static ArrayList<String> getStringListFromJsonArray(JSONArray jsonArray) {
        ArrayList<String> items = new ArrayList<>();
        if (jsonArray != null) {

            for (int i = 0; i < jsonArray.length(); i++) {
                String item = jsonArray.optString(i);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Only a relative path of the form "/users/<id>/" is allowed; anything else gets
     * INSUFFICIENT_SCOPE. The request runs asynchronously on the OkHttp client, and both the
     * success and failure paths reply on the UI thread.
     */
    private void handleAjax(String callId, JSONObject settings) {
        String url = settings.optString("url");

        // The pattern is anchored and needs a trailing slash. "/users/42/" passes, while
        // "/users/42", "/users/42/posts/" and any path containing "?" fail.
        if (!url.matches("^/users/\\w+/$")) {
            replyToMessage(callId, ApiError.Code.INSUFFICIENT_SCOPE, new Throwable("InsufficientScope"));
            return;
        }

        // For url "/users/42/" this builds base +
        // "networks/<networkEid>/users/42/?properties=avatarThumbnailUrl,fullName,name". The path
        // cannot add its own query, because the pattern admits no "?".
        String apiUrl = entryPoint.environment().getApiBaseUrl()
            + "networks/" + entryPoint.sharedStorageUtils().getNetworkEid()
            + url + "?properties=avatarThumbnailUrl,fullName,name";
        Request.Builder requestBuilder = new Request.Builder().url(apiUrl);
        entryPoint.okHttpClient().newCall(requestBuilder.build()).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // this callback runs outside the main thread.
                replyHandler.runOnUiThread(() -> replyToMessage(callId, ApiError.Code.NO_CONNECTION, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on OkHttp's background thread, because reading it is
                // blocking I/O. Only the resulting string is handed to the UI thread.
                final String body = response.body().string();
                // use the callback to switch back to the main thread
                replyHandler.runOnUiThread(() -> {
                    try {
                        // A body that is not a JSON object throws here and is answered with
                        // UNEXPECTED_REPLY.
                        JSONObject object = new JSONObject(body);
                        JSONObject newObject = new JSONObject();
                        // Only these five fields are forwarded. Missing string fields become ""
                        // through optString. A missing or non-object "name" is null, and put with
                        // a null value leaves the key out.
                        newObject.put("EID", object.optString("EID"));
                        newObject.put("avatarThumbnailUrl", object.optString("avatarThumbnailUrl"));
                        newObject.put("fullName", object.optString("fullName"));
                        newObject.put("name", object.optJSONObject("name"));
                        newObject.put("type", object.optString("type"));

                        replyToMessage(callId, newObject);
                    } catch (JSONException e) {
                        replyToMessage(callId, ApiError.Code.UNEXPECTED_REPLY, e);
                    }
                });
            }
        });
    }

    /**
     * When absent, text and title default to "" and the labels to null. The page tells cancel from
     * confirm by the result: null on cancel, an empty object on confirm. Both use the success
     * shape of error code.
     */
    private void handleConfirm(final String callId, JSONObject settings) {
        try {
            replyHandler.showConfirmDialog(
                    settings.has("text") ? settings.getString("text") : "",
                    settings.has("title") ? settings.getString("title") : "",
                    settings.has("confirmLabel") ? settings.getString("confirmLabel") : null,
                    settings.has("cancelLabel") ? settings.getString("cancelLabel") : null,
                    new ConfirmDialogCallback() {

                        @Override
                        public void onCancel() {
                            replyToMessage(callId, ApiError.Code.SUCCESS, null);
                        }

                        @Override
                        public void onConfirm() {
                            try {
                                replyToMessage(callId, new JSONObject());
                            } catch (JSONException e) {
                                log.report("handleConfirm(): Cannot reply: ", e);
                            }
                        }
                    });
        } catch (JSONException e) {
            log.report("handleConfirm(): Unexpected settings: ", e);
        }
    }

    /**
     * Reads the active profile user from the local database with no network call. The reply has
     * the same fields as the ajax reply, except "type".
     */
    private void handleGetLoggedInUser(String callId) {
        try {
            UserResponse activeProfileUser = entryPoint.dbHandler().getActiveProfileUser();
            JSONObject name = new JSONObject();
            name.put("firstName", activeProfileUser.getName().getFirstName());
            name.put("familyName", activeProfileUser.getName().getFamilyName());
            JSONObject userResult = new JSONObject();
            userResult.put("EID", activeProfileUser.getEid());
            userResult.put("avatarThumbnailUrl", activeProfileUser.getAvatarThumbnailUrl());
            userResult.put("fullName", activeProfileUser.getFullName());
            userResult.put("name", name);
            replyToMessage(callId, userResult);
        } catch (JSONException exception) {
            log.report("Couldn't build logged in user response", exception);
        }
    }

    /**
     * On a mismatch nothing is sent back, so the page's call never gets an answer and any earlier
     * token stays valid.
     */
    private void handleHandshakeWithSignedRequest(String callId, String signedRequest) {
        if (!this.signedRequest.equals(signedRequest)) {
            log.info(String.format("Invalid signed request passed to handshake (was: \"%s\", expected: \"%s\")", signedRequest, this.signedRequest));
            log.report("Invalid signed request passed to handshake");
            return;
        }

        // A fresh token is made on every successful handshake. Later calls must send this value in
        // their top-level "token" field.
        token = generateToken();
        try {
            JSONObject payload = new JSONObject();
            payload.put("token", token);
            replyToMessage(callId, payload);
        } catch (JSONException e) {
            log.report("Could not reply to message", e);
        }
    }

    private void handleHandshakeWithToken(String callId, String token) {
        log.report("handleHandshakeWithToken() NOT IMPLEMENTED");
    }

    /**
     * Opens this app's entry with position "main" in the current network. The method returns
     * without any reply if the app is not in the database or has no such entry, and no callId is
     * used.
     */
    private void handleOpenAppLink(JSONObject settings) {
        String network = entryPoint.sharedStorageUtils().getNetworkEid();
        ApplicationResponse app = entryPoint.dbHandler().getNetworkAppById(network, appId);
        if (app == null) return;

        ApplicationResponse.Entry entry = ModelExtensions.findEntryWithPosition(app, "main");
        if (entry == null) return;

        // Null when the key is absent, so the receiver can tell missing data from an empty string.
        String appData = settings.has("appData") ? settings.optString("appData") : null;

        replyHandler.openAppActivity(entry, appData);
    }

    /**
     * There are two modes. A "position" such as "sidebar-lightbox" must end in "-lightbox" and
     * name an entry of this app. Without a position, "content" is opened as a URL with the
     * optional title. Every early return sends no reply. Once the activity returns, the callback
     * answers.
     */
    private void handleOpenLightbox(final String callId, JSONObject settings) {
        String network = entryPoint.sharedStorageUtils().getNetworkEid();
        ApplicationResponse app = entryPoint.dbHandler().getNetworkAppById(network, appId);
        if (app == null) return;

        ActivityResultCallback callback = new ActivityResultCallback() {

            @Override
            void onResult(Intent data) throws JSONException {
                if (data != null) {
                    // The activity's result string becomes the reply's result object. If it is not
                    // a JSON object, the exception goes up to setResult, which logs it, and no
                    // reply is sent.
                    replyToMessage(callId, new JSONObject(data.getStringExtra("LIGHTBOX_ACTIVITY_RESULT")));
                } else {
                    replyToMessage(callId, ApiError.Code.SUCCESS, null);
                }
            }
        };

        String title = settings.has("title") ? settings.optString("title") : null;

        if (settings.has("position")) {
            String position = settings.optString("position");
            if (!position.endsWith("-lightbox")) {
                log.report("Position for loading lightbox should have \"-lightbox\" suffix");
                return;
            }

            ApplicationResponse.Entry entry = ModelExtensions.findEntryWithPosition(app, position);
            if (entry == null) {
                log.report("Cannot find an entry with position \"" + position + "\"");
                return;
            }

            String appData = settings.has("appData") ? settings.optString("appData") : null;

            replyHandler.openAppActivity(entry, appData, title, callback);

        } else if (settings.has("content")) {
            String content = settings.optString("content");
            // The content value is passed as the url argument of the title-and-url overload.
            replyHandler.openAppActivity(title, content, callback);
        } else {
            log.report("Lightbox cannot be opened with no position or content");
        }
    }

    private void handleOpenUrl(JSONObject settings) {
        replyHandler.openUrl(settings.optString("url"));
    }

    /**
     * WebView calls JavascriptInterface methods on a background thread. Handling is posted to the
     * UI thread, so the token and all handlers run there, and toasts and activities can be started
     * safely.
     */
    @JavascriptInterface
    public void postMessage(String data) {
        replyHandler.runOnUiThread(() -> VallelixAppApiBridge.this.handlePostMessage(data));
    }

    /**
     * Expects {"appId", "callId", "method", "token", "settings"}. The order is: parse, check
     * appId, check the token unless this is a handshake, then dispatch. A parse failure or a
     * JSONException from a handler is only logged.
     */
    private void handlePostMessage(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // optString returns "" rather than null for missing keys, so absent values are
            // compared as empty strings.
            String consumerId = json.optString("appId");
            String callId = json.optString("callId");

            if (!consumerId.equals(appId)) {
                log.report("Invalid appId: " + consumerId);
                if (callId != null)
                    replyToMessage(callId, ApiError.Code.INVALID_CONSUMER, new Throwable("InvalidConsumer"));
                return;
            }

            String method = json.optString("method");
            // A message without a settings object is handled as one with empty settings.
            JSONObject settings = json.optJSONObject("settings");
            if (settings == null) settings = new JSONObject();

            log.debug(String.format("Received call (%s) for method \"%s\"", callId, method));

            // The three token failures log different messages, but none sends a reply, so the
            // page's call is left unanswered.
            if (!method.equals("handshake")) {
                if (token == null) {
                    log.report("No token set yet -- no handshake performed?");
                    return;
                } else if (!json.has("token")) {
                    log.report("Call is missing token");
                    return;
                } else if (!json.optString("token").equals(token)) {
                    log.report("Invalid token");
                    return;
                }
            }

            switch (method) {
                case "ajax":
                    handleAjax(callId, settings);
                    break;
                case "confirm":
                    handleConfirm(callId, settings);
                    break;
                case "getLoggedInUser":
                    handleGetLoggedInUser(callId);
                    break;
                case "handshake":
                    // A handshake without settings is logged as missing signedRequest or token.
                    if (settings.has("signedRequest")) {
                        handleHandshakeWithSignedRequest(callId, settings.getString("signedRequest"));
                    } else if (settings.has("token")) {
                        handleHandshakeWithToken(callId, settings.getString("token"));
                    } else {
                        log.report("Handshake is missing signedRequest or token");
                    }
                    break;
                case "openAppLink":
                    handleOpenAppLink(settings);
                    break;
                case "openLightbox":
                    handleOpenLightbox(callId, settings);
                    break;
                case "openUrl":
                    handleOpenUrl(settings);
                    break;
                case "replyEvent":
                    log.report("replyEvent() NOT IMPLEMENTED");
                    break;
                case "selectMembers":
                    handleSelectMembers(callId, settings);
                    break;
                case "selectRole":
                    handleSelectRole(callId);
                    break;
                case "setButtonEnabled":
                    log.report("setButtonEnabled() NOT IMPLEMENTED");
                    break;
                case "showError":
                    handleShowError(settings);
                    break;
                case "showNotice":
                    handleShowNotice(settings);
                    break;
                default:
                    log.report("Unknown method passed to App API: " + method);
                    break;
            }
        } catch (JSONException e) {
            log.report("Unexpected message", e);
        }
    }

    /**
     * The settings go to the member picker and are captured for later use. The selected EIDs come
     * back in SELECTED_USERS_EIDS. With selectMultiple true, the result is {"memberIds": [...]}.
     * Otherwise only the first entry is sent: ["u1","u2"] gives {"memberId": "u1"}.
     */
    private void handleSelectMembers(final String callId, final JSONObject settings) throws JSONException {
        replyHandler.openSelectUsersActivity(settings, new ActivityResultCallback() {

            @Override
            public void onResult(Intent data) throws JSONException {
                if (data == null) {
                    replyToMessage(callId, ApiError.Code.SUCCESS, null);
                    return;
                }

                JSONObject payload = new JSONObject();

                ArrayList<String> eids = data.getStringArrayListExtra("SELECTED_USERS_EIDS");
                // A missing key counts as false. getBoolean also accepts the strings "true" and
                // "false".
                boolean selectMultiple = settings.has("selectMultiple") && settings.getBoolean("selectMultiple");
                if (selectMultiple) {
                    payload.put("memberIds", new JSONArray(eids));
                } else {
                    payload.put("memberId", eids.get(0));
                }

                replyToMessage(callId, payload);
            }
        });
    }

    /**
     * The role picker's result is returned as {"key", "name"}, taken from two Intent extras. A
     * null Intent counts as a cancel and returns a SUCCESS code with a null result.
     */
    private void handleSelectRole(final String callId) {
        replyHandler.openSelectRoleActivity(new ActivityResultCallback() {
            @Override
            public void onResult(Intent data) throws JSONException {
                if (data == null) {
                    replyToMessage(callId, ApiError.Code.SUCCESS, null);
                    return;
                }
                JSONObject payload = new JSONObject();
                payload.put("key", data.getStringExtra("SELECT_ROLE_ACTIVITY_RESULT_KEY"));
                payload.put("name", data.getStringExtra("SELECT_ROLE_ACTIVITY_RESULT_NAME"));

                replyToMessage(callId, payload);
            }
        });
    }

    /**
     * Shows a long toast with the application context, so no activity is needed. A missing
     * "message" is only logged, and no reply is sent in either case.
     */
    private void handleShowError(JSONObject settings) {
        try {
            String message = settings.getString("message");
            Toast.makeText(VallelixApplication.getApplication(), message, Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            log.report("showError(): No message given.");
        }
    }

    /**
     * The same as handleShowError, except that it shows a short toast.
     */
    private void handleShowNotice(JSONObject settings) {
        try {
            String message = settings.getString("message");
            Toast.makeText(VallelixApplication.getApplication(), message, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            log.report("showNotice(): No message given.");
        }
    }

    /**
     * Builds {"callId": id, "error": {"code": 0, "message": "Success"}, "result": payload}. Unlike
     * the error overload, this one passes a JSONException on to its caller.
     */
    private void replyToMessage(String callId, JSONObject payload) throws JSONException {
        if (callId == null) {
            log.report("Cannot reply to message without callId");
            return;
        }

        JSONObject error = new JSONObject();
        error.put("code", 0);
        error.put("message", "Success");

        JSONObject data = new JSONObject();
        data.put("callId", callId);
        data.put("error", error);
        data.put("result", payload);

        replyHandler.postReply(data);
    }

    /**
     * Builds the same envelope with the given code. The message is the exception's message, or
     * "Success" when no exception is given; the cancel paths use this to send SUCCESS with no
     * result.
     */
    private void replyToMessage(String callId, ApiError.Code error, Throwable exception) {
        if (callId == null) {
            log.report("Cannot reply to message without callId");
            return;
        }

        try {
            JSONObject errorResult = new JSONObject();
            errorResult.put("code", error.value());
            errorResult.put("message", exception != null ? exception.getMessage() : "Success");

            JSONObject payload = new JSONObject();
            payload.put("callId", callId);
            payload.put("error", errorResult);
            // JSONObject.NULL is used here because put with a plain null would remove the "result"
            // key instead of sending an explicit null.
            payload.put("result", JSONObject.NULL);

            replyHandler.postReply(payload);
        } catch (JSONException e) {
            log.report("Could not reply to message", e);
        }
    }
}
