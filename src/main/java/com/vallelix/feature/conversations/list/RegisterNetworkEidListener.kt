/*
 * Subscribes the listener to change callbacks on the repository's SharedPreferences, which keeps
 * only a weak reference, so callers must retain it.
 */
package com.vallelix.feature.conversations.list

import android.content.SharedPreferences
import com.vallelix.storage.repository.SharedPreferenceRepository

internal fun SharedPreferenceRepository.registerNetworkEidListener(preferencesListener: SharedPreferences.OnSharedPreferenceChangeListener) =
    sharedPreferences.registerOnSharedPreferenceChangeListener(preferencesListener)
