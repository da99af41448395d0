/*
 * Renders the header row that shows the suggestion query. It claims every SuggestionQueryUiModel,
 * inflates item_search_header_with_query, and shows the model's header text. A click sends only
 * the bound model's query string to the listener. The holder keeps the last bound model, so bindTo
 * must run before a click.
 */
package com.vallelix.ui.globalsearch.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.inflate
import com.vallelix.ui.globalsearch.SuggestionQueryUiModel
import nl.vallelix.vallelix.R
import nl.vallelix.talpabackstage.R as AppR

class SearchSuggestionQueryHeaderDelegate(
    private val clickListener: (String) -> Unit
) : AdapterDelegate<SuggestionQueryUiModel, SearchSuggestionQueryHeaderDelegate.ViewHolder> {

    /**
     * The view type is the model class's hash code, so all query headers share one type.
     */
    override fun getViewType(): Int = SuggestionQueryUiModel::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean = item is SuggestionQueryUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(parent.inflate(AppR.layout.item_search_header_with_query))

    override fun onBindViewHolder(item: SuggestionQueryUiModel, holder: ViewHolder) = holder.bindTo(item)

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private lateinit var item: SuggestionQueryUiModel

        init {
            // The query is read at click time, so recycled holders report their current binding.
            itemView.setOnClickListener { clickListener.invoke(item.query) }
        }

        fun bindTo(item: SuggestionQueryUiModel) {
            this.item = item
            itemView.findViewById<TextView>(R.id.queryHeaderTextView).text = item.suggestionHeaderText
        }
    }
}
