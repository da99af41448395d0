/*
 * Adapts a news list result collector to accept recipient group and flag pairs, wrapping each pair
 * as a DefaultRecipientLoaded result.
 */
package com.vallelix.feature.news.list

import com.vallelix.module.data.model.domain.RecipientGroupModel

import kotlinx.coroutines.flow.FlowCollector

internal class DefaultRecipientGroupsCollector constructor(
    private val collector: FlowCollector<NewsListResult>
) : FlowCollector<Pair<RecipientGroupModel, Boolean>> {
    override suspend fun emit(value: Pair<RecipientGroupModel, Boolean>) {
        // The group and flag go through unchanged and in order, one result per pair.
        collector.emit(NewsListResult.DefaultRecipientLoaded(value.first, value.second))
    }
}
