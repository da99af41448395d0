/*
 * Builds the list of actions offered for one message. It reads the message, its translation and
 * the network, then drops options the caller excluded plus options excluded automatically for
 * comments on tasks. It keeps each remaining OptionType whose rule reports isAllowed. execute
 * joins the message and translation streams, takes the first pair and maps it through toOptions.
 * Each rule function reads state from the message's optional interfaces (restriction, poll, pin,
 * event, edit, delete) before passing its checks to buildRule. Results keep OptionType declaration
 * order.
 */
package com.vallelix.usecase

import com.gojuno.koptional.rxjava3.filterSome
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.CommentModel
import com.vallelix.module.data.model.domain.DeletableModel
import com.vallelix.module.data.model.domain.EditableModel
import com.vallelix.module.data.model.domain.HasEventModel
import com.vallelix.module.data.model.domain.HasPinModel
import com.vallelix.module.data.model.domain.HasPollModel
import com.vallelix.module.data.model.domain.HasRecipientsModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.NetworkPermission
import com.vallelix.module.data.model.domain.PollModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.storage.repository.message.MessageTranslationRepository
import com.vallelix.ui.fragments.options.message.Rule
import com.vallelix.ui.fragments.options.message.buildRule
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

    /**
     * Returns an empty Maybe when the network is unknown. filterSome drops absent message values,
     * so the Maybe emits only once a present message arrives, and completes empty if the stream
     * ends first.
     */
    fun execute(messageEid: String, networkEid: String, ignoringOptions: Set<OptionType>): Maybe<List<MessageOptionModel>> {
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
                    ignoredOptions = ignoringOptions + autoIgnoredOptions
                )
            }
    }

    /**
     * A comment whose parent is a TASK loses both translation options. Any other message, or a
     * comment whose parent cannot be loaded, gets an empty set.
     */
    private fun getIgnoringOptions(model: MessageModel): Set<OptionType> {
        val parentMessage = getParentMessage(model)
        return if (parentMessage?.type == MessageModel.Type.TASK) {
            setOf(OptionType.REMOVE_TRANSLATION, OptionType.TRANSLATE)
        } else setOf()
    }

    /**
     * Only CommentModel carries parentEid. Other types and null or empty ids return null without
     * querying. blockingFirst waits for the first emission, which may be absent and gives null.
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

fun MessageModel.toOptions(
    networkResponse: NetworkResponse,
    translationModel: TranslationModel?,
    ignoredOptions: Set<OptionType>,
): List<MessageOptionModel> {

    return OptionType.values().asList()
        .filterNot { it in ignoredOptions }
        .filter {
            // The when is the lambda's result and must be exhaustive, so a new OptionType constant
            // will not compile until it gets a branch here.
            when (it) {
                OptionType.NOTIFICATIONS_OFF -> notificationOffRule().isAllowed
                OptionType.NOTIFICATIONS_ON -> notificationOnRule().isAllowed
                OptionType.UN_VOTE -> unVoteRule().isAllowed
                OptionType.EDIT -> editRule().isAllowed
                OptionType.NOT_COMMENTABLE -> commentOffRule().isAllowed
                OptionType.COMMENTABLE -> commentOnRule().isAllowed
                OptionType.LOCK -> lockRule().isAllowed
                OptionType.UNLOCK -> unlockRule().isAllowed
                OptionType.END_POLL -> endPollRule().isAllowed
                OptionType.DELETE -> deleteRule().isAllowed
                OptionType.PIN -> pinRule(networkResponse).isAllowed
                OptionType.UNPIN -> unpinRule(networkResponse).isAllowed
                OptionType.CANCEL_EVENT -> cancelEventRule().isAllowed
                OptionType.REINSTATE_EVENT -> reinstateEventRule().isAllowed
                OptionType.EDIT_HISTORY -> editHistoryRule().isAllowed
                // Example: a translated message normally offers REMOVE_TRANSLATION and hides
                // TRANSLATE. If the caller ignored REMOVE_TRANSLATION, TRANSLATE is offered again.
                OptionType.TRANSLATE ->
                    translateRule(
                        networkResponse,
                        translationModel,
                        ignoredOptions
                    ).isAllowed
                OptionType.REMOVE_TRANSLATION ->
                    showOriginalContentRule(translationModel).isAllowed
                OptionType.REPORT -> reportMessageRule().isAllowed
            }
        }
        .map {
            MessageOptionModel(
                eid = eid,
                type = it,
                modelType = type,
                pinnedUntil = if (it == OptionType.UNPIN) {
                    (this as? HasPinModel)?.pinnedUntil
                } else {
                    null
                }
            )
        }
}

private fun MessageModel.deleteRule(): Rule = buildRule {

    byPermission { it.canDelete }
}

/**
 * A message lacking the poll or restriction interface counts as neither ended nor locked.
 */
private fun MessageModel.endPollRule(): Rule {

    val isLocked = (this as? RestrictableModel)?.restrictionState?.isLocked ?: false
    val isEnded = (this as? HasPollModel)?.isEnded ?: false

    return buildRule {

        byType { it == MessageModel.Type.POLL }

        byPermission { it.canUpdate }

        custom { !isEnded && !isLocked }
    }
}

private fun MessageModel.lockRule(): Rule = buildRule {

    byType { it == MessageModel.Type.UPDATE }

    byPermission { it.canLock }

    // Comparing with false means a message that is not restrictable, or has a null
    // restrictionState, fails this check just as a locked one does. The same holds for the
    // commentable checks below.
    custom { (this@lockRule as? RestrictableModel)?.restrictionState?.isLocked == false }
}

