/*
 * An authored message that also has its author's avatar, as a string.
 */
package com.vallelix.ui.models

interface HasAvatar : HasAuthor {
    val authorAvatar: String
}
