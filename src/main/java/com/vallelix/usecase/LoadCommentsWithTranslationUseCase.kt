/*
 * Combines a parent's comments with their stored translations and emits both as a pair on the IO
 * dispatcher. It also remembers each comment that had a translation. When a later emission shows
 * that comment's body changed or the comment was deleted, the translation is removed from the
 * repository and from memory.
 */
package com.vallelix.usecase

import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.domain.CommentModel
import com.vallelix.storage.repository.CommentsRepository
import com.vallelix.storage.repository.message.MessageTranslationRepository
import com.vallelix.util.combineLatestWithPair
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

class LoadCommentsWithTranslationUseCase @Inject constructor(
    private val commentsRepository: CommentsRepository,
    private val messageTranslationRepository: MessageTranslationRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {
    /**
     * Keyed by comment eid and shared across every execute call on this instance.
     */
    private val translatedCommentMap = ConcurrentHashMap<String, CommentModel>()

    fun execute(parentEid: String) =
        commentsRepository.getCommentsFlow(parentEid)
            .combineLatestWithPair(messageTranslationRepository.getTranslationsByParentEidFlow(parentEid))
            .distinctUntilChanged()
            .map { (comments, map) ->
                comments.forEach { comment ->
                    // Drop a stored translation once its comment was edited or deleted
                    if (translatedCommentMap.containsKey(comment.eid)
                        && (translatedCommentMap[comment.eid]?.body != comment.body || comment.isDeleted)
                    ) {
                        messageTranslationRepository.remove(comment.eid)
                        translatedCommentMap.remove(comment.eid)
                    }

                    // Uses this emission's translation map, which can still hold a translation
                    // removed just above, so the edited comment is stored again with its new body.
                    if (map.containsKey(comment.eid)) {
                        translatedCommentMap[comment.eid] = comment
                    }
                }
                comments to map
            }.flowOn(dispatcher)
}
