/*
 * Tells DiffUtil how two snapshots of the global search list relate, so the list can animate only
 * the rows that changed. Row identity is decided per kind: result rows by targetEid, suggestions
 * by eid, title and show-all rows by their section type, and feedback and suggestion-query rows by
 * kind alone. Once two rows count as the same, their contents are compared with equals, so a
 * changed field in a matched row yields a change update rather than a remove and insert.
 */
package com.vallelix.feature.search.global.adapter

import androidx.recyclerview.widget.DiffUtil
import com.vallelix.feature.search.global.SearchFeedbackUiModel
import com.vallelix.feature.search.global.SearchItemUiModel
import com.vallelix.feature.search.global.SearchShowAllSectionUiModel
import com.vallelix.feature.search.global.SearchTitleSectionUiModel
import com.vallelix.feature.search.global.SearchUiModel
import com.vallelix.feature.search.global.SuggestionQueryUiModel
import com.vallelix.feature.search.global.SuggestionUiModel

class GlobalSearchDiffUtilCallback(
    private val oldItems: List<SearchUiModel>,
    private val newItems: List<SearchUiModel>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // This when has no else, so every subtype of SearchUiModel needs a branch here before the
        // code compiles.
        return when (oldItem) {
            is SearchItemUiModel -> {
                newItem is SearchItemUiModel && oldItem.targetEid == newItem.targetEid
            }
            is SearchTitleSectionUiModel -> {
                newItem is SearchTitleSectionUiModel && oldItem.type == newItem.type
            }
            // Matched by value rather than with is, so any feedback row counts as the same row as
            // any other feedback row.
            SearchFeedbackUiModel -> {
                newItem is SearchFeedbackUiModel
            }
            is SearchShowAllSectionUiModel -> {
                newItem is SearchShowAllSectionUiModel && oldItem.type == newItem.type
            }
            is SuggestionUiModel -> {
                newItem is SuggestionUiModel && oldItem.eid == newItem.eid
            }
            is SuggestionQueryUiModel -> {
                newItem is SuggestionQueryUiModel
            }
        }
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Relies on the models' equals, so a field left out of equals never triggers a rebind.
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
