/*
 * Adapter delegate that takes every NewFeatureUiModel item, inflates a row view and leaves binding
 * to NewFeatureViewHolder. The click callback given at construction goes to each holder it
 * creates.
 */
package com.vallelix.ui.activities.featureannouncements.newfeatures

import android.view.ViewGroup
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.inflater
import nl.vallelix.talpabackstage.R

class NewFeatureDelegate(
    private val newFeatureClickListener: (NewFeatureUiModel) -> Unit
) : AdapterDelegate<NewFeatureUiModel, NewFeatureViewHolder> {

    /**
     * Derived from the class's hash code, so all instances of this delegate report the same view
     * type.
     */
    override val viewType: Int
        get() = NewFeatureDelegate::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean = item is NewFeatureUiModel

    override fun onCreateViewHolder(parent: ViewGroup): NewFeatureViewHolder {
        // attachToRoot is false because the adapter, not the inflater, adds the row to the parent.
        val view = parent.context.inflater.inflate(R.layout.item_new_feature, parent, false)
        return NewFeatureViewHolder(view, newFeatureClickListener)
    }

    override fun onBindViewHolder(item: NewFeatureUiModel, holder: NewFeatureViewHolder) {
        holder.bindTo(item)
    }
}
