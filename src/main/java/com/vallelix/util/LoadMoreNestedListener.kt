package com.vallelix.util

import androidx.core.widget.NestedScrollView

/**
 * For a list inside a NestedScrollView: calls [onLoadMore] when the scroll view comes within
 * [thresholdPx] of its bottom, as long as more items exist and no load is running.
 */
class LoadMoreNestedListener @JvmOverloads constructor(
    private val thresholdPx: Int = DEFAULT_THRESHOLD_PX,
    private val onLoadMore: () -> Unit,
) : NestedScrollView.OnScrollChangeListener {

    private var hasMore = true
    private var loading = false

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (loading || !hasMore || scrollY <= oldScrollY) return
        val content = v.getChildAt(0) ?: return
        if (content.measuredHeight - (scrollY + v.measuredHeight) <= thresholdPx) {
            loading = true
            onLoadMore()
        }
    }

    companion object {
        const val DEFAULT_THRESHOLD_PX = 200
    }
}
