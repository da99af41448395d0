/*
 * Shows one new-feature row and remembers the last bound model, so the single click listener set
 * in init always reports the item currently shown.
 */
package com.vallelix.feature.featureannouncements.newfeatures

import androidx.recyclerview.widget.RecyclerView
import nl.vallelix.vallelix.databinding.ItemNewFeatureBinding

class NewFeatureViewHolder(
    private val binding: ItemNewFeatureBinding,
    newFeatureClickListener: (NewFeatureUiModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * If the row is clicked before the first bindTo, reading this throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var newFeatureUiModel: NewFeatureUiModel

    init {
        itemView.setOnClickListener {
            newFeatureClickListener(newFeatureUiModel)
        }
    }

    fun bindTo(item: NewFeatureUiModel) {
        newFeatureUiModel = item
        binding.run {
            newFeatureTitleTextView.text = item.title
            newFeatureReleaseDateTextView.text = item.releaseDate
            // The icon is passed to setIcon as its toString form.
            newFeatureFontAwesomeTextView.setIcon(item.icon.toString())
        }
    }
}
