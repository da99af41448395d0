/*
 * Loads fonts from assets/fonts, using file names taken from string resources. Each one is cached
 * by resource id, so each font is created once per process. The lock makes the check-and-insert
 * atomic across threads.
 */
package com.vallelix.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

import androidx.annotation.StringRes;

import nl.vallelix.talpabackstage.R;

public class TypefaceUtils {

    private static final SparseArray<Typeface> typefacesCache = new SparseArray<>();

    public static Typeface getTypeface(Context context, @StringRes int typefaceId) {
        synchronized (typefacesCache) {
            if (typefacesCache.indexOfKey(typefaceId) < 0) {
                typefacesCache.put(typefaceId, createTypeface(context, typefaceId));
            }

            return typefacesCache.get(typefaceId);
        }
    }

    public static Typeface createTypeface(Context context, @StringRes int typefaceId) {
        // Skips the cache, so each call creates a new Typeface. If the asset is missing,
        // createFromAsset throws, and getTypeface then caches nothing.
        return Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s", context.getString(typefaceId)));
    }

    public static Typeface getTypefaceAwesome(Context context) {
        return getTypeface(context, R.string.typeface_awesome);
    }

}
