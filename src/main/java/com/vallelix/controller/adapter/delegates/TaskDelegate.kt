/*
 * Binds one task row of a RecyclerView list, offered to the adapter through the AdapterDelegate
 * contract. The adapter picks this delegate for any TaskItemUiModel, onCreateViewHolder inflates a
 * RowTaskBinding, and each bind goes through ViewHolder.bind. Every holder wires its click and
 * check listeners once, at creation. Those listeners read the task last stored by bind, so bind
 * must run before any of them fires.
 */
package com.vallelix.controller.adapter.delegates

import android.graphics.Paint
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.extensions.getInflater
import com.vallelix.extensions.loadNetworkImageWithCropping
import com.vallelix.extensions.setCheckedSilently
import com.vallelix.extensions.setDrawableColorFilter
import com.vallelix.feature.tasks.data.TaskUiModel.TaskItemUiModel
import com.vallelix.util.NetworkColors
import nl.vallelix.vallelix.databinding.RowTaskBinding

/**
 * A task row of the tasks list: check box, title, due date, group and assignees. Ticking the box
 * goes to [onCheck], a tap on the row to [onClick], the more icon to [onMoreClick].
 */
class TaskDelegate(
    private val onCheck: (TaskItemUiModel, Boolean) -> Unit,
    private val onClick: (TaskItemUiModel) -> Unit,
    private val onMoreClick: (TaskItemUiModel) -> Unit,
) : AdapterDelegate<TaskItemUiModel, TaskDelegate.ViewHolder> {

    /**
     * Taken from the Class object of TaskItemUiModel, so every TaskDelegate instance returns the
     * same value while the process runs.
     */
    override fun getViewType(): Int = TaskItemUiModel::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean = item is TaskItemUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(RowTaskBinding.inflate(parent.context.getInflater(), parent, false))

    override fun onBindViewHolder(item: TaskItemUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: RowTaskBinding) : RecyclerView.ViewHolder(binding.root) {

        /** Set by bind; the listeners below read it, so a recycled row reports its current task. */
        private lateinit var task: TaskItemUiModel

        /**
         * Created once per holder and handed to setCheckedSilently on each bind rather than being
         * set directly.
         */
        private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            onCheck(task, isChecked)
        }

        /**
         * Set here and not in bind, so a recycled row keeps its listeners and only the task they
         * read changes.
         */
        init {
            binding.taskContentLayout.setOnClickListener { onClick(task) }
            binding.taskMoreIcon.setOnClickListener { onMoreClick(task) }
        }

        fun bind(item: TaskItemUiModel) = with(binding) {
            // Must come first, because the listeners read task and would otherwise act on the
            // row's previous item.
            task = item

            completedCheckBox.isEnabled = item.isAllowedToChangeStatus
            // Ticks go to onCheck with the current task and the new checked state.
            completedCheckBox.setCheckedSilently(item.isCompleted, checkedChangeListener)
            completedCheckBox.setDrawableColorFilter(NetworkColors.getInstance().toolbarBgColor)

            // A translated title wins; with no translation the plain title is shown, and the icon
            // below appears only in the first case.
            titleTextView.text = item.translation?.title ?: item.title
            // Only the strike-through bit is set or cleared, and the other paint flags are kept. A
            // recycled row would otherwise keep the strike-through of an earlier completed task.
            titleTextView.paintFlags = if (item.isCompleted) {
                titleTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                titleTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
            translationIconView.root.isVisible = item.translation != null

            dueDateTextView.text = item.dueDateText
            // Hidden for both null and empty text; the text is still assigned.
            dueDateTextView.isVisible = !item.dueDateText.isNullOrEmpty()
            attachmentsImageViewNew.isVisible = item.hasAttachments

            groupNameTextView.text = item.recipientGroupName
            groupNameTextView.isVisible = !item.recipientGroupName.isNullOrEmpty()
            groupIconImageView.isVisible = item.showSharedIcon

            renderAssignees(item)

            taskMoreIcon.isVisible = item.showMoreIcon
        }

        /** Two avatars, or one avatar and the count of the others, or the single avatar. */
        private fun renderAssignees(item: TaskItemUiModel) = with(binding) {
            // The branches run in order, so a second avatar URL wins over a count text. Every
            // branch sets all three containers, because a recycled row keeps its old visibility.
            // For example, secondAvatarUrl "" with countText "+3" falls through to the second
            // branch.
            val countText = item.assigneeCountText
            when {
                !item.secondAvatarUrl.isNullOrEmpty() -> {
                    avatarImageView.loadNetworkImageWithCropping(item.firstAvatarUrl)
                    secondAvatarImageView.loadNetworkImageWithCropping(item.secondAvatarUrl)
                    avatarImageContainer.isVisible = true
                    secondAvatarImageContainer.isVisible = true
                    includeAssigneeCountView.root.isVisible = false
                }
                !countText.isNullOrEmpty() -> {
                    avatarImageView.loadNetworkImageWithCropping(item.firstAvatarUrl)
                    includeAssigneeCountView.assigneeCountTextView.text = countText
                    avatarImageContainer.isVisible = true
                    // INVISIBLE rather than GONE, so the empty second slot still takes its space
                    // next to the count.
                    secondAvatarImageContainer.isInvisible = true
                    includeAssigneeCountView.root.isVisible = true
                }
                !item.firstAvatarUrl.isNullOrEmpty() -> {
                    // A lone avatar is drawn in the second image view, and the first container
                    // collapses.
                    secondAvatarImageView.loadNetworkImageWithCropping(item.firstAvatarUrl)
                    avatarImageContainer.isVisible = false
                    secondAvatarImageContainer.isVisible = true
                    includeAssigneeCountView.root.isVisible = false
                }
                else -> {
                    avatarImageContainer.isVisible = false
                    secondAvatarImageContainer.isVisible = false
                    includeAssigneeCountView.root.isVisible = false
                }
            }
        }
    }
}
