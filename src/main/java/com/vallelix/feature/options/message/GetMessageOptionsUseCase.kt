/*
 * Builds the option list for one message as a single-emission flow. The network is looked up
 * synchronously first. The message, its translation and the combined toggles are then combined,
 * only the first triple is taken, and every OptionType entry is checked against the ignore set and
 * the rule factory. Surviving types become MessageOptionModel entries in enum declaration order.
 */
package com.vallelix.feature.options.message

import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.HasAuthorModel
import com.vallelix.module.data.model.domain.HasPinModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.MessageOptionModel
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.message.MessageTranslationRepository
import com.vallelix.usecase.GetNetworkUseCase
import com.vallelix.util.combineLatestWithTriple
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import javax.inject.Inject

class GetMessageOptionsUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val messageRepository: MessageRepository,
    private val translationRepository: MessageTranslationRepository,
    private val getNetworkUseCase: GetNetworkUseCase,
    private val messageOptionsRuleFactory: MessageOptionsRuleFactory,
    private val featureToggleRepositoryCo: FeatureToggleRepositoryCo
) {
    fun execute(
        messageEid: String,
        networkEid: String,
        ignoringOptions: Set<OptionType>
    ): Flow<List<MessageOptionModel>> = getNetworkUseCase.getNetwork(networkEid)?.let { networkModel ->
        combineLatestWithTriple(
            messageRepository.getMessageByEidFlow(messageEid).filterSome(),
            translationRepository.getTranslationsByEidFlow(messageEid),
            featureToggleRepositoryCo.getCombinedTogglesFlow()
        )
            .take(1)
            .map { (messageModel, translationModelOption, featureToggle) ->
                messageModel.toOptions(
                    networkModel,
                    translationModelOption.toNullable(),
                    ignoringOptions,
                    featureToggle.duplicateNews,
                    featureToggle.separateCommentsAndReaction,
                    featureToggle.isTranslationVisibilityEnabled
                )
            }
            .flowOn(ioDispatcher)
    } ?: flowOf(emptyList())

    /**
     * Ignored types are removed up front and also handed to each rule. For example, ignoring UNPIN
     * drops that entry before its rule is ever built.
     */
    internal fun MessageModel.toOptions(
        networkModel: NetworkResponse,
        translationModel: TranslationModel?,
        ignoringOptions: Set<OptionType>,
        duplicateNews: Boolean,
        separateCommentsAndReactions: Boolean,
        isTranslationVisibilityEnabled: Boolean
    ): List<MessageOptionModel> = OptionType.entries
        .filterNot { ignoringOptions.contains(it) }
        .filter { option ->
            isOptionAvailable(option, this, networkModel, translationModel, ignoringOptions, duplicateNews, separateCommentsAndReactions, isTranslationVisibilityEnabled)
        }
        .map {
            when (it) {
                // Only UNPIN carries the pin expiry, taken when the message implements
                // HasPinModel; otherwise it is null. Every entry gets the author id when the
                // message implements HasAuthorModel.
                OptionType.UNPIN -> {
                    MessageOptionModel(
                        messageEid = this.eid,
                        type = it,
                        messageType = this.type,
                        pinnedUntilDate = (this as? HasPinModel)?.pinnedUntil,
                        authorEid = (this as? HasAuthorModel)?.authorEid
                    )
                }

                else -> {
                    MessageOptionModel(
                        messageEid = this.eid,
                        type = it,
                        messageType = this.type,
                        authorEid = (this as? HasAuthorModel)?.authorEid
                    )
                }
            }
        }

    /**
     * Gives a true or false answer for one option type, delegating to the rule built for that type
     * with the same flags the caller received.
     */
    private fun isOptionAvailable(
        optionType: OptionType,
        messageModel: MessageModel,
        networkModel: NetworkResponse,
        translationModel: TranslationModel?,
        ignoringOptions: Set<OptionType>,
        duplicateNews: Boolean,
        separateCommentsAndReactions: Boolean,
        isTranslationVisibilityEnabled: Boolean
    ): Boolean {
        return if (messageModel.type != MessageModel.Type.TASK &&
            listOf(OptionType.TRANSLATE, OptionType.REMOVE_TRANSLATION).contains(optionType) &&
            isTranslationVisibilityEnabled
        ) {
            false
        } else {
            messageOptionsRuleFactory.provideRule(
                optionType = optionType,
                messageModel = messageModel,
                networkModel = networkModel,
                translationModel = translationModel,
                ignoringOptions = ignoringOptions,
                duplicateNews = duplicateNews,
                separateCommentsAndReactions = separateCommentsAndReactions
            ).isAllowed()
        }
    }

}
