/*
 * Shows each tag as a checkbox and reports every toggle with the tag's eid and its new checked
 * state. The delegate inflates the tag row, and the inner ViewHolder keeps one change listener
 * that reads the tag bound at that moment. On each bind the holder sets the label, applies the
 * model's checked state through setCheckedSilently together with that listener, and tints the
 * checkbox drawable with the network toolbar colour.
 */
package com.vallelix.controller.adapter.delegates

import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.extensions.getInflater
import com.vallelix.extensions.setCheckedSilently
import com.vallelix.extensions.setDrawableColorFilter
import com.vallelix.ui.models.TagUiModel
import com.vallelix.util.NetworkColors
import nl.vallelix.vallelix.databinding.RowTagBinding

class TagsDelegate(
    private val checkTagClickListener: (eid: String, isChecked: Boolean) -> Unit
) : AdapterDelegate<TagUiModel, TagsDelegate.ViewHolder> {

    override fun getViewType(): Int = TagUiModel::class.java.hashCode()
    override fun isForViewType(item: Any, position: Int): Boolean = item is TagUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(RowTagBinding.inflate(parent.context.getInflater(), parent, false))
    }

    override fun onBindViewHolder(item: TagUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: RowTagBinding) : RecyclerView.ViewHolder(binding.root) {

        private lateinit var tag: TagUiModel
        /**
         * The colour comes from the NetworkColors singleton once per holder.
         */
        private val toolbarBgColor = NetworkColors.getInstance().toolbarBgColor

        /**
         * The listener is created once and reused across binds. It reads tag at call time, so a
         * recycled holder reports the eid of its current tag, and the tint is applied again after
         * each toggle.
         */
        private val checkChangedListener =
            CompoundButton.OnCheckedChangeListener { _, isChecked ->
                binding.checkBoxTag.setDrawableColorFilter(toolbarBgColor)
                checkTagClickListener(tag.eid, isChecked)
            }

        fun bind(item: TagUiModel) {
            tag = item

            with(binding.checkBoxTag) {
                text = item.text

                // The checked state is reset from the model on every bind because a recycled
                // checkbox still shows the previous tag's state.
                setCheckedSilently(checked = item.isChecked, listener = checkChangedListener)

                setDrawableColorFilter(toolbarBgColor)
            }
        }
    }
}
