/*
 * Adds a reader count to a message model.
 */
package com.vallelix.module.data.model.domain

interface ReadersModel : MessageModel {
    val numReaders: Int
}
