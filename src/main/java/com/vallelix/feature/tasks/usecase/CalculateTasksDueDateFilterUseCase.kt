/*
 * Turns the sort-and-filter criteria into a due-date window as a pair (from, to), where a null
 * bound means that side is open. A feature toggle, read on each call, picks the redesigned
 * single-choice filter or the older list-based one. Both paths take their times from the current
 * clock and cut them to whole minutes, so two calls within the same minute give equal bounds.
 */
package com.vallelix.feature.tasks.usecase

import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilter.DUE_IN_A_WEEK
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilter.OVERDUE
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilterNew.ALL
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilterNew.CUSTOM
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilterNew.NEXT_WEEK
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilterNew.ONE_YEAR
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilterNew.SIX_MONTHS
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilterNew.THREE_MONTHS
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import javax.inject.Inject

class CalculateTasksDueDateFilterUseCase @Inject constructor(
    private val featureToggleRepository: FeatureToggleRepositoryCo
) {

    fun execute(criteria: TaskSortAndFilterCriteria): Pair<LocalDateTime?, LocalDateTime?> {
        // Read in blocking form, so this call waits until the combined toggles are available.
        return if (featureToggleRepository.combinedTogglesBlocking.taskFiltersAndTabsRedesign) {
            // Most choices build on this "now" value. At a now of 10:15:42, NEXT_WEEK gives from
            // 10:15 today to 10:15 seven days later.
            var dueFrom: LocalDateTime? = LocalDateTime.now()
            var dueTo: LocalDateTime? = null

            when (criteria.filters.dueDateFilter) {
                ALL -> {
                    dueFrom = null
                    dueTo = null
                }
                NEXT_WEEK -> {
                    dueTo = dueFrom?.plusDays(7)
                }
                THREE_MONTHS -> {
                    // The past-range choices end at now and reach back from it. THREE_MONTHS gives
                    // (now minus 3 months, now), and the six-month and one-year choices work the
                    // same way.
                    dueTo = dueFrom
                    dueFrom = dueFrom?.minusMonths(3)
                }
                SIX_MONTHS -> {
                    dueTo = dueFrom
                    dueFrom = dueFrom?.minusMonths(6)
                }
                ONE_YEAR -> {
                    dueTo = dueFrom
                    dueFrom = dueFrom?.minusYears(1)
                }
                CUSTOM -> {
                    val customFilter = criteria.filters.dueDateCustomFilter
                    // If the custom filter or either of its dates is null, that bound stays null
                    // and is left open.
                    dueFrom = customFilter?.startDate?.toLocalDateTime()
                    dueTo = customFilter?.endDate?.toLocalDateTime()
                }
            }

            // Truncation drops the seconds and nanoseconds: 10:15:42.9 becomes 10:15.
            Pair(
                dueFrom?.truncatedTo(ChronoUnit.MINUTES),
                dueTo?.truncatedTo(ChronoUnit.MINUTES)
            )
        } else {
            calculateForBeforeRedesign(criteria)
        }
    }

    private fun calculateForBeforeRedesign(criteria: TaskSortAndFilterCriteria): Pair<LocalDateTime?, LocalDateTime?> {
        // An empty selection means no due-date filtering, so both bounds are null.
        return if (criteria.filters.dueDateFilterList.isEmpty()) {
            Pair(null, null)
        } else {
            var dueFrom: LocalDateTime? = null
            var dueTo: LocalDateTime? = null
            when {
                // When both options are selected, only an upper bound of now plus 7 days is set.
                // This covers overdue tasks and tasks due within the week.
                criteria.filters.dueDateFilterList.containsAll(
                    listOf(
                        DUE_IN_A_WEEK,
                        OVERDUE
                    )
                ) -> {
                    dueTo = LocalDateTime.now().plusDays(7)
                }
                // Otherwise only the first list element decides. If it is neither option, both
                // bounds stay null.
                criteria.filters.dueDateFilterList.first() == DUE_IN_A_WEEK -> {
                    dueFrom = LocalDateTime.now()
                    dueTo = dueFrom.plusDays(7)
                }
                criteria.filters.dueDateFilterList.first() == OVERDUE -> {
                    // For overdue alone, the window is open at the start and ends at now.
                    dueTo = LocalDateTime.now()
                }
            }

            Pair(
                dueFrom?.truncatedTo(ChronoUnit.MINUTES),
                dueTo?.truncatedTo(ChronoUnit.MINUTES)
            )
        }
    }
}
