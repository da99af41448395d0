package com.vallelix.util

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * Provide a retry mechanism for a function.
 *
 * This is a Retry that takes a max number of retries and a base delay value. The delay
 * is calculated using the Exponential Backoff algorithm, and it's multiplied to the base
 * provide time value.
 * The Exponential Backoff has a param to control the rate in which the delay is
 * increased using the exponential algorithm => exponentialBackoff
 */
internal class RetryWithDelayFlowableFunction(
    private val maxRetries: Int,
    private val delayInMillis: Long,
    private val exponentialBackoff: Double = 3.0
) : Function<Flowable<Throwable>, Flowable<*>> {
    /**
     * The count is never reset, so one instance shared across subscriptions keeps using up the
     * same retry budget.
     */
    private var retryCount = 0

    @Suppress("UNCHECKED_CAST")
    @Throws(Exception::class)
    override fun apply(attempts: Flowable<Throwable>): Flowable<*> {
        return attempts.flatMap { throwable: Throwable ->
            if (retryCount++ < maxRetries) {
                // Delay grows as base times backoff to the power of the retry number, e.g. 100 ms
                // base with 3.0 gives 300, 900, 2700 ms.
                val delay = delayInMillis * exponentialBackoff.pow(retryCount.toDouble()).toLong()
                Flowable.timer(delay, TimeUnit.MILLISECONDS)
            } else {
                // Once retries run out the last error is passed on, which ends the upstream.
                Flowable.error(throwable)
            }
        } as Flowable<*>
    }

}
