/*
 * Emits the saved task sort-and-filter criteria for one network and handles tag filters according
 * to the feature toggles. Only the first toggle snapshot is taken, so later toggle changes never
 * re-run the transform, while each new criteria emission from the repository is paired with that
 * snapshot. When tags are disabled, the tag filters of both the my-tasks and other-tasks criteria
 * are emptied and saved back to the repository.
 */
package com.vallelix.feature.tasks.usecase

import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.take
import javax.inject.Inject

class ObserveTaskSortAndFilterUseCase @Inject constructor(
    private val taskSortAndFilterRepository: TaskSortAndFilterRepository,
    private val featureToggleRepositoryCo: FeatureToggleRepositoryCo,
) {
    /**
     * Because combine waits for a value from both flows, nothing is emitted until the toggles and
     * the criteria have each produced one.
     */
    operator fun invoke(networkEid: String): Flow<TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria> =
        combine(
            featureToggleRepositoryCo.combinedTogglesFlow.take(1),
            taskSortAndFilterRepository.getFlow(networkEid),
        ) { model, criteria ->
            if (!model.tags) {
                // This suspend save runs inside the combine transform, so the emission waits until
                // it finishes.
                criteria.clearTagsIfNotEmpty(networkEid)
            }
            criteria
        }

    private suspend fun TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria.clearTagsIfNotEmpty(networkEid: String): TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria {
        // A write happens only if at least one of the two tag lists holds entries; criteria whose
        // tag lists are both already empty come back unchanged with no save.
        if (criteriaForMyTasks.filters.tagEidList.isNotEmpty() || criteriaForOtherTasks.filters.tagEidList.isNotEmpty()) {
            val criteria = this.copy(
                criteriaForMyTasks = criteriaForMyTasks.copy(
                    filters = criteriaForMyTasks.filters.copy(
                        tagEidList = emptyList(),
                    ),
                ),
                criteriaForOtherTasks = criteriaForOtherTasks.copy(
                    filters = criteriaForOtherTasks.filters.copy(
                        tagEidList = emptyList(),
                    ),
                ),
            )
            // Both tab criteria are saved together, including the half whose tag list was already
            // empty.
            taskSortAndFilterRepository.save(
                networkEid,
                criteria.criteriaForMyTasks,
                criteria.criteriaForOtherTasks,
            )

            return criteria
        }

        return this
    }
}
