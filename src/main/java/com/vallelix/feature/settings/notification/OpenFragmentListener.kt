package com.vallelix.feature.settings.notification

/**
 * Implemented by the notification settings host, which opens the next settings screen on top.
 */
interface OpenFragmentListener {
    fun openFragment(screen: SettingsScreen, type: SettingsType?)

    fun openDnd()

    fun openNotificationDiagnostics()
}
