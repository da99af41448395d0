/*
 * A message that records whether posting it failed.
 */
package com.vallelix.ui.models

interface HasPostingFailed : Message {
    val isPostingFailed: Boolean
}
