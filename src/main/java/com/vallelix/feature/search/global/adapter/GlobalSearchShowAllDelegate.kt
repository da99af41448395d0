package com.vallelix.feature.search.global.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.getInflater
import com.vallelix.feature.search.global.SearchItemUiModel.SearchItemType
import com.vallelix.feature.search.global.SearchShowAllSectionUiModel
import nl.vallelix.vallelix.databinding.ItemSearchShowAllBinding

/**
 * Adapter delegate for the "show all" row of a section. A click reports which SearchItemType to
 * expand.
 */
class GlobalSearchShowAllDelegate(
    private val searchShowAllItemClickListener: (SearchItemType) -> Unit
) : AdapterDelegate<SearchShowAllSectionUiModel, GlobalSearchShowAllDelegate.ViewHolder> {

    inner class ViewHolder(private val binding: ItemSearchShowAllBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the type from the last bind. The listener set once in init reads it, so a recycled
         * holder reports the type of its current row.
         */
        private lateinit var searchItemType: SearchItemType

        init {
            binding.showAllCardView.setOnClickListener {
                searchShowAllItemClickListener(searchItemType)
            }
        }

        /**
         * This must run before any click, or reading the lateinit searchItemType throws.
         */
        fun bindTo(item: SearchShowAllSectionUiModel) {
            searchItemType = item.type
            binding.searchShowAllTextView.text = item.text
        }
    }

    override fun getViewType(): Int = GlobalSearchShowAllDelegate::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean {
        return item is SearchShowAllSectionUiModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = ItemSearchShowAllBinding.inflate(parent.context.getInflater(), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: SearchShowAllSectionUiModel, holder: ViewHolder) {
        holder.bindTo(item)
    }
}
