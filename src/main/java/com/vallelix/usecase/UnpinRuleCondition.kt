/*
 * True only when the permission, recipient and pinned flags are all true.
 */
package com.vallelix.usecase

class UnpinRuleCondition(
    private val hasPermission: Boolean,
    private val byRecipient: Boolean,
    private val pinned: Boolean
) : () -> Boolean {

    override fun invoke() = hasPermission && byRecipient && pinned
}
