package com.vallelix.feature.activitycontrol

/**
 * What the lockout screen shows: the statement page to load and the text of the checkbox that
 * confirms it was read.
 */
data class LockoutUiModel(
    val statementUrl: String,
    val statementInformationText: String,
)
