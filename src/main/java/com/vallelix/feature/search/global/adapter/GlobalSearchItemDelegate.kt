package com.vallelix.feature.search.global.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.ViewUtils
import com.vallelix.extensions.getInflater
import com.vallelix.feature.search.global.SearchItemUiModel
import nl.vallelix.vallelix.databinding.ItemSearchResultBinding

/**
 * Adapter delegate for search result rows. The click listener gets the bound item and the holder's
 * adapter position.
 */
class GlobalSearchItemDelegate(private val searchItemClickListener: (SearchItemUiModel, Int) -> Unit) :
    AdapterDelegate<SearchItemUiModel, GlobalSearchItemDelegate.ViewHolder> {

    inner class ViewHolder(private val binding: ItemSearchResultBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set in bindTo. A click before the first bind would throw because the lateinit is still
         * unset.
         */
        private lateinit var item: SearchItemUiModel

        init {
            itemView.setOnClickListener {
                // adapterPosition is read when the click happens, not when the row is bound, so it
                // reflects later moves. It can be RecyclerView.NO_POSITION while a layout is
                // pending.
                searchItemClickListener(item, adapterPosition)
            }
        }

        fun bindTo(item: SearchItemUiModel) {
            this.item = item

            binding.itemSearchPrimaryTextView.text = item.primaryText
            binding.itemSearchSecondaryTextView.text = item.secondaryText
            binding.itemSearchBodyTextView.text = item.body
            // The body view is hidden when the body is null, empty or whitespace, so an absent
            // body leaves no blank gap.
            ViewUtils.setVisible(binding.itemSearchBodyTextView, !item.body.isNullOrBlank())

            // Both branches return a RequestBuilder, so the when expression ends in one into()
            // call. Remote images are cropped to a circle and local icons load unchanged.
            when (val image = item.image) {
                is SearchItemUiModel.ImageSource.Api ->
                    Glide.with(itemView)
                        .load(image.url)
                        .circleCrop()
                is SearchItemUiModel.ImageSource.Local ->
                    Glide.with(itemView)
                        .load(image.iconId)
            }.into(binding.itemSearchImageView)
        }
    }

    override fun getViewType(): Int = GlobalSearchItemDelegate::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean {
        return item is SearchItemUiModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = ItemSearchResultBinding.inflate(parent.context.getInflater(), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: SearchItemUiModel, holder: ViewHolder) {
        holder.bindTo(item)
    }
}
