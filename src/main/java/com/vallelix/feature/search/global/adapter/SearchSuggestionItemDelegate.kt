package com.vallelix.feature.search.global.adapter

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.ViewUtils
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.getInflater
import com.vallelix.feature.search.global.SearchItemUiModel
import com.vallelix.feature.search.global.SuggestionUiModel
import nl.vallelix.vallelix.databinding.ItemSuggestionBinding
import nl.vallelix.talpabackstage.R

/**
 * Adapter delegate for search suggestions. The listener gets the bound suggestion and the adapter
 * position at click time.
 */
class SearchSuggestionItemDelegate(
    private val suggestionItemClickListener: (SuggestionUiModel, Int) -> Unit
) : AdapterDelegate<SuggestionUiModel, SearchSuggestionItemDelegate.ViewHolder> {

    inner class ViewHolder(private val binding: ItemSuggestionBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Assigned in bindTo, which has to run before the click listener fires.
         */
        private lateinit var item: SuggestionUiModel

        init {
            itemView.setOnClickListener {
                suggestionItemClickListener(item, adapterPosition)
            }
        }

        fun bindTo(item: SuggestionUiModel) {
            this.item = item

            binding.primaryTextView.text = item.primaryText
            binding.secondaryTextView.text = item.secondaryText
            // isBlank is called without a null check, so secondaryText is expected to be non-null
            // here.
            ViewUtils.setVisible(binding.secondaryTextView, !item.secondaryText.isBlank())
            glideRequest(item.image).into(binding.suggestionIconImageView)
        }

        /**
         * Picks a Glide request by image source. Remote URLs are cropped to a circle and local
         * icons are tinted before loading.
         */
        private fun glideRequest(source: SearchItemUiModel.ImageSource): RequestBuilder<*> {
            return when (source) {
                is SearchItemUiModel.ImageSource.Api -> Glide.with(itemView)
                    .load(source.url)
                    .circleCrop()
                is SearchItemUiModel.ImageSource.Local -> {
                    // Local icons are layer drawables whose background and foreground layers get tinted
                    val drawable = ContextCompat.getDrawable(itemView.context, source.iconId) as LayerDrawable
                    (drawable.findDrawableByLayerId(R.id.iconBackground) as GradientDrawable).setTint(
                        itemView.context.getColorCompat(R.color.suggestion_icon_background)
                    )
                    // The foreground layer is optional and its tint is skipped when it is missing.
                    // The background layer is required by the cast above, which throws if it is
                    // not a GradientDrawable.
                    drawable.findDrawableByLayerId(R.id.iconForeground)?.setTint(
                        itemView.context.getColorCompat(R.color.white)
                    )
                    // The drawable comes from ContextCompat.getDrawable without mutate(), so these
                    // tints may apply to every use of the same resource.
                    Glide.with(itemView).load(drawable)
                }
            }
        }
    }

    override fun getViewType(): Int = SearchSuggestionItemDelegate::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean {
        return item is SuggestionUiModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = ItemSuggestionBinding.inflate(parent.context.getInflater(), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: SuggestionUiModel, holder: ViewHolder) {
        holder.bindTo(item)
    }
}
