/*
 * Renders task assignees as RecyclerView rows through the adapter-delegate contract. The adapter
 * routes any TaskAssigneeUiModel here, onCreateViewHolder inflates a basic list row, and
 * onBindViewHolder passes each item to the holder. The holder keeps the bound item, so one click
 * listener set at creation always reports the assignee the row currently shows, even after the row
 * is recycled.
 */
package com.vallelix.feature.tasks.assignees

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.inflater
import nl.vallelix.vallelix.databinding.RowItemOfBasicListBinding
import nl.vallelix.talpabackstage.R

internal class TaskAssigneeDelegate(
    private val onAssigneeClick: (assignee: TaskAssigneeUiModel) -> Unit
) : AdapterDelegate<TaskAssigneeUiModel, TaskAssigneeDelegate.ViewHolder> {

    /**
     * The view type comes from the model class's hash code, so every row from this delegate shares
     * one type.
     */
    override fun getViewType(): Int = TaskAssigneeUiModel::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean = item is TaskAssigneeUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(RowItemOfBasicListBinding.inflate(parent.context.inflater, parent, false))

    override fun onBindViewHolder(item: TaskAssigneeUiModel, holder: ViewHolder) =
        holder.bind(item)

    internal inner class ViewHolder(private val binding: RowItemOfBasicListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // This is set only in bind, so a click before the first bind would throw
        // UninitializedPropertyAccessException.
        private lateinit var assignee: TaskAssigneeUiModel

        init {
            binding.root.setOnClickListener {
                onAssigneeClick(assignee)
            }

            binding.basicRowItemDescription.maxLines = 2
        }

        fun bind(assignee: TaskAssigneeUiModel) {
            // The item is stored before anything else so the listener from init reports this item,
            // not the one bound earlier to a recycled row.
            this.assignee = assignee

            Glide.with(itemView)
                .load(assignee.avatarUrl)
                .placeholder(R.drawable.icons_user_avatar_placeholder)
            .dontAnimate()
            .circleCrop()
            .into(binding.avatarImage.avatarImage)

            binding.basicRowItemName.text = assignee.name

            binding.basicRowItemDescription.run {
                // An empty description sets the view to GONE, so the row collapses instead of
                // showing a blank line.
                visibility = if (assignee.description.isNotEmpty()) View.VISIBLE else View.GONE
                this.text = assignee.description
            }
        }
    }
}
