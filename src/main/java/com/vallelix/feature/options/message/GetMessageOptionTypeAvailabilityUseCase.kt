/*
 * Narrows a requested set of option types to those the rule factory allows for one message. It
 * passes the feature toggle values to each rule, and the result keeps the set's iteration order.
 */
package com.vallelix.feature.options.message

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import javax.inject.Inject

class GetMessageOptionTypeAvailabilityUseCase @Inject constructor(
    private val messageOptionsRuleFactory: MessageOptionsRuleFactory
) {
    fun execute(
        messageModel: MessageModel,
        networkModel: NetworkResponse?,
        translationModel: TranslationModel? = null,
        optionTypes: Set<OptionType>,
        featureToggle: FeatureToggleModel?,
    ): List<OptionType> {
        // Without a network model, no option is allowed, so the result is empty whatever was
        // requested.
        if (networkModel == null) return emptyList()

        return optionTypes.mapNotNull { option ->
            if (option == OptionType.TRANSLATE && featureToggle?.isTranslationVisibilityEnabled == false) {
                return@mapNotNull null
            }

            val isAllowed = messageOptionsRuleFactory.provideRule(
                optionType = option,
                messageModel = messageModel,
                networkModel = networkModel,
                translationModel = translationModel,
                ignoringOptions = emptySet(),
                duplicateNews = featureToggle?.duplicateNews ?: false,
                separateCommentsAndReactions = featureToggle?.separateCommentsAndReaction ?: false
            ).isAllowed()

            if (isAllowed) return@mapNotNull option

            null
        }
    }
}
