/*
 * Renders task file attachment rows. It inflates a row binding, shows an icon chosen from the
 * attachment's MIME type and the file name, and sends taps on the row or on its options button to
 * the two constructor callbacks. Click listeners are attached once per view holder, when it is
 * created, and they read the attachment most recently passed to bind, so a holder must be bound
 * before any tap.
 */
package com.vallelix.controller.adapter.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.extensions.getInflater
import com.vallelix.feature.tasks.data.TaskFileAttachmentUiModel
import com.vallelix.util.FileUtils
import nl.vallelix.vallelix.databinding.RowTaskAttachmentBinding

class TaskAttachmentDelegate(
    private val attachmentClickListener: (TaskFileAttachmentUiModel) -> Unit = {},
    private val attachmentOptionsClickListener: (TaskFileAttachmentUiModel) -> Unit = {},
) : AdapterDelegate<TaskFileAttachmentUiModel, TaskAttachmentDelegate.ViewHolder> {

    override fun getViewType(): Int {
        // The view type is the hash code of the model's Java class, so every instance of this
        // delegate reports the same value.
        return TaskFileAttachmentUiModel::class.java.hashCode()
    }

    override fun isForViewType(item: Any, position: Int): Boolean {
        return item is TaskFileAttachmentUiModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding =
            RowTaskAttachmentBinding.inflate(
                parent.context.getInflater(),
                parent,
                false,
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: TaskFileAttachmentUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: RowTaskAttachmentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Assigned in bind and read by the init listeners at tap time, so a recycled holder
         * reports the item it shows now.
         */
        private lateinit var attachment: TaskFileAttachmentUiModel

        init {
            binding.attachmentContainerLayout.setOnClickListener {
                attachmentClickListener(attachment)
            }
            binding.fileOptionsImageButton.setOnClickListener {
                attachmentOptionsClickListener(attachment)
            }
        }

        fun bind(attachment: TaskFileAttachmentUiModel) {
            this.attachment = attachment
            binding.fileTypeImageView.setImageResource(
                FileUtils.getIconForMimeType(attachment.mimeType).smallIconResId,
            )
            binding.fileNameTextView.text = attachment.name
        }
    }
}
