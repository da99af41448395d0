/*
 * Row holder that shows a feature's title, release date and icon, and reports taps on the whole
 * row with the item it last bound.
 */
package com.vallelix.ui.activities.featureannouncements.newfeatures

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_new_feature.view.*

class NewFeatureViewHolder(
    itemView: View,
    newFeatureClickListener: (NewFeatureUiModel) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    // bindTo must run before any tap, since reading this lateinit while unset throws.
    private lateinit var newFeatureUiModel: NewFeatureUiModel

    init {
        // Set once, but it reads the field at tap time, so a recycled holder reports its current
        // item.
        itemView.setOnClickListener { newFeatureClickListener(newFeatureUiModel) }
    }

    fun bindTo(item: NewFeatureUiModel) {
        newFeatureUiModel = item
        itemView.newFeatureTitleTextView.text = item.title
        itemView.newFeatureReleaseDateTextView.text = item.releaseDate
        itemView.newFeatureFontAwesomeTextView.setIcon(item.icon.toString())
    }
}
