/*
 * Wraps one RequestManager and turns each load call into a GlideRequest<Drawable>. GlideApp.with
 * creates it, and the overloads differ only in the model type they pass on to GlideRequest.load.
 */
package com.vallelix.api;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;

/**
 * Starts GlideRequest loads from one RequestManager, and so follows the lifecycle it is bound to.
 */
public final class GlideRequests {
    private final RequestManager requestManager;

    GlideRequests(@NonNull RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable String string) {
        return asDrawable().load(string);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return asDrawable().load(uri);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return asDrawable().load(drawable);
    }

    @NonNull
    public GlideRequest<Drawable> load(@DrawableRes @Nullable Integer resourceId) {
        return asDrawable().load(resourceId);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable Object model) {
        // A model of any other type goes through this overload, and Glide chooses a loader by its
        // runtime type.
        return asDrawable().load(model);
    }

    private GlideRequest<Drawable> asDrawable() {
        // Builds a new GlideRequest on each call from requestManager.asDrawable(), so options set
        // on one load never carry into the next.
        return new GlideRequest<>(Drawable.class, requestManager.asDrawable());
    }
}
