/*
 * Renders news items as regular list tiles for every position after the first, plus a first item
 * that is SCHEDULED; the header delegate takes the other first items. bind fills the optional
 * acknowledgement label, the title, the scheduled publish date, the cover image, the read state
 * and the processing marker. The title's line limit shrinks by one for each extra label the tile
 * shows. The holder stores the bound item so that taps reach OnNewsClicked, except for DUPLICATED
 * items.
 */
package com.vallelix.controller.adapter.delegates

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.vallelix.controller.adapter.delegates.renderers.AckNewsLabelRenderer
import com.vallelix.extensions.beautify
import com.vallelix.extensions.setVisible
import com.vallelix.module.data.model.domain.HasStatusModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.ui.models.Acknowledgeable
import com.vallelix.ui.models.mappers.toAcknowledgeableUiModel

import nl.vallelix.vallelix.databinding.ViewNewsListItemTileBinding
import nl.vallelix.talpabackstage.R

class NewsItemAdapterDelegate(
    private val listener: OnNewsClicked,
    private val unreadMarkerColor: Int,
    private val featureToggleModel: FeatureToggleModel
) : AdapterDelegate<NewsModel, NewsItemAdapterDelegate.NewsViewHolder> {

    /**
     * Hashing the delegate class gives this tile a view type distinct from the header delegate's.
     */
    override fun getViewType(): Int {
        return javaClass.hashCode()
    }

    override fun isForViewType(item: Any, position: Int): Boolean {
        // && binds tighter than ||, so this reads as (later position and NEWS) or (position 0,
        // NEWS and SCHEDULED). For example, a PUBLISHED NEWS item at position 3 matches the first
        // branch, a SCHEDULED one at position 0 matches the second, and a PUBLISHED one at
        // position 0 matches neither and goes to the header delegate.
        return position != 0 && item is NewsModel && item.type == MessageModel.Type.NEWS ||
            position == 0 && item is NewsModel && item.type == MessageModel.Type.NEWS && item.status === HasStatusModel.Status.SCHEDULED
    }

    override fun onCreateViewHolder(parent: ViewGroup): NewsViewHolder {
        val binding = ViewNewsListItemTileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NewsViewHolder(binding, unreadMarkerColor, listener, featureToggleModel)
    }

    override fun onBindViewHolder(
        item: NewsModel,
        holder: NewsViewHolder
    ) {
        holder.bind(item)
    }

    class NewsViewHolder(
        private val viewBinding: ViewNewsListItemTileBinding,
        private val unreadMarkerColor: Int,
        private val listener: OnNewsClicked,
        private val featureToggleModel: FeatureToggleModel
    ) : RecyclerView.ViewHolder(viewBinding.root), View.OnClickListener {

        private var item: NewsModel? = null

        /**
         * The renderer is built once per holder and reused for every item bound to it.
         */
        private val ackNewsLabelRenderer = viewBinding.run {
            AckNewsLabelRenderer(
                ackNewsLabelLayout,
                ackNewsTextView,
                true
            )
        }

        private val newsCoverImageView: ImageView
        private val newsTitleTextView: TextView
        private val processingTextView: TextView

        /**
         * The views come straight from the binding; processingTextView is the root of an included
         * layout.
         */
        init {
            with(itemView) {
                setOnClickListener(this@NewsViewHolder)
                newsCoverImageView = viewBinding.newsCoverImageView
                newsTitleTextView = viewBinding.newsTitleTextView
                processingTextView = viewBinding.processingTextView.root
            }
        }

        fun bind(item: NewsModel) {
            this.item = item
            // The UI model is computed even when the toggle is off, because renderTitle uses
            // isAcknowledgeable to set the line limit either way.
            val acknowledgeable = item.toAcknowledgeableUiModel()
            if (featureToggleModel.acknowledgeableNews) {
                renderAckNews(acknowledgeable)
            }
            renderTitle(item, acknowledgeable)
            renderScheduledDate(item)

            Glide.with(itemView).load(item.headerImage)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.broken_image)
                .centerCrop()
                .into(newsCoverImageView)

            // The read state is carried by the tile's selected flag rather than by a separate
            // marker view.
            itemView.isSelected = item.isRead
            // LIGHTEN keeps the lighter of each background pixel and unreadMarkerColor.
            itemView.background.setColorFilter(
                unreadMarkerColor,
                PorterDuff.Mode.LIGHTEN
            )
            processingTextView.setVisible(item.status === HasStatusModel.Status.DUPLICATED)
        }

        private fun renderTitle(model: NewsModel, acknowledgeable: Acknowledgeable) {
            // Every extra label shown (scheduled date, acknowledgement) takes one title line away
            val maxLineReduction = listOf(model.status == HasStatusModel.Status.SCHEDULED, acknowledgeable.isAcknowledgeable).count { it }
            // Worked values: a scheduled, acknowledgeable item gives 3 - 2 = 1 line, one of the
            // two gives 2 lines, and neither gives 3. Only two flags are counted, so the limit
            // never drops below 1.
            val maxNumberOfLinesForNewsTitle = 3 - maxLineReduction
            newsTitleTextView.maxLines = maxNumberOfLinesForNewsTitle
            newsTitleTextView.text = model.title
        }

        private fun renderScheduledDate(model: NewsModel) {
            if (model.status === HasStatusModel.Status.SCHEDULED) {
                // If publishAt is null, the text becomes null while the view stays visible and
                // empty.
                viewBinding.newsScheduledDateTextView.text =
                    model.publishAt?.toInstant()
                        ?.let { it.beautify(itemView.context, true) }
                viewBinding.newsScheduledDateTextView.setVisible(true)
            } else {
                // Clearing and hiding the date matters because a recycled holder may last have
                // shown a scheduled item.
                viewBinding.newsScheduledDateTextView.text = null
                viewBinding.newsScheduledDateTextView.setVisible(false)
            }
        }

        private fun renderAckNews(acknowledgeable: Acknowledgeable) {
            ackNewsLabelRenderer.render(acknowledgeable)
        }

        override fun onClick(v: View) {
            // As in the header tile, taps on DUPLICATED items or before any bind are dropped.
            item?.takeIf { it.status !== HasStatusModel.Status.DUPLICATED }?.let { news -> listener.onNewsItemClicked(news) }
        }
    }

    interface OnNewsClicked {
        fun onNewsItemClicked(news: NewsModel)
    }
}
