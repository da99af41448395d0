package com.vallelix.module.data.model.error;

import androidx.annotation.Nullable;

/**
 * An error the app raises itself, not the API.
 */
public class LocalError extends RuntimeException {

    private final Code code;
    @Nullable
    private final String friendlyMessage;

    public LocalError(Code code) {
        this(code, null, null, null);
    }

    public LocalError(Code code, @Nullable String message, @Nullable Throwable cause, @Nullable String friendlyMessage) {
        super(message != null ? message : code.name(), cause);
        this.code = code;
        this.friendlyMessage = friendlyMessage;
    }

    public Code getCode() {
        return code;
    }

    /**
     * Text that can be shown to the user as is, or null.
     */
    @Nullable
    public String getFriendlyMessage() {
        return friendlyMessage;
    }

    public enum Code {
        NOT_FOUND,
        SECURITY
    }
}
