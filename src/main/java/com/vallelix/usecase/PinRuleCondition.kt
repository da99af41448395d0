/*
 * True only when all three constructor flags are true; any single false flag yields false.
 */
package com.vallelix.usecase

internal class PinRuleCondition(
    private val hasPermission: Boolean,
    private val byRecipient: Boolean,
    private val pinned: Boolean
) : () -> Boolean by {
    hasPermission && byRecipient && pinned
}