private fun MessageModel.unlockRule(): Rule = buildRule {

    byType { it == MessageModel.Type.UPDATE }

    byPermission { it.canLock }

    custom { (this@unlockRule as? RestrictableModel)?.restrictionState?.isLocked == true }
}

private fun MessageModel.commentOnRule(): Rule = buildRule {

    byType { it == MessageModel.Type.UPDATE }

    byPermission { it.canUpdate }

    custom { (this@commentOnRule as? RestrictableModel)?.restrictionState?.isCommentable == false }

}

private fun MessageModel.commentOffRule(): Rule = buildRule {

    byType { it == MessageModel.Type.UPDATE }

    byPermission { it.canUpdate }

    custom { (this@commentOffRule as? RestrictableModel)?.restrictionState?.isCommentable == true }

}

private fun MessageModel.notificationOnRule(): Rule = buildRule {

    // Comments never get either notification toggle. For other types, the subscription flag
    // decides which of ON or OFF passes its custom check.
    byType { it != MessageModel.Type.COMMENT }

    custom { !this@notificationOnRule.isSubscribed }
}

private fun MessageModel.notificationOffRule(): Rule = buildRule {

    byType { it != MessageModel.Type.COMMENT }

    custom { this@notificationOffRule.isSubscribed }
}

private fun MessageModel.editRule(): Rule = buildRule {

    byPermission { it.canEdit }
}

/**
 * Pinning needs the network's PIN_UPDATE permission, a NETWORK recipient and a message not already
 * pinned. A message without recipients fails the NETWORK check.
 */
private fun MessageModel.pinRule(networkResponse: NetworkResponse): Rule {

    val isEnabled = networkResponse.hasPermission(NetworkPermission.PIN_UPDATE.permission)

    val isNetwork = (this as? HasRecipientsModel)
        ?.recipients
        ?.map { it.type }
        ?.contains(RecipientModel.Type.NETWORK) == true

    val isAlreadyPinned = (this as? HasPinModel)?.pinned ?: false

    val canBePinned = !isAlreadyPinned

    return buildRule {

        byType { it == MessageModel.Type.UPDATE }

        custom { isEnabled && isNetwork && canBePinned }
    }
}

private fun MessageModel.unpinRule(networkResponse: NetworkResponse): Rule {

    val isEnabled = networkResponse.hasPermission(NetworkPermission.PIN_UPDATE.permission)

    val isNetwork = (this as? HasRecipientsModel)
        ?.recipients
        ?.map { it.type }
        ?.contains(RecipientModel.Type.NETWORK) == true

    // This is the inverse of canBePinned in pinRule. For a permitted network-addressed UPDATE,
    // exactly one of PIN and UNPIN passes its custom check.
    val canBeUnpinned = (this as? HasPinModel)?.pinned ?: false

    return buildRule {

        byType { it == MessageModel.Type.UPDATE }

        custom { isEnabled && isNetwork && canBeUnpinned }
    }
}

/**
 * Ended and voted state is read through PollModel here, not HasPollModel. A message that is not a
 * PollModel counts as not voted and fails.
 */
private fun MessageModel.unVoteRule(): Rule {

    val isLocked = (this as? RestrictableModel)?.restrictionState?.isLocked == true
    val isEnded = (this as? PollModel)?.isEnded == true
    val hasUserVoted = (this as? PollModel)?.hasUserVoted == true

    return buildRule {

        byType { it == MessageModel.Type.POLL }

        custom { hasUserVoted && !isLocked && !isEnded }

    }
}

/**
 * Cancel and reinstate use opposite checks on the same flag. A message that is not a HasEventModel
 * counts as not cancelled.
 */
private fun MessageModel.cancelEventRule(): Rule {

    val isCancelled = (this as? HasEventModel)?.isCancelled ?: false

    return buildRule {

        byType { it == MessageModel.Type.EVENT }

        byPermission { it.canUpdate }

        custom { !isCancelled }

    }
}

private fun MessageModel.reinstateEventRule(): Rule {

    val isCancelled = (this as? HasEventModel)?.isCancelled ?: false

    return buildRule {

        byType { it == MessageModel.Type.EVENT }

        byPermission { it.canUpdate }

        custom { isCancelled }

    }
}

/**
 * Polls never show edit history. Other messages need isEdited, which is false unless the message
 * is an EditableModel.
 */
private fun MessageModel.editHistoryRule(): Rule {

    val isEdited = (this as? EditableModel)?.isEdited == true

    return buildRule {

        byType { it != MessageModel.Type.POLL }

        custom { isEdited }

    }
}

private fun MessageModel.translateRule(
    networkResponse: NetworkResponse,
    translationModel: TranslationModel?,
    ignoredOptions: Set<OptionType>,
): Rule {
    val ignoreRemoveTranslation = ignoredOptions.contains(OptionType.REMOVE_TRANSLATION)
    val isTranslationsEnabled = networkResponse.isTranslationsEnabled == true
    val isDeleted = (this as? DeletableModel)?.isDeleted == true
    return buildRule {
        byType { it != MessageModel.Type.POLL }
        custom {
            // Deleted messages, and networks whose translation flag is false or null, never offer
            // TRANSLATE.
            !isDeleted &&
                isTranslationsEnabled &&
                (translationModel == null || ignoreRemoveTranslation)
        }
    }
}

/**
 * Needs an existing translation and a message that is not deleted. The network's translation
 * setting is not consulted here.
 */
private fun MessageModel.showOriginalContentRule(translationModel: TranslationModel?): Rule {
    val isDeleted = (this as? DeletableModel)?.isDeleted == true
    return buildRule {
        byType { it != MessageModel.Type.POLL }

        custom {
            translationModel != null && !isDeleted
        }
    }
}

private fun MessageModel.reportMessageRule(): Rule = buildRule {

    byPermission { it.canReport }
}
