/*
 * True only when hasUserVoted is set and neither isLocked nor isEnded is.
 */
package com.vallelix.usecase

internal class UnVoteRuleCondition(
    private val hasUserVoted: Boolean,
    private val isLocked: Boolean,
    private val isEnded: Boolean
) : () -> Boolean by {
    hasUserVoted && !isLocked && !isEnded
}
