package com.vallelix.viewmodel.rx

import com.vallelix.ui.state.UiStateWithId

/**
 * Holds a value that is handed out for one UI state id only; reads under any other id return null.
 */
class OneShot<O>(val value: O) {
    companion object {
        /**
         * An id of -1 marks the value as already read, so an empty OneShot never hands out its
         * null value.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> empty(): OneShot<T> = (OneShot<T?>(null) as OneShot<T>).apply {
            readInViewStateId = -1
        }
    }

    private var readInViewStateId: Long? = null

    operator fun get(uiStateWithId: UiStateWithId): O? {
        return when {
            /** value has been read, or skip first read */
            readInViewStateId?.takeIf { it != uiStateWithId.uiStateId } != null -> null
            // The first read binds this instance to the caller's state id.
            readInViewStateId == null -> {
                readInViewStateId = uiStateWithId.uiStateId
                value
            }
            /** value has already been read, return */
            else -> value
        }
    }

    // should these be overridden still? they can't be used meaningfully outside of the state
    override fun toString(): String {
        return "OneShot(value=$value, readInViewStateId=$readInViewStateId)"
    }

    /**
     * Equality includes the bound state id, so equal values read under different states are not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OneShot<*>

        if (value != other.value) return false
        if (readInViewStateId != other.readInViewStateId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + (readInViewStateId?.hashCode() ?: 0)
        return result
    }
}
