/*
 * Renders the task feedback row in a RecyclerView and passes the row's URL to the constructor
 * callback when the row is tapped. The adapter routes TaskFeedbackUiModel items here through
 * getViewType and isForViewType, creates holders with onCreateViewHolder, and onBindViewHolder
 * only hands the item to the holder. The click listener and the fixed information text are set
 * once in the holder's init, so each bind only changes which item the listener reads.
 */
package com.vallelix.feature.tasks.other

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.getInflater
import com.vallelix.feature.tasks.data.TaskUiModel
import java.net.URL
import nl.vallelix.vallelix.databinding.ItemFeedbackBinding
import nl.vallelix.talpabackstage.R

class TasksFeedbackDelegate(private val itemClickListener: (url: URL) -> Unit) : AdapterDelegate<TaskUiModel.TaskFeedbackUiModel, TasksFeedbackDelegate.ViewHolder> {

    /**
     * The class hash gives every instance of this delegate the same view type id.
     */
    override fun getViewType(): Int = TasksFeedbackDelegate::class.java.hashCode()

    /**
     * Matches on the item's type alone and ignores the viewType argument.
     */
    override fun isForViewType(item: Any, viewType: Int): Boolean = item is TaskUiModel.TaskFeedbackUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemFeedbackBinding.inflate(parent.context.getInflater(), parent, false))
    }

    override fun onBindViewHolder(item: TaskUiModel.TaskFeedbackUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    inner class ViewHolder(binding: ItemFeedbackBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Read when the row is clicked, not when it is bound, so a recycled holder reports the URL
         * of the item bound to it most recently.
         */
        lateinit var item: TaskUiModel.TaskFeedbackUiModel

        init {
            binding.apply {
                feedbackContainer.setOnClickListener {
                    itemClickListener(item.url)
                }
                informationTextView.text = itemView.context.getString(R.string.TASKS_FEEDBACK_INFORMATION)
            }
        }

        fun bind(item: TaskUiModel.TaskFeedbackUiModel) {
            this.item = item
        }
    }
}
