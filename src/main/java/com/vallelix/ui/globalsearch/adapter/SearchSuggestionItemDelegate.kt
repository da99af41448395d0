/*
 * Renders search suggestion rows in a RecyclerView. It claims every SuggestionUiModel, inflates
 * the item_suggestion layout, fills in the primary and secondary text, and loads an icon through
 * Glide. The view holder stores the last bound model. Its click listener, set once per holder,
 * reads that stored model, so bindTo must run before the row can be clicked.
 */
package com.vallelix.ui.globalsearch.adapter

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.api.GlideApp
import com.vallelix.api.GlideRequest
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.inflate
import com.vallelix.extensions.setVisible
import com.vallelix.ui.globalsearch.SearchItemUiModel
import com.vallelix.ui.globalsearch.SuggestionUiModel
import nl.vallelix.vallelix.R
import nl.vallelix.talpabackstage.R as AppR

class SearchSuggestionItemDelegate(
    private val suggestionItemClickListener: (SuggestionUiModel, position: Int) -> Unit
) : AdapterDelegate<SuggestionUiModel, SearchSuggestionItemDelegate.ViewHolder> {

    /**
     * The view type comes from the delegate class's hash code, so every row this delegate creates
     * shares one constant type.
     */
    override fun getViewType() = SearchSuggestionItemDelegate::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int) = item is SuggestionUiModel

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(parent.inflate(AppR.layout.item_suggestion))

    override fun onBindViewHolder(item: SuggestionUiModel, holder: ViewHolder) = holder.bindTo(item)

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private lateinit var item: SuggestionUiModel

        init {
            // The listener reads the item at click time, so a recycled holder reports its latest
            // binding. adapterPosition can be RecyclerView.NO_POSITION while a layout update is
            // pending.
            itemView.setOnClickListener { suggestionItemClickListener.invoke(item, adapterPosition) }
        }

        fun bindTo(item: SuggestionUiModel) {
            this.item = item
            itemView.findViewById<TextView>(R.id.primaryTextView).text = item.primaryText
            itemView.findViewById<TextView>(R.id.secondaryTextView).text = item.secondaryText
            // Whitespace-only secondary text, such as "  ", hides the view so it leaves no empty
            // line.
            itemView.findViewById<TextView>(R.id.secondaryTextView).setVisible(item.secondaryText.isNotBlank())
            glideRequest(image = item.image).into(itemView.findViewById<ImageView>(R.id.suggestionIconImageView))
        }

        @Suppress("USELESS_CAST")
        private fun glideRequest(image: SearchItemUiModel.ImageSource): GlideRequest<Drawable> = when (image) {
            is SearchItemUiModel.ImageSource.Local -> {
                // A local icon must be a LayerDrawable whose iconBackground layer is a
                // GradientDrawable, or these casts throw. The iconForeground layer may be missing,
                // which the safe call tolerates.
                val drawable = ContextCompat.getDrawable(itemView.context, image.iconId) as LayerDrawable
                (
                    drawable.findDrawableByLayerId(AppR.id.iconBackground) as GradientDrawable
                    ).setTint(itemView.context.getColorCompat(AppR.color.suggestion_icon_background))
                drawable.findDrawableByLayerId(AppR.id.iconForeground)?.setTint(itemView.context.getColorCompat(AppR.color.white))

                // The cast selects Glide's load(Drawable) overload; the suppression silences the
                // warning that it is redundant.
                GlideApp.with(itemView).load(drawable as Drawable)
            }
            is SearchItemUiModel.ImageSource.Api -> GlideApp.with(itemView).load(image.url).circleCrop()
        }
    }
}
