package com.vallelix;

import android.view.View;
import com.vallelix.dagger.components.SingletonComponentEntryPoint;
import dagger.hilt.EntryPoints;
import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** What the backend holds, asked (or, with post, set up) through the app's own HTTP client (with the logged-in user's token). */
final class Api {
    private Api() {
    }

    static String get(String path) {
        return call(new Request.Builder().url("https://api.corp.example/" + path).build());
    }

    static String post(String path, String json) {
        return call(new Request.Builder().url("https://api.corp.example/" + path)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build());
    }

    private static String call(Request request) {
        try (Response response = EntryPoints.get(Session.app(), SingletonComponentEntryPoint.class).okHttpClient()
                .newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view or the nearest parent that takes clicks. */
    static void click(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Screens.idle();
    }
}
