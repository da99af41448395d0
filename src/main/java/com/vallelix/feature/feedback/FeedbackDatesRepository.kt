package com.vallelix.feature.feedback

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.time.ZonedDateTime
import javax.inject.Inject

/**
 * This class uses SharedPreferences to save the dates of the last shown, dismissed, and submitted feedback forms.
 * It provides methods to read and write these dates in a persistent manner.
 *
 * The dates are stored as ZonedDateTime strings and can be easily retrieved or updated using the getters and setters.
 */
class FeedbackDatesRepository @Inject constructor(applicationContext: Context) {

    private val preferences: SharedPreferences =
        applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    var lastShown: ZonedDateTime?
        get() = getDatePreference(KEY_LAST_SHOWN)
        set(value) {
            saveDatePreference(KEY_LAST_SHOWN, value)
        }

    var lastDismissed: ZonedDateTime?
        get() = getDatePreference(KEY_LAST_DISMISSED)
        set(value) {
            saveDatePreference(KEY_LAST_DISMISSED, value)
        }

    var lastSubmitted: ZonedDateTime?
        get() = getDatePreference(KEY_LAST_SUBMITTED)
        set(value) {
            saveDatePreference(KEY_LAST_SUBMITTED, value)
        }

    /**
     * Returns null both when the key is absent and when the stored text cannot be parsed. This way
     * a corrupt value reads as if it had never been set.
     */
    private fun getDatePreference(key: String): ZonedDateTime? {
        val dateString = preferences.getString(key, null)
        return dateString?.let {
            try {
                ZonedDateTime.parse(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Null removes the key instead of storing a marker, so a later read returns null. Non-null
     * values are written in the ZonedDateTime.toString form, which ZonedDateTime.parse reads back.
     */
    private fun saveDatePreference(key: String, value: ZonedDateTime?) {
        preferences.edit {
            if (value != null) {
                putString(key, value.toString())
            } else {
                remove(key)
            }
        }
    }

    companion object {
        /**
         * These keys and the file name are persisted on the device. Renaming them loses the dates
         * that were saved earlier.
         */
        const val KEY_LAST_SHOWN = "lastShownDateTime"
        const val KEY_LAST_DISMISSED = "lastDismissedDateTime"
        const val KEY_LAST_SUBMITTED = "lastSubmittedDateTime"

        const val PREFS_NAME = "FeedbackFormPreferences"
    }
}
