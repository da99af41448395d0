package com.vallelix.ui.event

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event]s, simplifying the pattern of checking if the [Event]'s content has
 * already been handled.
 *
 * [onEventUnconsumedContent] is *only* called if the [Event]'s contents has not been handled.
 */
class EventObserver<T>(private val onEventUnconsumedContent: (T) -> Unit) : Observer<Event<T>> {

    override fun onChanged(event: Event<T>) {
        // A null from consume() means already handled, so a redelivered event is skipped. Content
        // that is itself null is skipped too.
        event.consume()?.let {
            onEventUnconsumedContent(it)
        }
    }
}
