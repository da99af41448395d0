/*
 * A message that knows whether its parent comment has been deleted.
 */
package com.vallelix.ui.models

interface HasDeletableParentComment : Message {
    val isParentCommentDeleted: Boolean
}
