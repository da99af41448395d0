/*
 * Returns the isCancelled flag captured at construction, so every call answers alike.
 */
package com.vallelix.usecase

internal class ReinstateEventRuleCancelled(
    private val isCancelled: Boolean
) : () -> Boolean by { isCancelled }
