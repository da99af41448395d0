/*
 * Renders the first news item of a list as a large header tile, as one delegate of a delegating
 * RecyclerView adapter. The adapter asks isForViewType whether this delegate claims a position.
 * onCreateViewHolder inflates the header binding and passes the colour, listener and toggle into
 * NewsViewHolder, and onBindViewHolder hands each NewsModel to bind. The holder keeps the last
 * bound item so that a tap can report it through OnNewsClicked, except for DUPLICATED items.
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
import com.vallelix.extensions.setVisible
import com.vallelix.module.data.model.domain.HasStatusModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.ui.models.Acknowledgeable
import com.vallelix.ui.models.mappers.toAcknowledgeableUiModel

import nl.vallelix.vallelix.databinding.ViewNewsListHeaderTileBinding
import nl.vallelix.talpabackstage.R

class NewsHeaderAdapterDelegate(
    private val listener: OnNewsClicked,
    private val unreadMarkerColor: Int,
    private val featureToggleModel: FeatureToggleModel
) : AdapterDelegate<NewsModel, NewsHeaderAdapterDelegate.NewsViewHolder> {

    /**
     * The view type is the hash of this delegate's class, so each delegate class gets its own id
     * without a shared constant.
     */
    override fun getViewType(): Int {
        return javaClass.hashCode()
    }

    override fun isForViewType(item: Any, position: Int): Boolean {
        // Only a NEWS item at position 0 with status PUBLISHED, DRAFT or DUPLICATED becomes the
        // header. A SCHEDULED first item is claimed by NewsItemAdapterDelegate instead, and
        // anything else is left to other delegates.
        return position == 0 &&
            item is NewsModel &&
            item.type == MessageModel.Type.NEWS &&
            (item.status == HasStatusModel.Status.PUBLISHED || item.status == HasStatusModel.Status.DRAFT || item.status == HasStatusModel.Status.DUPLICATED)
    }

    override fun onCreateViewHolder(parent: ViewGroup): NewsViewHolder {
        val binding = ViewNewsListHeaderTileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NewsViewHolder(binding, unreadMarkerColor, listener, featureToggleModel)
    }

    override fun onBindViewHolder(item: NewsModel, holder: NewsViewHolder) {
        holder.bind(item)
    }

    class NewsViewHolder(
        itemViewBinding: ViewNewsListHeaderTileBinding,
        private val unreadMarkerColor: Int,
        private val listener: OnNewsClicked,
        private val featureToggleModel: FeatureToggleModel
    ) : RecyclerView.ViewHolder(itemViewBinding.root), View.OnClickListener {

        /**
         * Null until the first bind; onClick does nothing while it is null.
         */
        private var item: NewsModel? = null

        /**
         * The renderer is built once per holder from the included acknowledgement layout and is
         * reused on every bind.
         */
        private val ackNewsLabelRenderer = itemViewBinding.run {
            AckNewsLabelRenderer(ackNewsLabelLayout, newsAckInclude.ackNewsTextView)
        }

        private val newsCoverImageView: ImageView
        private val newsTitleTextView: TextView
        private val unreadIndicatorTextView: View
        private val processingTextView: TextView

        /**
         * The holder is the click listener for the whole tile, so a tap anywhere on the root
         * reaches onClick.
         */
        init {
            with(itemView) {
                setOnClickListener(this@NewsViewHolder)
                newsCoverImageView = findViewById(R.id.newsCoverImageView)
                newsTitleTextView = findViewById(R.id.newsTitleTextView)
                unreadIndicatorTextView = findViewById(R.id.unreadIndicatorTextView)
                processingTextView = findViewById(R.id.processingTextView)
            }
        }

        fun bind(item: NewsModel) {
            this.item = item

            // The acknowledgement label is rendered only when the acknowledgeableNews toggle is
            // on.
            if (featureToggleModel.acknowledgeableNews) {
                renderAckNews(item.toAcknowledgeableUiModel())
            }

            // Glide shows image_placeholder while loading and broken_image if the load fails,
            // cropping the image to fill the view.
            Glide.with(itemView)
                .load(item.headerImage)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.broken_image)
                .centerCrop()
                .into(newsCoverImageView)

            newsTitleTextView.text = item.title

            // GONE removes the unread marker from the layout for read items instead of just hiding
            // it.
            unreadIndicatorTextView.visibility = if (item.isRead) View.GONE else View.VISIBLE
            // SRC_ATOP keeps the marker drawable's shape (its alpha) and paints it in
            // unreadMarkerColor.
            unreadIndicatorTextView.background.setColorFilter(unreadMarkerColor, PorterDuff.Mode.SRC_ATOP)

            // DUPLICATED items show the processing label, and onClick ignores taps on them.
            processingTextView.setVisible(item.status === HasStatusModel.Status.DUPLICATED)
        }

        private fun renderAckNews(acknowledgeable: Acknowledgeable) {
            ackNewsLabelRenderer.render(acknowledgeable)
        }

        override fun onClick(v: View) {
            // A tap is forwarded only when an item has been bound and its status is not
            // DUPLICATED.
            item?.takeIf { it.status !== HasStatusModel.Status.DUPLICATED }?.let { news -> listener.onNewsItemClicked(news) }
        }
    }

    interface OnNewsClicked {
        fun onNewsItemClicked(news: NewsModel)
    }
}
