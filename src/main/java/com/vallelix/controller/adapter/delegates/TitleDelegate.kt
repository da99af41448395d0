/*
 * Shows a Title item as a one-line text row. The view type comes from the Title class hash code,
 * and binding only copies the title text into the row.
 */
package com.vallelix.controller.adapter.delegates

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.extensions.getInflater
import nl.vallelix.vallelix.databinding.RowTitleBinding

class TitleDelegate(private val context: Context) : AdapterDelegate<Title, TitleDelegate.ViewHolder> {
    override fun getViewType(): Int {
        return Title::class.java.hashCode()
    }

    override fun isForViewType(item: Any, position: Int): Boolean {
        return item is Title
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // Passing false leaves attaching the row to the RecyclerView, and parent only supplies the
        // layout params.
        val binding = RowTitleBinding.inflate(parent.context.getInflater(), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: Title, holder: ViewHolder) {
        holder.bind(item)
    }

    /**
     * Declared nested rather than inner, so holders keep no reference to the delegate.
     */
    class ViewHolder(private val binding: RowTitleBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(title: Title) {
            binding.titleTextView.text = title.title
        }
    }
}
