package com.vallelix.ui.globalsearch.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.ui.globalsearch.SearchTitleSectionUiModel
import com.vallelix.util.NetworkColors
import kotlinx.android.synthetic.main.section_search_result.view.*

class GlobalSearchTitleSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    // The colour is read on every bind, so a rebound title follows the current network toolbar
    // colour.
    fun bindTo(item: SearchTitleSectionUiModel) {
        with(itemView) {
            searchSectionTextView.setTextColor(NetworkColors.getInstance().getToolbarBgColor())

            searchSectionTextView.text = item.text
        }
    }
}
