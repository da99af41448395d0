/*
 * True only when a translation exists and the message is not deleted; a null translationModel
 * always yields false.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.TranslationModel

internal class ShowOriginalContentRuleCondition(
    private val translationModel: TranslationModel?,
    private val isMessageDeleted: Boolean,
) : () -> Boolean by {
    translationModel != null && isMessageDeleted.not()
}
