package com.vallelix.module.data.model.error;

import androidx.annotation.Nullable;

/**
 * An error reply of the API, or a failure to reach it. Codes below zero are raised by the app
 * itself; the others come from the API's error body.
 */
public class ApiError extends RuntimeException {

    private final Code code;
    @Nullable
    private final String friendlyMessage;

    public ApiError(Code code, @Nullable String message, @Nullable String friendlyMessage) {
        super(message != null ? message : code.name());
        this.code = code;
        this.friendlyMessage = friendlyMessage;
    }

    public static ApiError genericError(@Nullable String friendlyMessage) {
        return new ApiError(Code.GENERIC_ERROR, null, friendlyMessage);
    }

    public Code getCode() {
        return code;
    }

    /**
     * Text that can be shown to the user as is, null when the API sent none.
     */
    @Nullable
    public String getFriendlyMessage() {
        return friendlyMessage;
    }

    public enum Code {
        SUCCESS(0),
        GENERIC_ERROR(-1),
        NO_CONNECTION(-2),
        SOCKET_TIMEOUT(-3),
        SERVER_DOWN(-4),
        UNEXPECTED_REPLY(-5),
        INVALID_REQUEST(1),
        INVALID_CONSUMER(2),
        TOS_NOT_ACCEPTED(34),
        ALREADY_MEMBER(42),
        NOT_A_MEMBER(43),
        INVALID_TOKEN(401),
        INSUFFICIENT_SCOPE(403),
        NOT_FOUND(404),
        DOWN_FOR_SCHEDULED_MAINTENANCE(5000);

        private final int value;

        Code(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Null for a code this app does not know.
         */
        @Nullable
        public static Code findByCode(int value) {
            for (Code code : values()) {
                if (code.value == value) {
                    return code;
                }
            }
            return null;
        }
    }
}
