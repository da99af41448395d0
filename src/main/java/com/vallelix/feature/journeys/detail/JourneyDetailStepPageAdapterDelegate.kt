/*
 * Renders each step card of a journey's step list: a label chosen by step type, the title, and a
 * status line that turns green with a check icon once the step is done. Taps report the holder's
 * adapter position to onCardClick, and taps on question steps also log an analytics event tagged
 * with the journey id.
 */
package com.vallelix.feature.journeys.detail

import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.getInflater
import com.vallelix.module.data.model.domain.StepType
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import nl.vallelix.vallelix.databinding.ItemJourneyStepBinding
import nl.vallelix.talpabackstage.R

class JourneyDetailStepPageAdapterDelegate(
    private val journeyEid: String,
    private val analytics: AnalyticsWrapper,
    private val onCardClick: (Int) -> Unit
) : AdapterDelegate<JourneyStepUiModel.Step, JourneyDetailStepPageAdapterDelegate.ViewHolder> {
    /**
     * View type comes from this delegate class's hash code, as in the footer delegate.
     */
    override fun getViewType(): Int = JourneyDetailStepPageAdapterDelegate::class.hashCode()

    override fun isForViewType(item: Any, viewType: Int): Boolean = item is JourneyStepUiModel.Step

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding =
            ItemJourneyStepBinding.inflate(parent.context.getInflater(), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: JourneyStepUiModel.Step, holder: ViewHolder) =
        holder.bind(item)

    inner class ViewHolder(private val viewBinding: ItemJourneyStepBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        fun bind(item: JourneyStepUiModel.Step) {
            with(viewBinding) {
                // The when is used as an expression with no else, so it must cover every StepType;
                // a new StepType value stops compilation here until it gets a label.
                val labelText = when (item.type) {
                    StepType.QUESTION -> itemView.context.getString(R.string.JOURNEYS_QUIZ_LABEL)
                    StepType.PAGE -> itemView.context.getString(R.string.JOURNEYS_READ)
                }

                // First is the text color and second the end drawable; for an undone step the 0
                // means no drawable, which also clears a check left on a recycled holder.
                val isDoneDrawable =
                    if (!item.isDone) Pair(R.color.text, 0) else {
                        Pair(
                            R.color.green_lighter,
                            R.drawable.ic_baseline_check_24
                        )
                    }

                labelReadStatus.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    isDoneDrawable.second,
                    0
                )

                labelReadStatus.setTextColor(
                    ResourcesCompat.getColor(
                        root.resources,
                        isDoneDrawable.first,
                        null
                    )
                )

                labelReadStatus.text = labelText
                textTitle.text = item.title
                // Reads absoluteAdapterPosition when the click happens, not when binding, so the
                // index follows later list moves; each bind replaces the previous listener.
                root.setOnClickListener {
                    onCardClick(absoluteAdapterPosition)
                    // Only question steps are logged; page taps just call onCardClick.
                    if (item.type == StepType.QUESTION) {
                        analytics.logEvent(
                            Event.SimpleEvent(
                                "[EJ] Click on question from the Journey overview",
                                mapOf("Journey ID" to journeyEid)
                            )
                        )
                    }
                }
            }
        }
    }
}
