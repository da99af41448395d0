package com.vallelix.feature.options.message

import com.vallelix.module.data.model.domain.MessageOptionModel
import com.vallelix.module.data.model.domain.UserModel
import java.time.ZonedDateTime

/**
 * Outcomes of the message options actions: the options loaded, the confirmation an option needs,
 * or the option to apply at once.
 */
sealed class MessageOptionResult {
    data class LoadingSucceed(val messageOptionModels: List<MessageOptionModel>) : MessageOptionResult()

    data class RetractConfirmation(val option: MessageOptionModel) : MessageOptionResult()

    data class Confirmation(val option: MessageOptionModel) : MessageOptionResult()

    data class PinConfirmation(val option: MessageOptionModel) : MessageOptionResult()

    /**
     * Pinning while another message is pinned; the info describes the pin being replaced.
     */
    data class ReplacePinConfirmation(
        val option: MessageOptionModel,
        val updateToBeReplacedInfo: UpdateToBeReplacedInfo
    ) : MessageOptionResult() {

        data class UpdateToBeReplacedInfo(
            val pinnedUntil: ZonedDateTime?,
            val pinnerName: UserModel.Name?
        )
    }

    data class ConfigurePinConfirmation(val option: MessageOptionModel) : MessageOptionResult()

    data class ApplyAction(val option: MessageOptionModel) : MessageOptionResult()

    data class Error(val throwable: Throwable) : MessageOptionResult()
}
