/*
 * Outcome of a pin or unpin request. Only pin success keeps the chosen date and message type,
 * which feed its text.
 */
package com.vallelix.viewmodel.delegates.messageactions

import com.vallelix.module.data.model.domain.MessageModel
import java.time.LocalDateTime

sealed class PinResult {
    data class PinOptimisticSuccess(val chosenDate: LocalDateTime?, val messageType: MessageModel.Type) : PinResult()
    data object UnpinOptimisticSuccess : PinResult()
    data object PinFail : PinResult()
    data object UnpinFail : PinResult()
}
