/*
 * Shows JourneysModel items as journey cards in a RecyclerView through the AdapterDelegate
 * contract. The delegate claims every JourneysModel, inflates a card and hands binding to its
 * ViewHolder. The ViewHolder sets the title, badge, progress, continue button, dates and images.
 * Clicks pass the most recently bound model to onCardClick.
 */
package com.vallelix.feature.journeys.list

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.formatMonthDayAndYear
import com.vallelix.extensions.getInflater
import com.vallelix.module.data.model.domain.JourneysModel
import nl.vallelix.vallelix.databinding.ItemJourneyCardBinding
import nl.vallelix.talpabackstage.R

class JourneyCardAdapterDelegate(
    private val onCardClick: (JourneysModel) -> Unit
) : AdapterDelegate<JourneysModel, JourneyCardAdapterDelegate.ViewHolder> {

    /**
     * The view type comes from the class hash, so all instances of this delegate share one view
     * type.
     */
    override fun getViewType() = javaClass.hashCode()

    override fun isForViewType(item: Any, position: Int) = item is JourneysModel

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(ItemJourneyCardBinding.inflate(parent.context.getInflater(), parent, false))

    override fun onBindViewHolder(item: JourneysModel, viewHolder: ViewHolder) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(private val viewBinding: ItemJourneyCardBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        init {
            // These listeners are set once but read the lateinit item when the click happens, so
            // they always report the model from the latest bind; bind must run before any click.
            viewBinding.root.setOnClickListener { onCardClick(item) }
            viewBinding.buttonContinue.setOnClickListener { onCardClick(item) }
        }

        lateinit var item: JourneysModel

        fun bind(newItem: JourneysModel) {
            item = newItem

            viewBinding.labelTitle.text = item.title
            // When isNew is true and completionDate is set, both the badge and the completion
            // label are visible; the progress image and the button show only for items that are
            // neither new nor completed.
            viewBinding.groupNewBadge.isVisible = item.isNew
            viewBinding.imageProgress.isVisible = !item.isNew && item.completionDate == null
            viewBinding.buttonContinue.isVisible = !item.isNew && item.completionDate == null
            viewBinding.labelCompletionDate.isVisible = item.completionDate != null

            val context = viewBinding.root.context
            viewBinding.labelAssignedDate.text =
                context.resources.getString(
                    R.string.JOURNEYS_ASSIGNED_DATE,
                    item.assignedDate.formatMonthDayAndYear()
                )
            // With a null completionDate the format argument is null, but the label is hidden in
            // that case.
            viewBinding.labelCompletionDate.text = context.resources
                .getString(
                    R.string.JOURNEYS_COMPLETED_DATE,
                    item.completionDate?.formatMonthDayAndYear()
                )

            // Color.parseColor throws IllegalArgumentException if backgroundColor cannot be
            // parsed.
            Glide.with(viewBinding.root)
                .load(item.imageUrl)
                .placeholder(ColorDrawable(Color.parseColor(item.backgroundColor)))
                .into(viewBinding.imageHero)

            Glide.with(viewBinding.root)
                .load(getProgressImage(item.progress))
                .fitCenter()
                .into(viewBinding.imageProgress)
        }
    }

    /**
     * Ranges overlap and the first match wins: 0 gives image 0, 0.25 gives 1, 0.5 gives 2, 0.6 and
     * 0.75 give 3, and anything above 0.75, negative or NaN falls to image 4.
     */
    private fun getProgressImage(progress: Float) = when {
        progress == 0.00f -> R.drawable.img_journey_progress_0
        progress in 0.0f..0.25f -> R.drawable.img_journey_progress_1
        progress > 0.25f && progress <= 0.5f -> R.drawable.img_journey_progress_2
        progress in 0.5f..0.75f -> R.drawable.img_journey_progress_3
        else -> R.drawable.img_journey_progress_4
    }
}
