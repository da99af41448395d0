/*
 * Adds a subscription flag to a message model.
 */
package com.vallelix.module.data.model.domain

interface SubscribableModel : MessageModel {
    val isSubscribed: Boolean
}
