/*
 * Supplies the fixed feedback row of the global search list. It claims any SearchFeedbackUiModel,
 * inflates item_feedback, and does all of its wiring once when the holder is built, so binding has
 * nothing left to do. A tap anywhere on the feedback container calls the constructor's callback,
 * which takes no arguments.
 */
package com.vallelix.ui.globalsearch.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.inflate
import com.vallelix.ui.globalsearch.SearchFeedbackUiModel
import kotlinx.android.synthetic.main.item_feedback.view.*
import nl.vallelix.talpabackstage.R

class GlobalSearchFeedbackDelegate(private val searchFeedbackItemClickListener: () -> Unit) :
    AdapterDelegate<SearchFeedbackUiModel, GlobalSearchFeedbackDelegate.ViewHolder> {
    override fun getViewType(): Int {
        // The view type is the delegate class's hash code, so all instances of this delegate share
        // one type id.
        return javaClass.hashCode()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The row carries no per-item data, so the listener and the text set here stay valid when
         * the holder is reused.
         */
        init {
            with(itemView) {
                feedbackContainer.setOnClickListener { searchFeedbackItemClickListener() }
                informationTextView.text = context.getString(R.string.SEARCH_FEEDBACK_INFORMATION)
            }
        }
    }

    override fun isForViewType(item: Any, viewType: Int): Boolean {
        return item is SearchFeedbackUiModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_feedback))
    }

    override fun onBindViewHolder(item: SearchFeedbackUiModel, holder: ViewHolder) {
        // Do nothing for feedback row
    }
}
