package com.vallelix.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import nl.vallelix.talpabackstage.R

/**
 * One dot per page of a [ViewPager2], the current page's dot selected. The dots follow the pager's
 * page count each time [attach] is called, so it can be called again after the adapter changed.
 */
class DynamicPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var viewPager: ViewPager2? = null
    private var indicatorColor: ColorStateList? = null

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selectDot(position)
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun attach(viewPager: ViewPager2) {
        this.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        this.viewPager = viewPager
        viewPager.registerOnPageChangeCallback(pageChangeCallback)

        val pageCount = viewPager.adapter?.itemCount ?: 0
        if (childCount != pageCount) {
            removeAllViews()
            val margin = (4 * resources.displayMetrics.density).toInt()
            repeat(pageCount) {
                addView(
                    ImageView(context).apply {
                        setImageResource(R.drawable.html_bullet)
                        imageTintList = indicatorColor
                    },
                    LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                        setMargins(margin, margin, margin, margin)
                    }
                )
            }
        }
        selectDot(viewPager.currentItem)
    }

    /** Colors of the dots; the selected state colors the current page's dot. */
    fun setIndicatorColor(color: ColorStateList) {
        indicatorColor = color
        for (i in 0 until childCount) {
            (getChildAt(i) as ImageView).imageTintList = color
        }
    }

    private fun selectDot(position: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i == position
        }
    }
}
