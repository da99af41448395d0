/*
 * Adapts a feature toggle flow into a result flow; each collect subscribes to the source and wraps
 * the collector so every toggle model becomes a tags-enabled result.
 */
package com.vallelix.feature.tasks.sorting

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TaskSortAndFilterInteractorLoadIsTagsEnabledFlow(private val source: Flow<FeatureToggleModel>) : Flow<TaskSortAndFilterResult> {
    override suspend fun collect(collector: FlowCollector<TaskSortAndFilterResult>) {
        val upstream = source
        upstream.collect(`TaskSortAndFilterInteractorLoadIsTagsEnabledCollector`(collector))
    }
}
