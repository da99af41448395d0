package com.vallelix.feature.search.global.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.getInflater
import com.vallelix.feature.search.global.SuggestionQueryUiModel
import nl.vallelix.vallelix.databinding.ItemSearchHeaderWithQueryBinding

/**
 * Adapter delegate for the header that repeats the typed query. A click passes the query string
 * back to the listener.
 */
class SearchSuggestionQueryHeaderDelegate(private val clickListener: (String) -> Unit) :
    AdapterDelegate<SuggestionQueryUiModel, SearchSuggestionQueryHeaderDelegate.ViewHolder> {

    inner class ViewHolder(private val binding: ItemSearchHeaderWithQueryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private lateinit var item: SuggestionQueryUiModel

        init {
            // Reads item.query when the click happens, so the listener gets the query from the
            // latest bind. A click before any bind throws on the unset lateinit.
            itemView.setOnClickListener { clickListener(item.query) }
        }

        fun bindTo(item: SuggestionQueryUiModel) {
            this.item = item
            binding.queryHeaderTextView.text = item.suggestionHeaderText
        }
    }

    /**
     * Unlike the other delegates, this one uses the model class hash instead of its own class
     * hash. It still has to stay distinct from the other view types in the adapter.
     */
    override fun getViewType(): Int = SuggestionQueryUiModel::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean {
        return item is SuggestionQueryUiModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = ItemSearchHeaderWithQueryBinding.inflate(parent.context.getInflater(), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: SuggestionQueryUiModel, holder: ViewHolder) {
        holder.bindTo(item)
    }
}
