/*
 * Builds one Rule per option type for a message: which message types it fits, which message
 * permissions the user needs, and a custom condition on the message's state and the network's
 * settings. Every custom condition starts with isShown, so an option listed in ignoringOptions
 * fails whatever else holds. Paired options such as pin and unpin, lock and unlock, or cancel and
 * reinstate check the same flag for opposite values, so at most one of each pair applies.
 */
package com.vallelix.feature.options.message

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.EditableModel
import com.vallelix.module.data.model.domain.HasAuthorModel
import com.vallelix.module.data.model.domain.HasBodyModel
import com.vallelix.module.data.model.domain.HasEventModel
import com.vallelix.module.data.model.domain.HasPinModel
import com.vallelix.module.data.model.domain.HasPollModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.MessageModel.MessagePermission
import com.vallelix.module.data.model.domain.MessageModel.Type
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.module.data.model.domain.SubscribableModel
import com.vallelix.module.data.model.domain.TranslationModel
import javax.inject.Inject

/**
 * The rule that decides whether an option is offered for a message: by message type, by the
 * permissions the user has on it, and by its state. The user's own messages are those they may
 * edit; only other people's messages can be reported or blocked. An ignored option is never
 * offered.
 */
class MessageOptionsRuleFactory @Inject constructor() {

