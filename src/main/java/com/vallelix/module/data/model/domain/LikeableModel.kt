/*
 * Gives whether the user liked a message and how many likes it has.
 */
package com.vallelix.module.data.model.domain

interface LikeableModel : MessageModel {
    val isLiked: Boolean
    val numLikes: Int
}
