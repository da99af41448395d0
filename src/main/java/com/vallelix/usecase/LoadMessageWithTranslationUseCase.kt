/*
 * Streams a message together with its translation for one eid and drops the translation when the
 * message text changes. translatedMessageMap keeps the last message seen for each eid and is
 * shared by every execute call on this instance. The first emission for an eid only records the
 * message. Later emissions are compared with that record by body, then by title, and a difference
 * removes the stored translation and emits None.
 */
package com.vallelix.usecase

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.domain.HasBodyModel
import com.vallelix.module.data.model.domain.HasTitleModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.storage.repository.message.MessageTranslationRepository
import com.vallelix.util.combineLatestWithPair
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

class LoadMessageWithTranslationUseCase @Inject constructor(
    private val messageRepository: MessageRepository,
    private val messageTranslationRepository: MessageTranslationRepository,
    @param:IoDispatcher private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Baseline per eid for change detection. A concurrent map lets several collected flows read
     * and update it at once.
     */
    private val translatedMessageMap: ConcurrentHashMap<String, MessageModel> = ConcurrentHashMap()

    fun execute(eid: String): Flow<Pair<MessageModel?, Optional<TranslationModel>>> {
        return messageRepository.getMessageByEidFlow(eid).filterSome().combineLatestWithPair(
            messageTranslationRepository.getTranslationsByEidFlow(eid),
        ).distinctUntilChanged()
            .map { (originalMessage, translatedMessageOptional) ->
                var finalOriginal: MessageModel? = originalMessage
                var finalTranslation = translatedMessageOptional
                // With no baseline, for example on the first emission, the translation passes
                // through unchanged.
                if (translatedMessageMap.containsKey(eid)) {
                    val fullMessage = translatedMessageMap[eid]
                    // Body is checked first, and title only when the body matched. Example: a
                    // recorded body "Hi" and a new body "Hello" set shouldClear to true.
                    var shouldClear =
                        when (fullMessage) {
                            is HasBodyModel -> isBodyDiff(fullMessage, originalMessage as HasBodyModel)
                            else -> false
                        }
                    if (!shouldClear && fullMessage is HasTitleModel) {
                        shouldClear = isTitleDiff(fullMessage, originalMessage as HasTitleModel)
                    }

                    if (shouldClear) {
                        messageTranslationRepository.remove(eid)
                        finalTranslation = None
                        // Removing the baseline means the next emission is recorded without any
                        // comparison.
                        translatedMessageMap.remove(eid)
                        return@map Pair(finalOriginal, finalTranslation)
                    }
                }
                // The baseline moves to every non-clearing message, so each check compares against
                // the previous emission rather than the message the translation was made from.
                translatedMessageMap.put(eid, originalMessage)
                Pair(finalOriginal, finalTranslation)
            }.flowOn(dispatcher)
    }

    /**
     * Both diff helpers use !=, so equal content in separate instances counts as unchanged.
     */
    private fun isTitleDiff(
        fullMessage: HasTitleModel,
        messageHasTitle: HasTitleModel,
    ): Boolean {
        val translatedTitle = fullMessage.title
        val newTitle = messageHasTitle.title
        return translatedTitle != newTitle
    }

    private fun isBodyDiff(
        fullMessage: HasBodyModel,
        messageHasBody: HasBodyModel,
    ): Boolean {
        val translatedBody = fullMessage.body
        val newBody = messageHasBody.body
        return translatedBody != newBody
    }
}
