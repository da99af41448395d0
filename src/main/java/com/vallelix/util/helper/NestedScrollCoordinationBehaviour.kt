/*
 * Pads the scrolling content's bottom by the height the window does not show, usually the soft
 * keyboard, on every layout pass. It then defers to the normal app bar scrolling behaviour.
 */
package com.vallelix.util.helper

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import nl.vallelix.talpabackstage.R

/**
 * Nested scrollView behaviour to evaluate keyboard openness
 */
class NestedScrollCoordinationBehaviour(context: Context?, attrs: AttributeSet?) :
    AppBarLayout.ScrollingViewBehavior(context, attrs) {

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        val visibleHeight = Rect()
        parent.getWindowVisibleDisplayFrame(visibleHeight)
        // For example, a parent measured at 2000 px with a visible frame ending at 1200 gives a
        // padding of 800.
        val bottomPadding = parent.measuredHeight - visibleHeight.bottom
        // If neither view ID is found in the child, layout fails with an exception.
        var scrollContentView = child.findViewById<NestedScrollView>(R.id.nestedScrollView)
        if (scrollContentView == null) {
            scrollContentView = child.findViewById(R.id.contentInclude)
        }
        if (scrollContentView == null) {
            throw Exception("NestedScrollView can not be null")
        }
        // Padding is set only when the value changes; setPadding also resets left, top and right
        // padding to 0.
        if (bottomPadding != 0) {
            if (scrollContentView.paddingBottom != bottomPadding) {
                scrollContentView.setPadding(0, 0, 0, bottomPadding)
            }
        } else if (scrollContentView.paddingBottom != 0) {
            scrollContentView.setPadding(0, 0, 0, 0)
        }
        return super.onLayoutChild(parent, child, layoutDirection)
    }
}
