/*
 * Turns MessageOptionModel values into MessageOption list items and Confirmation dialogs, taking
 * every label from the injected string provider. messageOptionMapper builds the base item. Each
 * confirmation mapper pairs that item with a Confirmation.Text made by a private text mapper, so
 * each dialog kind reads its title, body and button strings from one place.
 */
package com.vallelix.feature.options.message

import com.vallelix.module.data.model.domain.MessageOptionModel
import com.vallelix.module.data.model.domain.OptionType
import javax.inject.Inject

class MessageOptionsUiMapper @Inject constructor(private val messageOptionsStringProvider: MessageOptionsStringProvider) {

    val messageOptionMapper: (MessageOptionModel) -> MessageOption = {
        MessageOption(it.messageEid, it.messageType, it.type, it.authorEid,
            messageOptionsStringProvider.getString(it.messageType, it.type) ?: "",
            if (it.type == OptionType.UNPIN) {
                messageOptionsStringProvider.getStringForUnpin(it.pinnedUntilDate)
            } else {
                null
            }
        )
    }

    val confirmationMapper: (MessageOptionModel) -> Confirmation = {
        Confirmation(messageOptionMapper(it), confirmationTextMapper(it))
    }

    /**
     * Uses the fixed retract-vote texts whatever the option type is, unlike confirmationMapper.
     */
    val retractVoteMapper: (MessageOptionModel) -> Confirmation = {
        Confirmation(
            messageOptionMapper(it),
            Confirmation.Text(
                messageOptionsStringProvider.getRetractConfirmTitle(),
                messageOptionsStringProvider.getRetractConfirmBody(),
                messageOptionsStringProvider.getRetractPositiveButton()
            )
        )
    }

    /**
     * confirmationMapper reads this only when its lambda runs, so declaring it further down does
     * not matter. A missing title, description or button becomes "".
     */
    private val confirmationTextMapper: (MessageOptionModel) -> Confirmation.Text = {
        Confirmation.Text(
            messageOptionsStringProvider.getConfirmationTitle(it.type, it.messageType) ?: "",
            messageOptionsStringProvider.getConfirmationDescription(it.type, it.messageType) ?: "",
            messageOptionsStringProvider.getConfirmationButton(it.type) ?: ""
        )
    }

    /**
     * Only the description depends on the info about the pinned update being replaced. The option
     * item itself still comes from the model.
     */
    val replacePinConfirmationMapper: (MessageOptionModel, MessageOptionResult.ReplacePinConfirmation.UpdateToBeReplacedInfo) -> Confirmation =
        { messageOptionModel, messageUpdatePinnedInfo ->
            Confirmation(
                messageOptionMapper(messageOptionModel),
                replacePinConfirmationTextMapper(messageUpdatePinnedInfo)
            )
        }

    /**
     * Also passes the model's pinnedUntilDate, which may be null, as the third Confirmation
     * argument.
     */
    val configurePinConfirmationMapper: (MessageOptionModel) -> Confirmation =
        { messageOptionModel ->
            Confirmation(
                messageOptionMapper(messageOptionModel),
                configurePinConfirmationTextMapper(messageOptionModel),
                messageOptionModel.pinnedUntilDate
            )
        }

    /**
     * Ignores its argument, so the configure-pin texts are the same for every model.
     */
    private val configurePinConfirmationTextMapper: (MessageOptionModel) -> Confirmation.Text =
        {
            Confirmation.Text(
                messageOptionsStringProvider.getConfigurePinTitle(),
                messageOptionsStringProvider.getConfigurePinDescription(),
                messageOptionsStringProvider.getConfigurePinButton()
            )
        }

    private val replacePinConfirmationTextMapper: (MessageOptionResult.ReplacePinConfirmation.UpdateToBeReplacedInfo) -> Confirmation.Text =
        {
            Confirmation.Text(
                messageOptionsStringProvider.getReplacePinTitle(),
                messageOptionsStringProvider.getReplacePinDescription(it),
                messageOptionsStringProvider.getReplacePinConfirmationButton()
            )
        }
}
