package com.vallelix.feature.activitycontrol

/**
 * The lockout screen's statement: the page it shows and the text of the checkbox the user ticks
 * to agree.
 */
data class LockoutUiModel(
    val statementUrl: String,
    val statementInformationText: String
)
