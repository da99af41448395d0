/*
 * Implements login, login-provider lookup and token revocation by queueing asynchronous Retrofit
 * calls on the auth service and turning each answer into exactly one listener call. On success,
 * login stores three things in SharedStorageUtils before reporting: the access token with its
 * lifetime, the refresh token and the username. invalidateToken reads the refresh token back from
 * the same storage, so it depends on a session stored by an earlier login. Both token calls send
 * the client id that getClientId resolves. A transport failure reaches the ErrorListener with
 * Retrofit's own throwable.
 */
package com.vallelix.storage.repository.auth;

import androidx.annotation.Nullable;

import com.vallelix.api.webservice.AuthService;
import com.vallelix.module.data.model.api.response.LoginInfoResponse;
import com.vallelix.util.BuildConfigWrapper;
import com.vallelix.util.SharedStorageUtils;

import nl.vallelix.vallelix.BuildConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The OAuth client id is the application id of the build: the white-label app's own id when it is
 * one, else the id of this app.
 */
public class AuthRepositoryImpl implements AuthRepository {

    private final AuthService service;
    private final SharedStorageUtils sharedStorageUtils;
    /**
     * Supplies the white-label application id that getClientId checks before it falls back to this
     * build's own id.
     */
    private final BuildConfigWrapper buildConfigWrapper;

    public AuthRepositoryImpl(AuthService service, SharedStorageUtils sharedStorageUtils, BuildConfigWrapper buildConfigWrapper) {
        this.service = service;
        this.sharedStorageUtils = sharedStorageUtils;
        this.buildConfigWrapper = buildConfigWrapper;
    }

    @Override
    public void loginInfoForUsername(@Nullable String username, final LoginInfoListener listener, final ErrorListener errorListener) {
        service.getLoginInfo(username).enqueue(new Callback<LoginInfoResponse>() {
            @Override
            public void onResponse(Call<LoginInfoResponse> call, Response<LoginInfoResponse> response) {
                LoginInfoResponse loginInfo = response.body();
                // Retrofit leaves body() null for a non-2xx status as well as for an empty body,
                // so an HTTP error from the service also ends here as "response body empty" rather
                // than with its status code.
                if (loginInfo == null) {
                    errorListener.onFailure(new Throwable("response body empty"));
                    return;
                }
                listener.onSuccess(loginInfo);
            }

            @Override
            public void onFailure(Call<LoginInfoResponse> call, Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void login(final String username, String password, final SuccessListener listener, final ErrorListener errorListener) {
        // The client id is resolved on every call rather than cached, so login and invalidateToken
        // always send the same value for one build.
        service.login(getClientId(), username, password, "password").enqueue(new Callback<AuthService.TokenResponse>() {
            @Override
            public void onResponse(Call<AuthService.TokenResponse> call, Response<AuthService.TokenResponse> response) {
                AuthService.TokenResponse tokens = response.body();
                // As in loginInfoForUsername, an error status arrives with a null body, and
                // nothing is stored then, so an earlier session's tokens stay in place.
                if (tokens == null) {
                    errorListener.onFailure(new Throwable("response body empty"));
                    return;
                }
                // Stored before the listener runs, so whatever it starts is already authenticated.
                sharedStorageUtils.storeAccessToken(tokens.getAccessToken(), tokens.getExpiresIn());
                sharedStorageUtils.storeRefreshToken(tokens.getRefreshToken());
                sharedStorageUtils.storeLastUsername(username);
                listener.onSuccess();
            }

            @Override
            public void onFailure(Call<AuthService.TokenResponse> call, Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    @Override
    public void invalidateToken(final SuccessListener listener, final ErrorListener errorListener) {
        // Checked first: getValidRefreshToken clears the stored session when there is no token.
        String refreshToken = sharedStorageUtils.isRefreshTokenValid() ? sharedStorageUtils.getValidRefreshToken() : null;
        // Null covers both a refresh token reported invalid and getValidRefreshToken returning
        // null. In either case no request is sent, and the error listener runs synchronously,
        // before this method returns, instead of later from a Retrofit callback.
        if (refreshToken == null) {
            errorListener.onFailure(new IllegalStateException("No refresh token stored"));
            return;
        }
        service.invalidateToken(getClientId(), refreshToken).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                listener.onSuccess();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                errorListener.onFailure(t);
            }
        });
    }

    /**
     * Example: a white-label id of "" yields BuildConfig.APPLICATION_ID, while a non-empty
     * white-label id is returned unchanged.
     */
    private String getClientId() {
        String whiteLabelAppId = buildConfigWrapper.getWhiteLabelAppId();
        return whiteLabelAppId.isEmpty() ? BuildConfig.APPLICATION_ID : whiteLabelAppId;
    }
}
