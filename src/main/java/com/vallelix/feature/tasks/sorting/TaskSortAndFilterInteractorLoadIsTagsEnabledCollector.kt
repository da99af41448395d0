package com.vallelix.feature.tasks.sorting

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel

import kotlinx.coroutines.flow.FlowCollector

// Maps each feature toggle model to a LoadIsTagsEnabled result for the downstream collector
class TaskSortAndFilterInteractorLoadIsTagsEnabledCollector(private val downstream: FlowCollector<TaskSortAndFilterResult>) : FlowCollector<FeatureToggleModel> {
    /**
     * Each upstream emission produces exactly one downstream emission, suspending until the
     * downstream collector has handled it, so backpressure passes straight through.
     */
    override suspend fun emit(value: FeatureToggleModel) {
        val result = TaskSortAndFilterResult.LoadIsTagsEnabled(value.tags)
        downstream.emit(result)
    }
}
