/*
 * Adapter delegate that claims GroupOptionUiModel items and inflates item_group_option rows for
 * them. It hands each new holder the click callback, so a tap reports the option type to whoever
 * built the delegate.
 */
package com.vallelix.ui.fragments.options.group

import android.view.ViewGroup

import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.inflater
import com.vallelix.module.data.model.domain.GroupOptionType

import nl.vallelix.talpabackstage.R

class GroupOptionDelegate(
    private val clickHandler: (GroupOptionType) -> Unit
) : AdapterDelegate<GroupOptionUiModel, GroupOptionViewHolder> {

    /**
     * The view type is derived from the delegate's class, so every instance of this delegate
     * reports the same value.
     */
    override fun getViewType(): Int = javaClass.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean = item is GroupOptionUiModel

    override fun onCreateViewHolder(parent: ViewGroup): GroupOptionViewHolder =
        GroupOptionViewHolder(parent.context.inflater.inflate(R.layout.item_group_option, parent, false), clickHandler)

    override fun onBindViewHolder(item: GroupOptionUiModel, holder: GroupOptionViewHolder) {
        holder.bindTo(item)
    }
}
