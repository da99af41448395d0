package com.vallelix.usecase

import com.gojuno.koptional.rxjava3.filterSome
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.domain.CommentModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.storage.repository.message.MessageTranslationRepository
import com.vallelix.util.combineLatestWithPair

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Inject

class GetMessageOptionsUseCase @Inject constructor(
    @IoScheduler private val ioScheduler: Scheduler,
    private val messageRepository: MessageRepository,
    private val translationRepository: MessageTranslationRepository,
    private val getNetworkUseCase: GetNetworkUseCase
) {

    fun execute(messageEid: String, networkEid: String, ignoringOptions: Set<OptionType>): Maybe<List<MessageOptionModel>> {
        // No network for the eid means no options can be built, so the result completes empty
        // without touching the repositories.
        val network = getNetworkUseCase.getNetwork(networkEid) ?: return Maybe.empty()

        return combineLatestWithPair(
            messageRepository.observeByEid(messageEid).filterSome(),
            translationRepository.observeByEid(messageEid)
        )
            .observeOn(ioScheduler)
            .firstElement()
            .map { (message, translationModel) ->
                val autoIgnoredOptions = getIgnoringOptions(message)
                message.toOptions(
                    network,
                    translationModel.toNullable(),
                    ignoringOptions = ignoringOptions + autoIgnoredOptions
                )
            }
    }

    /**
     * Comments under a task message never offer translate or remove translation, whatever the
     * caller passes.
     */
    private fun getIgnoringOptions(model: MessageModel): Set<OptionType> {
        val parentMessage = getParentMessage(model)
        return if (parentMessage?.type == MessageModel.Type.TASK) {
            setOf(OptionType.REMOVE_TRANSLATION, OptionType.TRANSLATE)
        } else setOf()
    }

    /**
     * Only a comment with a non-empty parentEid has a parent; the lookup blocks until the
     * repository emits its first value.
     */
    private fun getParentMessage(model: MessageModel): MessageModel? {
        val parentEid = (model as? CommentModel)?.parentEid
        if (parentEid.isNullOrEmpty()) {
            return null
        }
        return messageRepository.observeByEid(parentEid)
            .blockingFirst()
            .toNullable()
    }
}
