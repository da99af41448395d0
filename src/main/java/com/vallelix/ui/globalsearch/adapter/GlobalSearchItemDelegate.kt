/*
 * Draws one search result row. The delegate claims SearchItemUiModel items, inflates
 * item_search_result, and onBindViewHolder passes each item to the holder's bindTo. The holder
 * keeps the last bound item, so the single click listener attached at creation can report that
 * item and the row's current adapter position to the callback.
 */
package com.vallelix.ui.globalsearch.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.api.GlideApp
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.inflate
import com.vallelix.extensions.setVisible
import com.vallelix.ui.globalsearch.SearchItemUiModel
import kotlinx.android.synthetic.main.item_search_result.view.*
import nl.vallelix.talpabackstage.R

class GlobalSearchItemDelegate(private val searchItemClickListener: (SearchItemUiModel, position: Int) -> Unit) :
    AdapterDelegate<SearchItemUiModel, GlobalSearchItemDelegate.ViewHolder> {
    override fun getViewType(): Int {
        return javaClass.hashCode()
    }

    override fun isForViewType(item: Any, viewType: Int): Boolean {
        return item is SearchItemUiModel
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Filled in by bindTo and read by the click listener, so the holder must be bound before a
         * click can reach it.
         */
        private lateinit var item: SearchItemUiModel

        init {
            with(itemView) {
                // adapterPosition is read when the tap happens, not at bind time, so it reflects
                // where the row sits now. While the row is being removed it can be
                // RecyclerView.NO_POSITION, which is -1.
                setOnClickListener { searchItemClickListener(item, adapterPosition) }
            }
        }

        fun bindTo(item: SearchItemUiModel) {
            this.item = item
            with(itemView) {
                itemSearchPrimaryTextView.text = item.primaryText
                itemSearchSecondaryTextView.text = item.secondaryText
                itemSearchBodyTextView.text = item.body

                // The body line is hidden when body is null, empty or whitespace only, such as "
                // ".
                itemSearchBodyTextView.setVisible(item.body.isNullOrBlank().not())

                // Remote images are loaded from a URL and cropped to a circle. Local icons are
                // loaded by resource id and left uncropped.
                when (val image = item.image) {
                    is SearchItemUiModel.ImageSource.Api -> {
                        GlideApp.with(this)
                            .load(image.url)
                            .circleCrop()
                            .into(itemSearchImageView)
                    }
                    is SearchItemUiModel.ImageSource.Local -> {
                        GlideApp.with(this)
                            .load(image.iconId)
                            .into(itemSearchImageView)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_search_result))
    }

    override fun onBindViewHolder(item: SearchItemUiModel, holder: ViewHolder) {
        holder.bindTo(item)
    }
}
