@file:JvmName("AuthorsCollectionResponseKt")

package com.vallelix.module.data.model.api.response

/**
 * Pagination total is fixed at 0 here, whatever the authors list holds.
 */
fun AuthorsCollectionResponse.toUsersCollectionResponse() = UsersCollectionResponse(
    embedded = UsersCollectionResponse.Embedded(
        users = authors
    ),
    pagination = UsersCollectionResponse.Pagination(
        total = 0
    )
)
