/*
 * Detaches the listener from the repository's SharedPreferences; the same instance given to
 * registerNetworkEidListener must be passed to stop its callbacks.
 */
package com.vallelix.feature.conversations.list

import android.content.SharedPreferences
import com.vallelix.storage.repository.SharedPreferenceRepository

internal fun SharedPreferenceRepository.unregisterNetworkEidListener(preferencesListener: SharedPreferences.OnSharedPreferenceChangeListener) =
    sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferencesListener)
