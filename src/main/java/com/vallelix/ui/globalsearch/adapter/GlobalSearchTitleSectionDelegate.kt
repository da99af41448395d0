/*
 * Adapter delegate for section title rows. It claims every SearchTitleSectionUiModel, inflates
 * section_search_result for the holder, and leaves the text and its colour to
 * GlobalSearchTitleSectionViewHolder.bindTo.
 */
package com.vallelix.ui.globalsearch.adapter

import android.view.ViewGroup
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.inflate
import com.vallelix.ui.globalsearch.SearchTitleSectionUiModel
import nl.vallelix.talpabackstage.R

class GlobalSearchTitleSectionDelegate : AdapterDelegate<SearchTitleSectionUiModel, GlobalSearchTitleSectionViewHolder> {
    override fun getViewType(): Int {
        return javaClass.hashCode()
    }

    /**
     * The viewType argument is ignored, so the match is decided by the item's class alone.
     */
    override fun isForViewType(item: Any, viewType: Int): Boolean {
        return item is SearchTitleSectionUiModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): GlobalSearchTitleSectionViewHolder {
        return GlobalSearchTitleSectionViewHolder(parent.inflate(R.layout.section_search_result))
    }

    override fun onBindViewHolder(item: SearchTitleSectionUiModel, holder: GlobalSearchTitleSectionViewHolder) {
        holder.bindTo(item)
    }
}
