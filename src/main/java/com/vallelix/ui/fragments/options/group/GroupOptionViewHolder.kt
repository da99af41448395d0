/*
 * Shows one group option row and forwards taps on its container to the click handler, passing that
 * row's option type.
 */
package com.vallelix.ui.fragments.options.group

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.vallelix.extensions.setVisible
import com.vallelix.module.data.model.domain.GroupOptionType

import kotlinx.android.synthetic.main.item_group_option.view.*

class GroupOptionViewHolder(
    itemView: View,
    clickHandler: (GroupOptionType) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private lateinit var groupOptionUiModel: GroupOptionUiModel

    // The listener is set once per holder and reads the model stored by the latest bindTo, so a
    // recycled row reports its current option. A tap before the first bind would throw, because
    // the lateinit field is still unset.
    init {
        itemView.groupOptionContainer.setOnClickListener {
            clickHandler.invoke(groupOptionUiModel.type)
        }
    }

    fun bindTo(groupOptionUiModel: GroupOptionUiModel) = with(itemView) {
        // The qualified this is needed because with(itemView) changes the receiver and the
        // parameter shadows the field.
        this@GroupOptionViewHolder.groupOptionUiModel = groupOptionUiModel

        itemView.groupOptionIcon.setImageResource(groupOptionUiModel.icon)
        itemView.groupOptionText.text = groupOptionUiModel.title

        // Visibility follows whether the description is non-blank. The text is still assigned
        // every time, so a reused row never keeps an earlier description.
        itemView.groupOptionDescription.setVisible(!groupOptionUiModel.description.isNullOrBlank())
        itemView.groupOptionDescription.text = groupOptionUiModel.description
    }
}