    /**
     * Every option type has its own branch. A message lacking an interface such as HasPollModel
     * turns its as? cast into null, and each comparison with true or false below then decides
     * whether the option applies.
     */
    @Suppress("LongParameterList", "CyclomaticComplexMethod", "LongMethod")
    fun provideRule(
        optionType: OptionType,
        messageModel: MessageModel,
        networkModel: NetworkResponse,
        translationModel: TranslationModel?,
        ignoringOptions: Set<OptionType>,
        duplicateNews: Boolean,
        separateCommentsAndReactions: Boolean
    ): Rule = buildRule(messageModel) {
        // Null for messages that aren't RestrictableModel; every restriction check compares with
        // true or false, so a null restriction fails both options of each pair.
        val restriction = (messageModel as? RestrictableModel)?.restrictionState
        val poll = messageModel as? HasPollModel
        val event = messageModel as? HasEventModel
        // Being allowed to edit a message counts as owning it; report and block depend on this.
        val isOwn = messageModel.permissions.contains(MessagePermission.EDIT.permission)
        val isShown = optionType !in ignoringOptions

        when (optionType) {
            OptionType.EDIT -> {
                byPermission { +MessagePermission.EDIT }
                // poll?.isEnded != true holds when the message isn't a poll, so only ended polls
                // and cancelled events block editing.
                custom { isShown && poll?.isEnded != true && event?.isCancelled != true }
            }
            // Only EditableModel messages that were edited offer their history.
            OptionType.EDIT_HISTORY -> custom { isShown && (messageModel as? EditableModel)?.isEdited == true }
            // Needs translations enabled on the network (null counts as off), a message with a
            // body, and no translation shown yet; REMOVE_TRANSLATION is its opposite.
            OptionType.TRANSLATE -> custom {
                isShown && networkModel.isTranslationsEnabled == true && messageModel is HasBodyModel &&
                    translationModel == null
            }
            OptionType.REMOVE_TRANSLATION -> custom { isShown && translationModel != null }
            OptionType.PIN -> {
                byType { +Type.UPDATE; +Type.NEWS; +Type.POLL }
                byPermission { +MessagePermission.EDIT }
                // pinned == false also fails for messages that aren't HasPinModel.
                custom { isShown && (messageModel as? HasPinModel)?.pinned == false }
            }
            OptionType.UNPIN -> {
                byPermission { +MessagePermission.EDIT }
                custom { isShown && (messageModel as? HasPinModel)?.pinned == true }
            }
            OptionType.DUPLICATE -> {
                byType { +Type.NEWS; +Type.TASK }
                byPermission { +MessagePermission.DUPLICATE }
                // Given the type and permission, tasks always pass, and news passes only when
                // duplicateNews is set.
                custom { isShown && (messageModel.type != Type.NEWS || duplicateNews) }
            }
            OptionType.NOT_COMMENTABLE -> {
                byPermission { +MessagePermission.EDIT }
                // The separate toggles need separateCommentsAndReactions on and the network not
                // forbidding comments, where a null setting counts as allowed. For example, a
                // restriction with comments disabled offers COMMENTABLE and hides NOT_COMMENTABLE.
                custom {
                    isShown && separateCommentsAndReactions && networkModel.isCommentsAllowed != false &&
                        restriction?.isCommentDisabled() == false
                }
            }
            OptionType.COMMENTABLE -> {
                byPermission { +MessagePermission.EDIT }
                custom {
                    isShown && separateCommentsAndReactions && networkModel.isCommentsAllowed != false &&
                        restriction?.isCommentDisabled() == true
                }
            }
            OptionType.NOT_REACTABLE -> {
                byPermission { +MessagePermission.EDIT }
                custom {
                    isShown && separateCommentsAndReactions && networkModel.isReactionsAllowed != false &&
                        restriction?.isReactionDisabled() == false
                }
            }
            OptionType.REACTABLE -> {
                byPermission { +MessagePermission.EDIT }
                custom {
                    isShown && separateCommentsAndReactions && networkModel.isReactionsAllowed != false &&
                        restriction?.isReactionDisabled() == true
                }
            }
            // The combined toggles replace the separate ones when separateCommentsAndReactions is
            // off, and they ignore the network's comment and reaction settings.
            OptionType.NOT_COMMENTABLE_REACTABLE -> {
                byPermission { +MessagePermission.EDIT }
                custom { isShown && !separateCommentsAndReactions && restriction?.isCommentsAndReactionDisabled() == false }
            }
            OptionType.COMMENTABLE_REACTABLE -> {
                byPermission { +MessagePermission.EDIT }
                custom { isShown && !separateCommentsAndReactions && restriction?.isCommentsAndReactionDisabled() == true }
            }
            OptionType.LOCK -> {
                byPermission { +MessagePermission.LOCK }
                custom { isShown && restriction?.isLocked() == false }
            }
            OptionType.UNLOCK -> {
                byPermission { +MessagePermission.LOCK }
                custom { isShown && restriction?.isLocked() == true }
            }
            // Needs no permission; a message that isn't SubscribableModel gets neither
            // notification option.
            OptionType.NOTIFICATIONS_ON -> custom { isShown && (messageModel as? SubscribableModel)?.isSubscribed == false }
            OptionType.NOTIFICATIONS_OFF -> custom { isShown && (messageModel as? SubscribableModel)?.isSubscribed == true }
            OptionType.END_POLL -> {
                byType { +Type.POLL }
                byPermission { +MessagePermission.END_POLL }
                custom { isShown && poll?.isEnded == false }
            }
            OptionType.UN_VOTE -> {
                byType { +Type.POLL }
                byPermission { +MessagePermission.VOTE_POLL }
                // poll is non-null here because the isEnded check before it returned false, so
                // hasUserVoted reads it directly.
                custom { isShown && poll?.isEnded == false && poll.hasUserVoted }
            }
            OptionType.CANCEL_EVENT -> {
                byType { +Type.EVENT }
                byPermission { +MessagePermission.CANCEL_EVENT }
                custom { isShown && event?.isCancelled == false }
            }
            OptionType.REINSTATE_EVENT -> {
                byType { +Type.EVENT }
                byPermission { +MessagePermission.REINSATE_EVENT }
                custom { isShown && event?.isCancelled == true }
            }
            // Need no permission, only someone else's message of one of these types.
            OptionType.REPORT_MESSAGE, OptionType.BLOCK_MESSAGE -> {
                byType { +Type.UPDATE; +Type.NEWS; +Type.POLL; +Type.EVENT; +Type.COMMENT }
                custom { isShown && !isOwn }
            }
            OptionType.REPORT_USER, OptionType.BLOCK_USER -> {
                byType { +Type.UPDATE; +Type.NEWS; +Type.POLL; +Type.EVENT; +Type.COMMENT }
                // User options also need a known author, so messages without HasAuthorModel or
                // without an author id get neither.
                custom { isShown && !isOwn && (messageModel as? HasAuthorModel)?.authorEid != null }
            }
            OptionType.DELETE -> {
                byPermission { +MessagePermission.DELETE }
                // Delete depends only on the permission and the ignore list.
                custom { isShown }
            }
        }
    }
}
