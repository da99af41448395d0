package com.vallelix.feature.password

import javax.inject.Inject

/**
 * Rates a new password: too short below MIN_LENGTH, very weak with fewer than three kinds of
 * characters (upper case, lower case, digits, symbols), weak while PasswordScorer's score stays
 * under STRONG_SCORE.
 */
class PasswordAnalyzer @Inject constructor() {

    enum class PasswordStrengthLevel {
        EMPTY,
        TOO_SHORT,
        VERY_WEAK,
        WEAK,
        STRONG,
    }

    private val scorer = PasswordScorer()

    fun analyze(password: String): PasswordStrengthLevel = when {
        password.isEmpty() -> PasswordStrengthLevel.EMPTY
        password.length < MIN_LENGTH -> PasswordStrengthLevel.TOO_SHORT
        characterKinds(password) < MIN_CHARACTER_KINDS -> PasswordStrengthLevel.VERY_WEAK
        scorer.score(password) < STRONG_SCORE -> PasswordStrengthLevel.WEAK
        else -> PasswordStrengthLevel.STRONG
    }

    private fun characterKinds(password: String): Int = listOf(
        password.any { it in 'A'..'Z' },
        password.any { it in 'a'..'z' },
        password.any { it in '0'..'9' },
        password.any { !it.isLetterOrDigit() },
    ).count { it }

    companion object {
        const val MIN_LENGTH = 8
        private const val MIN_CHARACTER_KINDS = 3
        private const val STRONG_SCORE = 60
    }
}
