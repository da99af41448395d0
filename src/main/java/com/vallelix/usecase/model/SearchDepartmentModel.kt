package com.vallelix.usecase.model

/**
 * A department found by a global search.
 */
data class SearchDepartmentModel(
    override val eid: String,
    val name: String,
    val numMembers: Int,
    val emblemThumbnailUrl: String?,
) : SearchModelData() {
    val numberOfMembers: Int
        get() = numMembers

    /** The emblem, empty when the group has none. */
    val imageUrl: String
        get() = emblemThumbnailUrl.orEmpty()
}
