package com.vallelix.module.data.model.error;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * An error reply of the authentication server, read from its JSON body.
 */
public class AuthenticationError extends RuntimeException {

    @SerializedName("error")
    private Type error;
    @SerializedName("error_description")
    @Nullable
    private String description;
    /**
     * Seconds before the next login attempt is accepted, 0 when there is no wait.
     */
    @SerializedName("backoff_time")
    private int backoffTime;

    public AuthenticationError(Type error, @Nullable String description) {
        super(description);
        this.error = error;
        this.description = description;
    }

    /**
     * UNKNOWN when the body named no error this app knows.
     */
    public Type getError() {
        return error != null ? error : Type.UNKNOWN;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    public int getBackoffTime() {
        return backoffTime;
    }

    @Override
    public String getMessage() {
        return description != null ? description : getError().name();
    }

    public enum Type {
        @SerializedName("invalid_grant")
        INVALID_GRANT,
        @SerializedName("rate_limited")
        RATE_LIMITED,
        UNKNOWN
    }
}
