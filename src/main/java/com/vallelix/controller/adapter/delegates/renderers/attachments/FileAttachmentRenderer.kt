/*
 * Binds a file attachment row: a Glide-loaded thumbnail, the name, the size and an options button.
 * Both click listeners are attached once at construction and read the item field, so they report
 * whichever attachment was rendered last.
 */
package com.vallelix.controller.adapter.delegates.renderers.attachments

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.vallelix.controller.adapter.delegates.renderers.Renderer
import com.vallelix.extensions.setVisible
import com.vallelix.ui.models.AttachmentUiModel

class FileAttachmentRenderer(
    private val layout: View,
    private val messageFileImageView: ImageView,
    private val messageFileNameTextView: TextView,
    private val messageFileSizeTextView: TextView,
    private val messageOptionsImageButton: ImageButton,
    private val attachmentClickListener: (AttachmentUiModel.File) -> Unit,
    private val attachmentOptionsClickListener: (AttachmentUiModel.File) -> Unit,
) : Renderer<AttachmentUiModel.File> {

    /**
     * Assigned by render; a click before the first render throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: AttachmentUiModel.File

    init {
        layout.setOnClickListener {
            attachmentClickListener(item)
        }

        messageOptionsImageButton.setOnClickListener {
            attachmentOptionsClickListener(item)
        }
    }

    override fun render(item: AttachmentUiModel.File) {
        this.item = item

        Glide.with(layout)
            .load(item.thumbnailResId)
            .into(messageFileImageView)
        messageFileNameTextView.text = item.name
        messageFileSizeTextView.text = item.size
        // An empty size string hides the size view instead of showing blank text.
        messageFileSizeTextView.setVisible(item.size.isNotEmpty())
        // The options button appears only when the file has a URL; for example, a null or empty
        // fileUrl gives GONE.
        messageOptionsImageButton.visibility = if (item.fileUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
