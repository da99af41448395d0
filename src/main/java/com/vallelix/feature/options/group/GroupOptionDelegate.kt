/*
 * Adapter delegate that takes every GroupOptionUiModel item and inflates an option row without
 * attaching it to the parent. It passes the click handler it was built with to each view holder it
 * creates, and leaves drawing the row to the holder.
 */
package com.vallelix.feature.options.group

import android.view.ViewGroup
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.inflater
import com.vallelix.module.data.model.domain.GroupOptionType
import nl.vallelix.vallelix.databinding.ItemGroupOptionBinding

class GroupOptionDelegate(private val clickHandler: (type: GroupOptionType) -> Unit) : AdapterDelegate<GroupOptionUiModel, GroupOptionViewHolder> {
	/**
	 * The view type comes from the hash code of the delegate class, so every instance of this
	 * delegate reports the same type during a run.
	 */
	override fun getViewType() = GroupOptionDelegate::class.java.hashCode()

	override fun isForViewType(item: Any, viewType: Int) = item is GroupOptionUiModel

	override fun onCreateViewHolder(parent: ViewGroup): GroupOptionViewHolder {
		val binding = ItemGroupOptionBinding.inflate(parent.context.inflater, parent, false)
		return GroupOptionViewHolder(binding, clickHandler)
	}

	override fun onBindViewHolder(item: GroupOptionUiModel, holder: GroupOptionViewHolder) {
		holder.bindTo(item)
	}
}
