/*
 * Adds pin state to a message: a flag, a nullable pinnedUntil time and a pinner.
 */
package com.vallelix.module.data.model.domain

import java.time.ZonedDateTime

interface HasPinModel : MessageModel {
    val pinned: Boolean
    val pinnedUntil: ZonedDateTime?
    val pinner: UserModel?
}
