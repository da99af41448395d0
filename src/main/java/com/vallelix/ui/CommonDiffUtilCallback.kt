package com.vallelix.ui

import androidx.recyclerview.widget.DiffUtil
import com.vallelix.feature.journeys.detail.JourneyStepUiModel
import com.vallelix.ui.models.Message

/**
 * Diffs two snapshots of a list: messages and journey steps are the same item when their eids
 * match, any other item when it is equal; contents are compared with equals.
 */
class CommonDiffUtilCallback<T>(
    private val oldItems: List<T>,
    private val newItems: List<T>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return if (oldItem is Message && newItem is Message) {
            oldItem.javaClass == newItem.javaClass && oldItem.eid == newItem.eid
        } else if (oldItem is JourneyStepUiModel.Step && newItem is JourneyStepUiModel.Step) {
            // A step that got done stays the same page (not a removal and an insertion, which
            // moves a pager on to the next step).
            oldItem.stepEid == newItem.stepEid
        } else {
            oldItem == newItem
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
