/*
 * Renders plain String items as section headers in the same delegate-based RecyclerView list, so
 * headers and group rows can be mixed in one item list.
 */
package com.vallelix.feature.groupselection.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.getInflater
import nl.vallelix.vallelix.databinding.ItemListHeaderBinding

class GroupSelectionHeaderAdapterDelegate : AdapterDelegate<String, GroupSelectionHeaderAdapterDelegate.ViewHolder> {

    override fun getViewType(): Int = GroupSelectionHeaderAdapterDelegate::class.java.hashCode()

    /**
     * Any String item, at any position, is shown as a header.
     */
    override fun isForViewType(item: Any, position: Int): Boolean = item is String

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(ItemListHeaderBinding.inflate(parent.context.getInflater(), parent, false))

    override fun onBindViewHolder(item: String, holder: ViewHolder) {
        holder.bind(item)
    }

    inner class ViewHolder(private val viewBinding: ItemListHeaderBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(header: String) {
            // The header view only shows the text; it has no click handling.
            viewBinding.textListHeader.text = header
        }
    }
}
