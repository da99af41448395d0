package com.vallelix.ui.state

import java.util.concurrent.atomic.AtomicLong

/**
 * Hands each state a unique id from one app-wide counter; states delegate UiStateWithId to it.
 */
class UiStateWithIdDelegate : UiStateWithId {

    override var uiStateId: Long = nextId()
        private set

    override fun resetId() {
        uiStateId = nextId()
    }

    private companion object {
        private val counter = AtomicLong()

        fun nextId(): Long = counter.incrementAndGet()
    }
}
