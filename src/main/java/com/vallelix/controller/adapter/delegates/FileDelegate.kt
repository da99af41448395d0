/*
 * Renders FileUiModel rows for a RecyclerView adapter built from AdapterDelegate pieces.
 * onCreateViewHolder inflates the row binding and hands both click callbacks to a new ViewHolder.
 * onBindViewHolder passes each item to ViewHolder.bind, which fills the views and stores the item
 * that the click handlers report.
 */
package com.vallelix.controller.adapter.delegates

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.extensions.getInflater
import com.vallelix.extensions.visible
import com.vallelix.ui.models.FileUiModel
import com.vallelix.util.FileUtils
import nl.vallelix.vallelix.databinding.RowItemFileListBinding

class FileDelegate(
    private val listener: (FileUiModel) -> Unit = {},
    private val optionsListener: (FileUiModel) -> Unit = {}
) : AdapterDelegate<FileUiModel, FileDelegate.ViewHolder> {

    // The view type is the hash code of the FileUiModel class object, so every FileUiModel row
    // shares one type.
    override fun getViewType(): Int = FileUiModel::class.java.hashCode()

    override fun isForViewType(item: Any, viewType: Int): Boolean = item is FileUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val itemView = parent.context.getInflater().run { RowItemFileListBinding.inflate(this, parent, false) }
        return ViewHolder(itemView, listener, optionsListener)
    }

    override fun onBindViewHolder(item: FileUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    class ViewHolder(
        private val binding: RowItemFileListBinding,
        listener: (FileUiModel) -> Unit,
        optionsListener: (FileUiModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        private lateinit var item: FileUiModel

        /**
         * Listeners are set once per holder and read the lateinit item at click time, so they
         * report the last bound item; a click before bind would throw
         * UninitializedPropertyAccessException.
         */
        init {
            itemView.setOnClickListener { listener.invoke(item) }
            binding.itemOptionsImageButton.setOnClickListener { optionsListener.invoke(item) }
        }

        fun bind(file: FileUiModel) {
            item = file
            binding.itemName.text = file.title
            binding.itemDescription.text = file.description
            binding.itemDescription.visible = !file.description.isNullOrEmpty()
            val fileType = FileUtils.getIconForMimeType(file.mimeType)
            binding.itemImage.setImageResource(fileType.smallIconResId)
            binding.itemOptionsImageButton.isVisible = file.url.isNullOrEmpty().not()
        }
    }
}
