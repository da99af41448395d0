package com.vallelix.feature.settings.notification

/**
 * Implemented by hosts whose toolbar shows the title of the settings screen inside.
 */
interface TitleListener {
    fun updateTitle(title: String)
}
