/*
 * Mirrors one shared preference key into a MutableStateFlow of nullable String. On a change to
 * that key, it reads the current value from the repository's SharedPreferences and writes it to
 * the flow. If the read fails, it writes null instead. It writes nothing until a change to its own
 * key is reported, so the flow keeps whatever value it held before.
 */
package com.vallelix.feature.news.list

import android.content.SharedPreferences

import com.vallelix.storage.repository.SharedPreferenceRepository

import kotlinx.coroutines.flow.MutableStateFlow

import kotlin.reflect.KClass

internal class FlowPreferenceListener(
    private val key: String,
    private val flow: MutableStateFlow<String?>,
    private val repository: SharedPreferenceRepository,
    private val defaultValue: Any?
) : SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Changes to any other key are ignored, and a null key never matches.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (this.key == key) {
            try {
                // The preferences are fetched from the repository on every change rather than
                // taken from the callback argument.
                val preferences = repository.sharedPreferences
                // Value type of the stored preference; only the String branch is reached
                val type: KClass<*> = String::class
                // Because type is fixed to String, this always uses getString. A defaultValue that
                // is not a String, such as 5, becomes a null default.
                flow.value = when (type) {
                    String::class -> preferences.getString(this.key, defaultValue as? String)
                    Int::class -> preferences.getInt(this.key, (defaultValue ?: 0) as Int) as String?
                    Long::class -> preferences.getLong(this.key, (defaultValue ?: 0L) as Long) as String?
                    Boolean::class -> preferences.getBoolean(this.key, (defaultValue ?: false) as Boolean) as String?
                    Float::class -> preferences.getFloat(this.key, (defaultValue ?: 0.0F) as Float) as String?
                    Set::class -> {
                        @Suppress("UNCHECKED_CAST")
                        preferences.getStringSet(this.key, defaultValue as? Set<String>) as String?
                    }
                    else -> throw IllegalArgumentException("generic type not handled " + String::class.java.name)
                }
            } catch (e: Exception) {
                // Any exception from the read, such as getString meeting a non-String stored
                // value, leaves null in the flow instead of escaping the callback.
                flow.value = null
            }
        }
    }
}
