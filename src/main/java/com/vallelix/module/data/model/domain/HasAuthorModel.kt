/*
 * Gives a message's author: eid, avatar, name and pronouns, mostly nullable.
 */
package com.vallelix.module.data.model.domain

interface HasAuthorModel : MessageModel {
    val authorEid: String?
    val authorAvatar: String
    val authorName: UserModel.Name?
    val authorPronouns: PronounsModel?
}
