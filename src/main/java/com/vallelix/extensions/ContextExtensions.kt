/*
 * Gathers Context helpers for system services and settings, layout inflaters, compat resource
 * lookups and starting outside activities. Both ways of starting an outside activity, a direct
 * start and a result launcher, catch ActivityNotFoundException and hand it to one private helper.
 * That helper logs a warning and shows a short toast, so every caller gives the user the same
 * feedback when no app can take the intent.
 */
package com.vallelix.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.vallelix.util.Logger
import nl.vallelix.talpabackstage.R

/**
 * Tag for the warning that informNoActivity logs.
 */
private const val TAG = "ContextExtensions"

/**
 * Looked up again on every read; nothing is cached.
 */
val Context.connectivityManager: ConnectivityManager
    get() = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

/** False when the system's animator duration scale is 0, i.e. the user turned animations off. */
val Context.isAnimationOn: Boolean
    get() = Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f

/**
 * Without the rename, this getter would be called getInflater on the JVM and clash with the
 * getInflater() function below, so both could not be declared.
 */
@get:JvmName("inflaterOf")
val Context.inflater: LayoutInflater
    get() = LayoutInflater.from(this)

/**
 * Gives the same result as the inflater property; both call LayoutInflater.from on this context.
 */
fun Context.getInflater(): LayoutInflater = LayoutInflater.from(this)

/**
 * Returns the resolved ARGB colour value, not the resource id, and throws
 * Resources.NotFoundException for an unknown id.
 */
@ColorInt
fun Context.getColorCompat(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/**
 * Null when the resource cannot be turned into a colour state list.
 */
fun Context.getColorStateListCompat(@ColorRes colorRes: Int): ColorStateList? = ContextCompat.getColorStateList(this, colorRes)

/**
 * Null when the drawable cannot be loaded.
 */
fun Context.getDrawableCompat(@DrawableRes drawableRes: Int): Drawable? = ContextCompat.getDrawable(this, drawableRes)

/** Starts the activity; when no app can handle the intent the user is told so. */
fun Context.startActivityOrInform(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // Only a missing handler is caught; any other exception from startActivity reaches the
        // caller.
        informNoActivity(e)
    }
}

/**
 * requireContext throws IllegalStateException when the fragment is not attached.
 */
fun Fragment.startActivityOrInform(intent: Intent) = requireContext().startActivityOrInform(intent)

/** Launches for a result; when no app can handle the intent the user is told so. */
fun ActivityResultLauncher<Intent>.launchOrInform(intent: Intent, context: Context) {
    try {
        launch(intent)
    } catch (e: ActivityNotFoundException) {
        // The context is passed in separately because a launcher has none of its own to show the
        // toast with.
        context.informNoActivity(e)
    }
}

private fun Context.informNoActivity(e: ActivityNotFoundException) {
    // The warning is logged before the toast, so the failure is recorded even if the toast never
    // shows.
    Logger.reportWarningWithoutTrace(TAG, "Could not start external Activity", e)
    Toast.makeText(this, R.string.EXTERNAL_APP_ERROR_NOT_FOUND, Toast.LENGTH_SHORT).show()
}
