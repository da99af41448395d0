/*
 * Adds a nullable publishAt time to the MessageModel contract.
 */
package com.vallelix.module.data.model.domain

import java.time.ZonedDateTime

interface HasPublishDateModel : MessageModel {
    val publishAt: ZonedDateTime?
}
