/*
 * Renders feedback rows in a task list and passes a tapped row's URL to the supplied callback. The
 * adapter routes TaskFeedbackUiModel items here through isForViewType. onCreateViewHolder inflates
 * the row and sets up its click handler and fixed text once. onBindViewHolder only stores the
 * current item, so a click reads the URL of whichever item the holder shows at tap time.
 */
package com.vallelix.ui.fragments.tasks

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.ViewUtils
import com.vallelix.ui.models.TaskUiModel
import java.net.URL
import nl.vallelix.vallelix.R as VallelixR
import nl.vallelix.talpabackstage.R

class TasksFeedbackDelegate(
    private val itemClickListener: (url: URL) -> Unit
) : AdapterDelegate<TaskUiModel.TaskFeedbackUiModel, TasksFeedbackDelegate.ViewHolder> {

    /**
     * Using the class hash code gives every instance of this delegate the same view type.
     */
    override fun getViewType() = TasksFeedbackDelegate::class.java.hashCode()

    override fun isForViewType(item: Any, viewType: Int) = item is TaskUiModel.TaskFeedbackUiModel

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(ViewUtils.inflate(parent, R.layout.item_feedback))

    override fun onBindViewHolder(item: TaskUiModel.TaskFeedbackUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    inner class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Because this is lateinit, a click that arrives before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var item: TaskUiModel.TaskFeedbackUiModel

        init {
            itemView.apply {
                // The listener reads item at click time rather than capturing it, so a recycled
                // holder reports its newest item.
                findViewById<ConstraintLayout>(VallelixR.id.feedbackContainer).setOnClickListener { itemClickListener(item.url) }
                findViewById<TextView>(VallelixR.id.informationTextView).text = context.getString(
                    nl.vallelix.talpabackstage.R.string.TASKS_FEEDBACK_INFORMATION
                )
            }
        }

        /**
         * Only the reference is replaced, because the text and listener set in init do not depend
         * on the item.
         */
        fun bind(item: TaskUiModel.TaskFeedbackUiModel) {
            this.item = item
        }
    }
}
