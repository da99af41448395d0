/*
 * Bundles composeTitle, commentEid and the isMentioningEnabled flag into one equality-comparable
 * value.
 */
package com.vallelix.viewmodel.comments

data class EditCommentData(val composeTitle: String, val commentEid: String, val isMentioningEnabled: Boolean)
