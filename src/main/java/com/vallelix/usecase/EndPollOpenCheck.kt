/*
 * Passes only when the poll is neither ended nor locked; if either flag is true, the check fails.
 */
package com.vallelix.usecase

internal class EndPollOpenCheck(private val isEnded: Boolean, private val isLocked: Boolean) : () -> Boolean {
    override fun invoke() = !isEnded && !isLocked
}
