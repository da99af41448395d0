/*
 * True for a non-deleted message with the network feature on, when no translation exists or
 * isRemoveTranslationIgnored is set.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.TranslationModel

internal class TranslateRuleCondition(
    private val isMessageDeleted: Boolean,
    private val isNetworkFeatureEnabled: Boolean,
    private val translationModel: TranslationModel?,
    private val isRemoveTranslationIgnored: Boolean,
) : () -> Boolean by {
    /**
     * Example: not deleted, network on, translation present, flag false gives false, while
     * ShowOriginalContentRuleCondition gives true for that message.
     */
    isMessageDeleted.not() &&
            isNetworkFeatureEnabled &&
            (translationModel == null || isRemoveTranslationIgnored)
}
