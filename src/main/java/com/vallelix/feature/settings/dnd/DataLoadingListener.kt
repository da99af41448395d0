package com.vallelix.feature.settings.dnd

/**
 * Implemented by hosts that wait for the do-not-disturb settings to be shown.
 */
interface DataLoadingListener {
    fun onDataLoaded()
}
