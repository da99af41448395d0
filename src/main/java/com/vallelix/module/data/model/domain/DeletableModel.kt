/*
 * Marks a message that can report whether it was deleted.
 */
package com.vallelix.module.data.model.domain

interface DeletableModel : MessageModel {
    val isDeleted: Boolean
}
