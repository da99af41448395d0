/*
 * Returns a copy of a message with its pin and pinner cleared, leaving the original unchanged.
 */
@file:JvmName("PinMessageUseCaseKt")

package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.MessageResponse

fun MessageResponse.clearPin(): MessageResponse =
    this.copy(embedded = this.embedded?.copy(pinner = null),
        pinned = null)
