package com.vallelix.ui.fragments.options.message

import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.usecase.MessageOptionModel
import org.threeten.bp.ZonedDateTime

/**
 * Result of message option client result.
 */
sealed class MessageOptionResult {

    /**
     * Loading succeed data.
     * @param messageOptionModels List of [MessageOptionModel].
     */
    data class LoadingSucceed(val messageOptionModels: List<MessageOptionModel>) : MessageOptionResult()

    /**
     * Retract confirmation.
     * @param option Selected option.
     */
    data class RetractConfirmation(val option: MessageOptionModel) : MessageOptionResult()

    /**
     * Standard confirmation.
     * @param option Selected option.
     */
    data class Confirmation(val option: MessageOptionModel) : MessageOptionResult()

    /**
     * Pin confirmation.
     * @param option Selected option.
     */
    data class PinConfirmation(val option: MessageOptionModel) : MessageOptionResult()

    /**
     * Replace pin confirmation.
     * @param option Selected option.
     * @param updateToBeReplacedInfo [UpdateToBeReplacedInfo] containing required information for dialog update.
     */
    data class ReplacePinConfirmation(
        val option: MessageOptionModel,
        val updateToBeReplacedInfo: UpdateToBeReplacedInfo
    ) : MessageOptionResult() {

        /**
         * Update to be replaced info.
         * @param pinnedUntil Date of when the pin will expire.
         * @param pinnerName Message pinner name.
         */
        data class UpdateToBeReplacedInfo(
            val pinnedUntil: ZonedDateTime?,
            val pinnerName: UserModel.Name?
        )
    }

    /**
     * Configure pin confirmation.
     * @param option Selected option.
     */
    data class ConfigurePinConfirmation(val option: MessageOptionModel) : MessageOptionResult()

    /**
     * Apply action.
     * @param option Selected option.
     */
    data class ApplyAction(val option: MessageOptionModel) : MessageOptionResult()
}
