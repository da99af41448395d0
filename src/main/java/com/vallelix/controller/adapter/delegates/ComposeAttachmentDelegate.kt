/*
 * Shows one compose-screen attachment as a RecyclerView row. isForViewType routes
 * ComposeAttachmentUiModel items here, onCreateViewHolder inflates the layout passed to the
 * constructor, and onBindViewHolder passes each item to the holder. The holder loads a thumbnail,
 * either a Giphy GIF fetched by id or the preview URI through Glide. It shows or hides the remove
 * button and the upload spinner from the model's flags, then calls customBinding last, so the
 * caller can override anything set before it.
 */
package com.vallelix.controller.adapter.delegates

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.giphy.sdk.core.GPHCore
import com.vallelix.extensions.ViewUtils
import com.vallelix.extensions.inflater
import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import nl.vallelix.talpabackstage.R

internal class ComposeAttachmentDelegate(
    @LayoutRes private val layout: Int,
    private val itemClickListener: (ComposeAttachmentUiModel) -> Unit = {},
    private val deleteClickListener: (ComposeAttachmentUiModel) -> Unit = {},
    private val customBinding: (View, ComposeAttachmentUiModel) -> Unit = { _, _ -> }
) : AdapterDelegate<ComposeAttachmentUiModel, ComposeAttachmentDelegate.ViewHolder> {

    // The view type is derived from the model class's hash, so every attachment row shares one
    // type and one pool of recycled holders.
    override fun getViewType(): Int = ComposeAttachmentUiModel::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean = item is ComposeAttachmentUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(parent.context.inflater.inflate(layout, parent, false))

    override fun onBindViewHolder(item: ComposeAttachmentUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemRemoveButton = itemView.findViewById<ImageButton>(R.id.itemRemoveButton)
        private val itemThumbnailImageView = itemView.findViewById<ImageView>(R.id.itemThumbnailImageView)
        private val itemProgressBar = itemView.findViewById<ProgressBar>(R.id.itemProgressBar)

        /**
         * Set by bind. The click listeners read it at click time, so a recycled holder reports the
         * item it currently shows, not the one it first bound.
         */
        private lateinit var item: ComposeAttachmentUiModel

        init {
            itemRemoveButton.setOnClickListener { deleteClickListener(item) }
            itemThumbnailImageView.setOnClickListener { itemClickListener(item) }
        }

        fun bind(item: ComposeAttachmentUiModel) {
            this.item = item

            ViewUtils.setVisible(itemRemoveButton, item.canDelete)

            if (item.isGif) downloadAndDisplayGif(item.giphyId, itemThumbnailImageView)
            else Glide.with(itemView).load(item.previewUri).into(itemThumbnailImageView)

            ViewUtils.setVisible(itemProgressBar, item.isUploadInProgress)

            customBinding(itemView, item)
        }

        fun downloadAndDisplayGif(giphyId: String?, imageView: ImageView) {
            // A null id is sent as an empty string. The callback loads only when error is null,
            // and a response with no original GIF URL passes an empty string to Glide.
            GPHCore.gifById(giphyId ?: "") { response, error ->
                if (error == null) {
                    val url = response?.data?.images?.original?.gifUrl ?: ""
                    Glide.with(imageView.context)
                        .asGif()
                        .placeholder(R.drawable.image_placeholder)
                        .load(url)
                        .into(imageView)
                }
            }
        }
    }
}
