/*
 * Shows a list row with a link's title and reports taps on the row to the listener with the bound
 * LinkUiModel. The click handler is set once per ViewHolder and reads the item field, so a tap
 * uses the model from the latest bind.
 */
package com.vallelix.controller.adapter.delegates

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.extensions.getInflater
import com.vallelix.viewmodel.featured.LinkUiModel
import nl.vallelix.vallelix.databinding.RowLinkBinding

class LinkDelegate(
    private val context: Context,
    private val listener: (LinkUiModel) -> Unit = {},
) : AdapterDelegate<LinkUiModel, LinkDelegate.ViewHolder> {

    override fun getViewType(): Int {
        // The view type is the LinkUiModel class hash, so it is the same for every instance of
        // this delegate.
        return LinkUiModel::class.java.hashCode()
    }

    override fun isForViewType(item: Any, viewType: Int): Boolean {
        return item is LinkUiModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getInflater()
        val binding = RowLinkBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, listener)
    }

    override fun onBindViewHolder(item: LinkUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    class ViewHolder(
        private val binding: RowLinkBinding,
        listener: (LinkUiModel) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Assigned only in bind, so a tap that arrives before the first bind would find it
         * uninitialized and throw.
         */
        private lateinit var item: LinkUiModel

        init {
            itemView.setOnClickListener {
                listener(item)
            }
        }

        fun bind(link: LinkUiModel) {
            item = link

            binding.linkTextView.text = item.title
        }
    }
}
