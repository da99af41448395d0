/*
 * A ViewPager whose swipe paging can be switched off through setSwipeEnabled; swiping starts
 * enabled.
 */
package com.vallelix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * Overrides the TouchEvent of the normal view pager
 */
class ConfigurableSwipeViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    private var isSwipeEnabled = true

    override fun onInterceptTouchEvent(event: MotionEvent) = if (isSwipeEnabled) {
        super.onInterceptTouchEvent(event)
    } else {
        // Not intercepting lets child views still receive touches, while the pager itself never
        // scrolls by dragging.
        false
    }

    override fun onTouchEvent(event: MotionEvent) = if (isSwipeEnabled) {
        super.onTouchEvent(event)
    } else {
        // Drags are not consumed either; page changes made by code are unaffected.
        false
    }

    fun setSwipeEnabled(isSwipeEnabled: Boolean) {
        this.isSwipeEnabled = isSwipeEnabled
    }
}
