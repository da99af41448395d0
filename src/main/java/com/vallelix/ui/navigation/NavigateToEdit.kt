package com.vallelix.ui.navigation

import com.vallelix.module.data.model.domain.MessageModel

/**
 * Opens the composer to edit a message of the given type.
 */
data class NavigateToEdit(
    val messageType: MessageModel.Type,
    val messageEid: String,
) : NavigateTo
