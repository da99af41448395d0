/*
 * Renders the show-all card of a result section. Tapping the card passes that section's
 * SearchItemType to the callback. The holder remembers the type from its last bind, because the
 * listener is attached only once in init while the same holder is reused for different sections.
 */
package com.vallelix.ui.globalsearch.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.inflate
import com.vallelix.ui.globalsearch.SearchItemUiModel
import com.vallelix.ui.globalsearch.SearchShowAllSectionUiModel
import kotlinx.android.synthetic.main.item_search_show_all.view.*
import nl.vallelix.talpabackstage.R

class GlobalSearchShowAllDelegate(private val searchShowAllItemClickListener: (SearchItemUiModel.SearchItemType) -> Unit) :
    AdapterDelegate<SearchShowAllSectionUiModel, GlobalSearchShowAllDelegate.ViewHolder> {
    override fun getViewType(): Int {
        return javaClass.hashCode()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Must be set by bindTo before the card can be tapped, because the listener reads it.
         */
        private lateinit var searchItemType: SearchItemUiModel.SearchItemType

        init {
            with(itemView) {
                showAllCardView.setOnClickListener { searchShowAllItemClickListener(searchItemType) }
            }
        }

        fun bindTo(item: SearchShowAllSectionUiModel) {
            // Overwritten on every bind, so a recycled card reports the section it shows now
            // rather than an earlier one.
            searchItemType = item.type
            itemView.searchShowAllTextView.text = item.text
        }
    }

    override fun isForViewType(item: Any, viewType: Int): Boolean {
        return item is SearchShowAllSectionUiModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_search_show_all))
    }

    override fun onBindViewHolder(item: SearchShowAllSectionUiModel, holder: ViewHolder) {
        holder.bindTo(item)
    }
}
