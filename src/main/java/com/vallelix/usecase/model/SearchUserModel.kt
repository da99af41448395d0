/*
 * Search result for a user, holding the eid plus an optional name, job title and thumbnail URL.
 */
package com.vallelix.usecase.model

data class SearchUserModel(
    override val eid: String,
    val fullName: String?,
    val jobTitle: String?,
    val avatarThumbnailUrl: String?
) : SearchModelData() {
    val avatarUrl: String?
        get() = avatarThumbnailUrl
}
