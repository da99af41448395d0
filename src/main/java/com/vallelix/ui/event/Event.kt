package com.vallelix.ui.event

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
open class Event<out T>(private val content: T) {

    /**
     * Only consume() can set this, so an event goes from unconsumed to consumed once and never
     * back.
     */
    var consumed = false
        private set

    /**
     * Returns the content and prevents its use again.
     */
    fun consume(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been consumed.
     */
    fun peek(): T = content

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Event<*>

        if (content != other.content) return false
        // Equality counts the consumed flag, so the same content compares unequal once one copy
        // has been consumed.
        if (consumed != other.consumed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + consumed.hashCode()
        return result
    }
}
