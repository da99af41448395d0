package com.vallelix.feature.tasks.compose

// The standard library only offers component1..component5 for arrays; these allow longer destructuring.
internal operator fun <T> Array<T>.component6(): T = get(5)

internal operator fun <T> Array<T>.component7(): T = get(6)

/**
 * Like the standard componentN, indexing past the array size throws
 * ArrayIndexOutOfBoundsException.
 */
internal operator fun <T> Array<T>.component8(): T = get(7)

internal operator fun <T> Array<T>.component9(): T = get(8)
