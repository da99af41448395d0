/*
 * Presents a flow of recipient group and flag pairs as a flow of news list results by routing
 * collection through DefaultRecipientGroupsCollector.
 */
package com.vallelix.feature.news.list

import com.vallelix.module.data.model.domain.RecipientGroupModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DefaultRecipientGroupsFlow constructor(
    private val flow: Flow<Pair<RecipientGroupModel, Boolean>>
) : Flow<NewsListResult> {
    override suspend fun collect(collector: FlowCollector<NewsListResult>) {
        // Nothing is buffered or cached, so each collection starts the source flow again.
        flow.collect(DefaultRecipientGroupsCollector(collector))
    }
}
