/*
 * Boolean check that passes only while the given cancellation flag is false.
 */
package com.vallelix.usecase

internal class CancelEventEnabledCheck(private val isCancelled: Boolean) : () -> Boolean {
    override fun invoke() = !isCancelled
}
