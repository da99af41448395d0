/*
 * Adds a separator after every item but the last of a linear list, vertical or horizontal:
 * getItemOffsets reserves the separator's intrinsic height below or width to the right of each
 * item, and onDraw paints it into that gap beneath the items. Both use isLast, so the reserved
 * space and the drawing agree.
 */
package com.vallelix.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a separator between neighbouring items, unlike a divider also drawn after the last one.
 * The separator is the theme's android:listDivider until [setDrawable] replaces it.
 */
class SeparatingItemDecoration(context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {

    /**
     * Read from the theme once; the typed array is recycled after use, and a null drawable turns
     * the decoration off.
     */
    private var separator: Drawable? = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).let {
        val drawable = it.getDrawable(0)
        it.recycle()
        drawable
    }

    private val isVertical get() = orientation == LinearLayoutManager.VERTICAL

    fun setDrawable(drawable: Drawable) {
        separator = drawable
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val separator = separator ?: return
        if (isLast(view, parent, state)) return
        if (isVertical) outRect.bottom = separator.intrinsicHeight else outRect.right = separator.intrinsicWidth
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val separator = separator ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent, state)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (isVertical) {
                val top = child.bottom + params.bottomMargin + child.translationY.toInt()
                // Vertical separators span the list's width inside its padding; translationY keeps
                // them under items that move during animations.
                separator.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + separator.intrinsicHeight)
            } else {
                val left = child.right + params.rightMargin + child.translationX.toInt()
                separator.setBounds(left, parent.paddingTop, left + separator.intrinsicWidth, parent.height - parent.paddingBottom)
            }
            separator.draw(canvas)
        }
    }

    private fun isLast(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // With 5 items, positions 0 to 3 get a separator and 4 none; a view with no adapter
        // position gets none either.
        return position == RecyclerView.NO_POSITION || position >= state.itemCount - 1
    }
}
