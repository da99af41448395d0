// Stand-in for the koptional library (com.gojuno.koptional): Optional, Some, None, toOptional, toNullable.
package com.gojuno.koptional

/**
 * A value that is either present ([Some]) or absent ([None]); lets streams that cannot carry null
 * (Rx, StateFlow) carry an absent value.
 */
sealed class Optional<out T : Any> {

    /** The value of a [Some], or null for [None]. */
    abstract fun toNullable(): T?

    /** Destructures to the value, or null for [None]. */
    abstract operator fun component1(): T?
}

data class Some<out T : Any>(val value: T) : Optional<T>() {
    override fun toNullable(): T = value
}

object None : Optional<Nothing>() {
    override fun toNullable(): Nothing? = null

    override fun component1(): Nothing? = null

    override fun toString() = "None"
}

/** Wraps a non-null value in [Some]; null becomes [None]. */
fun <T : Any> T?.toOptional(): Optional<T> = if (this == null) None else Some(this)

/** The value of a [Some], or null for [None]. */
fun <T : Any> Optional<T>.toNullable(): T? = when (this) {
    is Some -> value
    None -> null
}
