/*
 * Holds one section title row and paints its text in the toolbar background colour from
 * NetworkColors.
 */
package com.vallelix.feature.search.global.adapter

import androidx.recyclerview.widget.RecyclerView
import com.vallelix.feature.search.global.SearchTitleSectionUiModel
import com.vallelix.util.NetworkColors
import nl.vallelix.vallelix.databinding.SectionSearchResultBinding

class GlobalSearchTitleSectionViewHolder(private val binding: SectionSearchResultBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindTo(item: SearchTitleSectionUiModel) {
        // The colour is set on every bind, so a recycled holder picks up the colour current at
        // bind time.
        binding.searchSectionTextView.setTextColor(NetworkColors.getInstance().getToolbarBgColor())
        binding.searchSectionTextView.text = item.text
    }
}
