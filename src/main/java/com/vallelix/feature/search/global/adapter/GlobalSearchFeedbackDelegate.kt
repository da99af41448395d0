package com.vallelix.feature.search.global.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.getInflater
import com.vallelix.feature.search.global.SearchFeedbackUiModel
import nl.vallelix.vallelix.databinding.ItemFeedbackBinding
import nl.vallelix.talpabackstage.R

/**
 * Adapter delegate for the single search feedback row. Its content is fixed, so all setup happens
 * once per view holder and binding does nothing.
 */
class GlobalSearchFeedbackDelegate(private val searchFeedbackItemClickListener: () -> Unit) :
    AdapterDelegate<SearchFeedbackUiModel, GlobalSearchFeedbackDelegate.ViewHolder> {

    /**
     * The click handler and the information text are set in init because no field of the item is
     * ever read.
     */
    inner class ViewHolder(binding: ItemFeedbackBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.feedbackContainer.setOnClickListener {
                searchFeedbackItemClickListener()
            }
            binding.informationTextView.text = itemView.context.getString(R.string.SEARCH_FEEDBACK_INFORMATION)
        }
    }

    /**
     * The class hash acts as the view type, so it must differ from the other delegates' values
     * that share this adapter.
     */
    override fun getViewType(): Int = GlobalSearchFeedbackDelegate::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean {
        return item is SearchFeedbackUiModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = ItemFeedbackBinding.inflate(parent.context.getInflater(), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Left empty because the row shows nothing taken from SearchFeedbackUiModel.
     */
    override fun onBindViewHolder(item: SearchFeedbackUiModel, holder: ViewHolder) {}
}
