/*
 * A message that exposes how many replies it has, as a count.
 */
package com.vallelix.ui.models

interface HasReplies : Message {
    val numReplies: Int
}
