package com.vallelix.feature.search.global.adapter

import android.view.ViewGroup
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.getInflater
import com.vallelix.feature.search.global.SearchTitleSectionUiModel
import nl.vallelix.vallelix.databinding.SectionSearchResultBinding

/**
 * Adapter delegate for section title rows. It keeps no click handling or state, and all display
 * work is left to GlobalSearchTitleSectionViewHolder.
 */
class GlobalSearchTitleSectionDelegate :
    AdapterDelegate<SearchTitleSectionUiModel, GlobalSearchTitleSectionViewHolder> {

    /**
     * The class hash is the view type and has to stay distinct from the other delegates' view
     * types.
     */
    override fun getViewType(): Int = GlobalSearchTitleSectionDelegate::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean {
        return item is SearchTitleSectionUiModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): GlobalSearchTitleSectionViewHolder {
        val binding = SectionSearchResultBinding.inflate(parent.context.getInflater(), parent, false)
        return GlobalSearchTitleSectionViewHolder(binding)
    }

    override fun onBindViewHolder(item: SearchTitleSectionUiModel, holder: GlobalSearchTitleSectionViewHolder) {
        holder.bindTo(item)
    }
}
