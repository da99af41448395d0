/*
 * Converts ApiError.Code to and from its integer JSON form for Gson: write emits the code's
 * numeric value, and read maps the number back to a code, falling back to GENERIC_ERROR with a
 * logged warning when the number is not recognised.
 */
package com.vallelix.api.typeadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.util.Logger;

import java.io.IOException;

import javax.inject.Inject;

public class ErrorCodeTypeAdapter extends TypeAdapter<ApiError.Code> {
    private static final String TAG = ErrorCodeTypeAdapter.class.getSimpleName();

    @Inject
    public ErrorCodeTypeAdapter() {
    }

    @Override
    public void write(JsonWriter out, ApiError.Code value) throws IOException {
        out.value(value.value());
    }

    @Override
    public ApiError.Code read(JsonReader in) throws IOException {
        int value = in.nextInt();
        ApiError.Code code = ApiError.Code.findByCode(value);
        // findByCode gives null for numbers it has no code for, so read never returns null: the
        // raw number is reported for diagnosis and callers get GENERIC_ERROR instead.
        if (code == null) {
            Logger.reportWarning(
                TAG,
                "Received unknown error code " + value
            );

            return ApiError.Code.GENERIC_ERROR;
        }

        return code;
    }
}
