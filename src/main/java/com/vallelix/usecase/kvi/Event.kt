/*
 * Analytics events: a screen view, a named event with optional string properties, and two fixed
 * events.
 */
package com.vallelix.usecase.kvi

import android.app.Activity

sealed class Event {
    data class Screen(val activity: Activity, val screenName: String) : Event()
    data class SimpleEvent(val name: String, val properties: Map<String, String>? = null) : Event()

    data object Login : Event()
    data object Test : Event()
}
