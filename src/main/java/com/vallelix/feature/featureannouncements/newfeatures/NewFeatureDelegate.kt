package com.vallelix.feature.featureannouncements.newfeatures

import android.view.ViewGroup
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.inflater
import nl.vallelix.vallelix.databinding.ItemNewFeatureBinding

class NewFeatureDelegate(
    private val newFeatureClickListener: (NewFeatureUiModel) -> Unit
) : AdapterDelegate<NewFeatureUiModel, NewFeatureViewHolder> {

    /**
     * The view type comes from the delegate class's hash code, so all instances of this delegate
     * share one view type.
     */
    override fun getViewType(): Int = NewFeatureDelegate::class.java.hashCode()

    /**
     * Any NewFeatureUiModel is claimed, whatever view type is passed in.
     */
    override fun isForViewType(item: Any, viewType: Int): Boolean {
        return item is NewFeatureUiModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): NewFeatureViewHolder {
        // The view is inflated with attachToRoot false because the RecyclerView attaches it
        // itself.
        val binding = ItemNewFeatureBinding.inflate(parent.context.inflater, parent, false)
        return NewFeatureViewHolder(binding, newFeatureClickListener)
    }

    override fun onBindViewHolder(item: NewFeatureUiModel, holder: NewFeatureViewHolder) {
        holder.bindTo(item)
    }
}
