package com.vallelix.controller.adapter.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.extensions.inflater
import nl.vallelix.talpabackstage.R

/**
 * Delegate that displays a section divider.
 * Does not have any needed properties as it just displays a view,
 * therefore Divider is just an empty object.
 */
class DividerDelegate(private val context: Context) : AdapterDelegate<DividerDelegate.Divider, DividerDelegate.ViewHolder> {

    /**
     * Uses the Divider class rather than the delegate class, so it stays distinct from other
     * delegates keyed by their model class.
     */
    override fun getViewType(): Int = Divider::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int) = item is Divider

    /**
     * Inflated with a null parent, so the root's layout params from XML are dropped and
     * RecyclerView assigns default ones.
     */
    override fun onCreateViewHolder(group: ViewGroup) = ViewHolder(context.inflater.inflate(R.layout.row_section_divider, null))

    override fun onBindViewHolder(item: Divider, holder: ViewHolder) {
        // intentionally empty
    }

    /**
     * A single shared instance is enough because the divider carries no data and the bind step
     * does nothing.
     */
    object Divider

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
