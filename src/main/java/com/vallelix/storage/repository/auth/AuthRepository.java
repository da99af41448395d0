package com.vallelix.storage.repository.auth;

import androidx.annotation.Nullable;

import com.vallelix.module.data.model.api.response.LoginInfoResponse;

/**
 * Login, logout and the identity provider of a user, against the authentication service. The
 * tokens it gets are kept in SharedStorageUtils.
 */
public interface AuthRepository {

    /**
     * Which login screen a user gets (password form or SAML). A null username asks for the
     * default provider of the app.
     */
    void loginInfoForUsername(@Nullable String username, LoginInfoListener listener, ErrorListener errorListener);

    /** Logs in with a password and stores the token pair and the username. */
    void login(String username, String password, SuccessListener listener, ErrorListener errorListener);

    /** Revokes the stored refresh token on the service. */
    void invalidateToken(SuccessListener listener, ErrorListener errorListener);

    interface LoginInfoListener {
        void onSuccess(LoginInfoResponse loginInfo);
    }

    interface SuccessListener {
        void onSuccess();
    }

    interface ErrorListener {
        void onFailure(Throwable error);
    }
}
