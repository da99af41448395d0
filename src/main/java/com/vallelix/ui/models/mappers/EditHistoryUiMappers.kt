/*
 * Maps each version in a message's edit history to an EditHistoryUiModel. The public entry
 * dispatches by runtime type: polls get a styled body built from title, text and answers, while
 * comments and updates go through one generic mapper. That mapper takes body, recipients, pronoun
 * and attachments from CommonMappers. Unsupported message types yield null, so callers must handle
 * missing rows.
 */
package com.vallelix.ui.models.mappers

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.response.PronounsResponse
import com.vallelix.module.data.model.domain.CommentModel
import com.vallelix.module.data.model.domain.EditableModel
import com.vallelix.module.data.model.domain.HasAttachmentsModel
import com.vallelix.module.data.model.domain.HasAuthorModel
import com.vallelix.module.data.model.domain.HasBodyModel
import com.vallelix.module.data.model.domain.HasDateModel
import com.vallelix.module.data.model.domain.HasRecipientsModel
import com.vallelix.module.data.model.domain.HasUserAuthorModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.PollModel
import com.vallelix.module.data.model.domain.UpdateModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.ui.models.Body
import com.vallelix.ui.models.EditHistoryUiModel
import javax.inject.Inject

/**
 * Turns each message version of an edit history into a row; isLatest and isOriginal come from the
 * position in the list (newest first), not from dates.
 */
class EditHistoryUiMappers @Inject constructor(
    private val context: Context,
    private val commonMappers: CommonMappers,
) {
    /**
     * index is the position in the newest-first history and size is the full history length. Both
     * are needed to flag the first and last rows.
     */
    @Suppress("LongParameterList")
    fun mapToUiModel(
        message: MessageModel,
        index: Int,
        size: Int,
        pronoun: List<PronounsResponse.Options>?,
        networkResponse: NetworkResponse?,
        featureToggleModel: FeatureToggleModel?,
    ): EditHistoryUiModel? {
        // CommentModel and UpdateModel satisfy all the interface bounds of mapGenericToUiModel.
        // Any other MessageModel that is not a poll returns null.
        return when (message) {
            is PollModel -> mapPollToUiModel(message, index, size, pronoun, networkResponse, featureToggleModel)
            is CommentModel -> mapGenericToUiModel(message, index, size, pronoun, networkResponse, featureToggleModel)
            is UpdateModel -> mapGenericToUiModel(message, index, size, pronoun, networkResponse, featureToggleModel)
            else -> null
        }
    }

    @Suppress("LongParameterList")
    private fun mapPollToUiModel(
        poll: PollModel,
        index: Int,
        size: Int,
        pronoun: List<PronounsResponse.Options>?,
        networkResponse: NetworkResponse?,
        featureToggleModel: FeatureToggleModel?,
    ): EditHistoryUiModel {
        // Poll rows get no recipient title and no attachments. The date prefers editedDate and
        // falls back to createdDate. With a single-entry history (index 0, size 1), both isLatest
        // and isOriginal are true.
        return EditHistoryUiModel(
            eid = poll.eid,
            body = pollBody(poll),
            type = poll.type,
            recipientTitle = null,
            authorName = poll.authorName?.fullName ?: "",
            pronoun = commonMappers.pronoun(poll, pronoun, networkResponse, featureToggleModel),
            authorEid = poll.authorEid,
            authorAvatar = poll.authorAvatar,
            authorState = poll.authorState.toUiModel(),
            isExternalAuthor = poll.isExternalAuthor,
            date = poll.editedDate ?: poll.createdDate,
            permissions = poll.permissions,
            attachments = emptyList(),
            isLatest = index == 0,
            isOriginal = index == size - 1,
        )
    }

    /**
     * The where clause requires every interface the generic mapping reads from, so one body can
     * serve several message types. Adding a type means it must implement all seven.
     */
    @Suppress("LongParameterList")
    private fun <T> mapGenericToUiModel(
        editHistoryModel: T,
        index: Int,
        size: Int,
        pronoun: List<PronounsResponse.Options>?,
        networkResponse: NetworkResponse?,
        featureToggleModel: FeatureToggleModel?,
    ): EditHistoryUiModel where T : HasBodyModel, T : HasAttachmentsModel, T : HasAuthorModel, T : HasUserAuthorModel, T : EditableModel, T : HasRecipientsModel, T : HasDateModel {
        // Pronoun, body, recipient title and attachments are computed by CommonMappers. The
        // nullable networkResponse and featureToggleModel are passed through unchanged.
        return EditHistoryUiModel(
            eid = editHistoryModel.eid,
            type = editHistoryModel.type,
            body = commonMappers.body(editHistoryModel),
            recipientTitle = commonMappers.recipientTitle(editHistoryModel),
            authorName = editHistoryModel.authorName?.fullName.orEmpty(),
            pronoun = commonMappers.pronoun(editHistoryModel, pronoun, networkResponse, featureToggleModel),
            authorEid = editHistoryModel.authorEid,
            authorAvatar = editHistoryModel.authorAvatar,
            authorState = editHistoryModel.authorState.toUiModel(),
            isExternalAuthor = editHistoryModel.isExternalAuthor,
            date = editHistoryModel.editedDate ?: editHistoryModel.createdDate,
            permissions = editHistoryModel.permissions,
            attachments = commonMappers.attachments(editHistoryModel),
            isLatest = index == 0,
            isOriginal = index == size - 1,
        )
    }

    /**
     * The text layout is: the title in bold at 18sp, a newline, the body's display text, a blank
     * line, then one "- answer" line per answer. Mentions are taken from the mapped body, so they
     * stay attached to the body's text.
     */
    private fun pollBody(poll: PollModel): Body {
        val bodyUiModel = commonMappers.body(poll)
        return Body(
            SpannableStringBuilder().apply {
                val boldSpan = StyleSpan(Typeface.BOLD)
                // applyDimension converts 18sp to pixels for the current display and scale, and
                // toInt truncates. For example, a factor of 2.0 gives 36. The false flag makes
                // AbsoluteSizeSpan read that number as pixels, not dip.
                val sizeSpan = AbsoluteSizeSpan(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, context.resources.displayMetrics).toInt(),
                    false
                )

                append(poll.title)
                // Both spans cover only 0 until title.length. SPAN_EXCLUSIVE_EXCLUSIVE stops them
                // from growing over the text appended afterwards.
                setSpan(boldSpan, 0, poll.title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(sizeSpan, 0, poll.title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                append("\n")
                append(bodyUiModel.displayText)
                append("\n")
                append("\n")

                poll.answers.forEach { answer ->
                    append("- ").append(answer.title).append("\n")
                }
            },
            false,
            bodyUiModel.mentions,
            0,
            false,
        )
    }
}
