/*
 * Extension helpers for coroutine flows: a retry with doubling delay, unwrapping present
 * optionals, filtering values by runtime type, and a sixth destructuring component for arrays.
 */
package com.vallelix.extensions

import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.transformLatest

operator fun <T> Array<T>.component6(): T = this[5]

/**
 * Retries after any exception, up to retries times. It waits before each new attempt, and the wait
 * doubles each time: an initialDelay of 100 gives waits of 100, 200 and 400 ms.
 */
fun <T> Flow<T>.retryWithDelay(retries: Long, initialDelay: Long): Flow<T> {
    var currentDelay = initialDelay
    return this.retry(retries) {
        delay(currentDelay)
        currentDelay *= 2
        return@retry true
    }
}

/**
 * Empty optionals are skipped, and only the contents of each Some are emitted.
 */
fun <T : Any> Flow<Optional<T>>.filterSome(): Flow<T> {
    return flow {
        collect {
            if (it is Some<T>) {
                emit(it.value)
            }
        }
    }
}

/**
 * Values that are not of type R are dropped. The reified R lets the is-check run at runtime.
 */
inline fun <reified R> Flow<*>.toTypedFlow(): Flow<R> =
    transformLatest { value -> if (value is R) emit(value) else emitAll(emptyFlow()) }
