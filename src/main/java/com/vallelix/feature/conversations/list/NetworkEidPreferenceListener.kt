/*
 * Keeps a MutableStateFlow in step with one shared-preference key. When the repository's
 * preferences report a change to that key, the value is read back as a string and pushed into the
 * flow. Reading failures become null. Callbacks only arrive between registerNetworkEidListener and
 * unregisterNetworkEidListener.
 */
package com.vallelix.feature.conversations.list

import android.content.SharedPreferences
import com.vallelix.storage.repository.SharedPreferenceRepository
import kotlinx.coroutines.flow.MutableStateFlow

internal class NetworkEidPreferenceListener(
    private val key: String,
    private val flow: MutableStateFlow<String?>,
    private val repository: SharedPreferenceRepository,
    private val default: Any?
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, changedKey: String?) {
        // Changes to other keys are ignored, and since key is non-null, a null changedKey never
        // matches.
        if (key == changedKey) {
            try {
                val preferences = repository.sharedPreferences
                // The stored value is read according to the requested type, which is String here
                @Suppress("UNCHECKED_CAST")
                flow.value = when (String::class) {
                    // getString returns the default when the key is absent; a non-String default
                    // becomes null through the safe cast.
                    String::class -> preferences.getString(key, default as? String)
                    Int::class -> preferences.getInt(key, (default ?: 0) as Int) as String?
                    Long::class -> preferences.getLong(key, (default ?: 0L) as Long) as String?
                    Boolean::class -> preferences.getBoolean(key, (default ?: false) as Boolean) as String?
                    Float::class -> preferences.getFloat(key, (default ?: 0.0F) as Float) as String?
                    Set::class -> preferences.getStringSet(key, default as? Set<String>) as String?
                    else -> throw IllegalArgumentException("generic type not handled " + String::class.java.name)
                }
            } catch (e: Exception) {
                // Any read failure publishes null instead of throwing out of the preference
                // callback.
                flow.value = null
            }
        }
    }
}
