/*
 * Gives the user a message originated from; the value is nullable.
 */
package com.vallelix.module.data.model.domain

interface HasOriginatorModel : MessageModel {
    val originator: UserModel?
}
