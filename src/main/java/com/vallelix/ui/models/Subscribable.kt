/*
 * A message with a flag telling whether it is subscribed to.
 */
package com.vallelix.ui.models

interface Subscribable : Message {
    val isSubscribed: Boolean
}
