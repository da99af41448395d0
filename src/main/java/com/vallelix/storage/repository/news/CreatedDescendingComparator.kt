/*
 * Orders MessageResponse items newest first, so created values 5 and 9 sort as 9, then 5.
 */
package com.vallelix.storage.repository.news

import com.vallelix.module.data.model.api.response.MessageResponse

import kotlin.comparisons.compareValues

internal class CreatedDescendingComparator : Comparator<MessageResponse> {
    override fun compare(a: MessageResponse, b: MessageResponse) = compareValues(b.created, a.created)
}
