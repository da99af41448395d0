/*
 * Turns a stream of tag-picker actions into results for the screen. Each action type is routed to
 * its own handler. The select, unselect, search and clear handlers only write the shared state
 * flows and emit nothing. subscribeToData then re-emits LoadingSucceeded whenever the stored tags,
 * the search term or the new selection change. LoadTags seeds both selection sets and runs the
 * fetch use case, reporting its start, finish or error.
 */
package com.vallelix.feature.tasks.tags

import com.vallelix.feature.tasks.tags.SelectTagsAction.ClearSelection
import com.vallelix.feature.tasks.tags.SelectTagsAction.LoadTags
import com.vallelix.feature.tasks.tags.SelectTagsAction.SearchTags
import com.vallelix.feature.tasks.tags.SelectTagsAction.SelectTag
import com.vallelix.feature.tasks.tags.SelectTagsAction.SubscribeToData
import com.vallelix.feature.tasks.tags.SelectTagsAction.UnSelectTag
import com.vallelix.storage.repository.tags.TagsRepository
import com.vallelix.usecase.tags.FetchAndStoreTagsUseCase
import com.vallelix.util.combineLatestWithPair
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

class SelectTagsInteractor @Inject constructor(
    private val fetchAndStoreTagsUseCase: FetchAndStoreTagsUseCase,
    private val tagsRepository: TagsRepository
) : CoInteractor<SelectTagsAction, SelectTagsResult> {

    /**
     * Read only while sorting, never observed, so changing it alone does not produce a new result.
     */
    private val preSelectedTagEidList = MutableStateFlow(emptySet<String>())
    /**
     * Current selection, seeded from the pre-selected list and pruned against each repository
     * emission.
     */
    private val newSelectedTagEidList = MutableStateFlow(emptySet<String>())
    private val searchTerm = MutableStateFlow("")

    private fun subscribeToData(data: SubscribeToData): Flow<SelectTagsResult> {
        return combineLatestWithPair(
            tagsRepository.getFlow(data.networkEid).onEach { tags ->
                // Keep only selections that still match a known tag
                newSelectedTagEidList.value =
                    newSelectedTagEidList.value.filterTo(HashSet()) { tagEid ->
                        tags.any { tag -> tag.eid == tagEid }
                    }
            }.flatMapLatest { tags ->
                searchTerm.asStateFlow().map { searchTerm ->
                    when {
                        // A blank term such as "  " shows all tags; otherwise the match is a
                        // case-insensitive substring of the recommended name.
                        searchTerm.isNotBlank() -> tags.filter {
                            it.recommended.name.contains(
                                searchTerm,
                                ignoreCase = true
                            )
                        }

                        else -> tags
                    }.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.recommended.name })
                        .sortedByDescending {
                            // sortedByDescending is stable, so pre-selected tags move to the top
                            // with each group still alphabetical, e.g. b (pre-selected), a, c
                            // stays b, a, c.
                            preSelectedTagEidList.value.contains(it.eid)
                        }
                }
            },
            newSelectedTagEidList.asStateFlow()
        ).map<_, SelectTagsResult> { (tags, newSelectedTagEidList) ->
            SelectTagsResult.LoadingSucceeded(tags, newSelectedTagEidList.toList())
        }.catch { error -> emit(SelectTagsResult.Error(error)) }
    }

    private fun selectTag(tag: SelectTag): Flow<SelectTagsResult> {
        return flow {
            // Adding an eid already present gives an equal set, and StateFlow drops equal values,
            // so no new result is emitted.
            newSelectedTagEidList.value = newSelectedTagEidList.value + tag.tagEid
        }
    }

    private fun unSelectTag(tag: UnSelectTag): Flow<SelectTagsResult> {
        return flow {
            newSelectedTagEidList.value = newSelectedTagEidList.value - tag.tagEid
        }
    }

    private fun searchTags(tags: SearchTags): Flow<SelectTagsResult> {
        return flow {
            // A null text resets the term, which shows every tag again.
            searchTerm.value = tags.text.orEmpty()
        }
    }

    private fun loadTags(tags: LoadTags): Flow<SelectTagsResult> {
        return flow {
            emit(SelectTagsResult.LoadingStarted)
            preSelectedTagEidList.value = tags.preSelectedTagEidList.toSet()
            // The union keeps selections made before this load instead of replacing them.
            newSelectedTagEidList.value = newSelectedTagEidList.value + tags.preSelectedTagEidList.toSet()
            // If this throws, catch emits Error and LoadingFinished is never emitted.
            fetchAndStoreTagsUseCase.execute(tags.networkEid)
            emit(SelectTagsResult.LoadingFinished)
        }.catch { error -> emit(SelectTagsResult.Error(error)) }
    }

    private fun clearSelection(): Flow<SelectTagsResult> {
        return flow {
            newSelectedTagEidList.value = emptySet()
        }
    }

    /**
     * flatMapLatest is applied per action type, so a newer action of one type cancels only the
     * previous flow of that type. For example, a second LoadTags cancels a fetch still running,
     * and a new SubscribeToData switches to that network's tags.
     */
    override fun actionProcessor(action: Flow<SelectTagsAction>): Flow<SelectTagsResult> {
        return merge(
            action.filterIsInstance<LoadTags>().flatMapLatest { loadTags(it) },
            action.filterIsInstance<SubscribeToData>().flatMapLatest { subscribeToData(it) },
            action.filterIsInstance<SelectTag>().flatMapLatest { selectTag(it) },
            action.filterIsInstance<UnSelectTag>().flatMapLatest { unSelectTag(it) },
            action.filterIsInstance<SearchTags>().flatMapLatest { searchTags(it) },
            action.filterIsInstance<ClearSelection>().flatMapLatest { clearSelection() }
        )
    }
}
