/*
 * Handles a recipient-change failure by printing its stack trace, without rethrowing it.
 */
package com.vallelix.feature.tasks.compose

internal fun handleRecipientChangedError(e: Throwable) {
    e.printStackTrace()
}
