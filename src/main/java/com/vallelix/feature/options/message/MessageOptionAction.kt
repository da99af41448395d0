/*
 * Actions for message options: load a message's options minus ignored types, check an option, or
 * configure a pin.
 */
package com.vallelix.feature.options.message

import com.vallelix.module.data.model.domain.OptionType

sealed class MessageOptionAction {
    data class LoadData(val messageEid: String, val ignoringOptions: Set<OptionType>) :
            MessageOptionAction()

    data class CheckOption(val option: MessageOption) : MessageOptionAction()

    data class ConfigurePin(val option: MessageOption) : MessageOptionAction()
}
