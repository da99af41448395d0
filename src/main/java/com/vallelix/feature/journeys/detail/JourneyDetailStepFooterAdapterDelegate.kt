/*
 * Supplies the adapter delegate for the static footer row of a journey's step list; it inflates
 * the footer layout and binds nothing.
 */
package com.vallelix.feature.journeys.detail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.getInflater
import nl.vallelix.vallelix.databinding.ItemJourneyStepFooterBinding

class JourneyDetailStepFooterAdapterDelegate :
    AdapterDelegate<JourneyStepUiModel.Footer, JourneyDetailStepFooterAdapterDelegate.ViewHolder> {
    /**
     * Uses the delegate class's hash code as the view type, which ties the type to this class
     * rather than to a hand-picked constant.
     */
    override fun getViewType(): Int = JourneyDetailStepFooterAdapterDelegate::class.hashCode()

    override fun isForViewType(item: Any, viewType: Int): Boolean = item is JourneyStepUiModel.Footer

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // Passes false for attachToRoot because RecyclerView attaches the item view itself.
        val binding =
            ItemJourneyStepFooterBinding.inflate(parent.context.getInflater(), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(item: JourneyStepUiModel.Footer, holder: ViewHolder) {
        // Nothing to bind, the footer is static
    }

    inner class ViewHolder(viewBinding: ItemJourneyStepFooterBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
