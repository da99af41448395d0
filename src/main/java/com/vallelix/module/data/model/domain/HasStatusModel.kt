/*
 * Extends MessageModel with one status drawn from five fixed values.
 */
package com.vallelix.module.data.model.domain

interface HasStatusModel : MessageModel {
    enum class Status {
        PUBLISHED, SCHEDULED, DRAFT, DUPLICATED, UNKNOWN
    }

    val status: Status
}
