package com.vallelix.usecase.comments

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.IDBHandler
import com.vallelix.usecase.StringProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

/**
 * Gets the basic information needed to compose a comment.
 *
 * * @param parentEid the eid of message or comment to be replied
 */
class InitComposeCommentsUseCase @Inject constructor(
	private val dbHandler: IDBHandler,
	private val stringProvider: StringProvider
) {

	data class ComposeCommentData(
		val composeTitle: String,
		/** false when replying to a task */
		val isMentioningEnabled: Boolean
	)

	/**
	 * Emits nothing when the parent message is not stored locally, so the flow then completes
	 * empty.
	 */
	fun execute(parentEid: String): Flow<ComposeCommentData> = flow {
		val message = dbHandler.getMessage(parentEid)

		message?.let {
			// The title must be non-null, or this throws inside the flow; mentioning is disabled
			// only for task messages.
			emit(
				ComposeCommentData(
					stringProvider.getComposeCommentTitle(
						message.messageType,
						message.title,
						message.embedded?.author
					)!!,
					message.messageType != MessageModel.Type.TASK.type
				)
			)
		}
	}
}
