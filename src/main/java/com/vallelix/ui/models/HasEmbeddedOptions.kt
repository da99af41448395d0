package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.OptionType

/**
 * Options shown inside the message itself, such as translating it.
 */
interface HasEmbeddedOptions : Message {
    val options: List<OptionType>
}
