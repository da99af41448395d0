package com.vallelix.feature.journeys.page

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.vallelix.feature.journeys.detail.JourneyStepUiModel
import com.vallelix.feature.journeys.quiz.QuizFragment
import com.vallelix.module.data.model.domain.StepType

/**
 * One page per journey step: the quiz for a question step, the step's page otherwise. Pages are
 * keyed by step eid, so a step keeps its page when the list changes.
 */
class JourneyPagerAdapter(
    private val journeyEid: String,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    var items: List<JourneyStepUiModel.Step> = emptyList()
        private set

    fun updateItemsWithDiffs(newItems: List<JourneyStepUiModel.Step>, diffCallback: DiffUtil.Callback) {
        val diff = DiffUtil.calculateDiff(diffCallback)
        items = newItems
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = items[position].stepEid.hashCode().toLong()

    override fun containsItem(itemId: Long) = items.any { it.stepEid.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        val step = items[position]
        return when (step.type) {
            StepType.QUESTION -> QuizFragment.getInstance(journeyEid, step.stepEid)
            StepType.PAGE -> JourneyStepPageFragment.getInstance(journeyEid, step.stepEid, step.isDone)
        }
    }
}
