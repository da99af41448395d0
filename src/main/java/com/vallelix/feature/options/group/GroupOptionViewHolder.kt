/*
 * Shows one group option row and reports taps by option type. The click listener is set once in
 * init and reads the model saved by the latest bindTo, so a recycled holder reports the item it
 * was last bound to.
 */
package com.vallelix.feature.options.group

import androidx.recyclerview.widget.RecyclerView
import com.vallelix.extensions.ViewUtils
import com.vallelix.module.data.model.domain.GroupOptionType
import nl.vallelix.vallelix.databinding.ItemGroupOptionBinding

class GroupOptionViewHolder(private val binding: ItemGroupOptionBinding, clickHandler: (type: GroupOptionType) -> Unit) :
	RecyclerView.ViewHolder(binding.root) {

	/**
	 * Set only in bindTo, so a tap before the first bind would throw
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var groupOptionUiModel: GroupOptionUiModel

	init {
		binding.groupOptionContainer.setOnClickListener {
			clickHandler.invoke(groupOptionUiModel.type)
		}
	}

	fun bindTo(groupOptionUiModel: GroupOptionUiModel) {
		this.groupOptionUiModel = groupOptionUiModel
		binding.groupOptionIcon.setImageResource(groupOptionUiModel.icon)
		binding.groupOptionText.text = groupOptionUiModel.title
		// The description is shown only when it is non-null and not blank; for example, "  " hides
		// it.
		ViewUtils.setVisible(binding.groupOptionDescription, !groupOptionUiModel.description.isNullOrBlank())
		binding.groupOptionDescription.text = groupOptionUiModel.description
	}
}
