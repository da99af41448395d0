package com.vallelix.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Calls [onLoadMore] when the list is scrolled to within [threshold] items of its end, as long as
 * more items exist and no load is running. A call marks the listener as loading until the caller
 * reports otherwise.
 */
class LoadMoreListener @JvmOverloads constructor(
    private val adapter: RecyclerView.Adapter<*>,
    private val threshold: Int = DEFAULT_THRESHOLD,
    private val onLoadMore: () -> Unit,
) : RecyclerView.OnScrollListener() {

    @set:JvmName("updateHasMore")
    var hasMore: Boolean = true

    @set:JvmName("updateLoading")
    var loading: Boolean = false

    var isLoading: Boolean
        get() = loading
        @JvmName("updateIsLoading")
        set(value) {
            loading = value
        }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        trigger(recyclerView)
    }

    /** Checks the scroll position now, e.g. after the items changed without a scroll. */
    fun trigger(recyclerView: RecyclerView) {
        if (loading || !hasMore) return
        val lastVisible = when (val layoutManager = recyclerView.layoutManager) {
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: RecyclerView.NO_POSITION
            else -> RecyclerView.NO_POSITION
        }
        if (lastVisible != RecyclerView.NO_POSITION && lastVisible >= adapter.itemCount - 1 - threshold) {
            loading = true
            onLoadMore()
        }
    }

    companion object {
        const val DEFAULT_THRESHOLD = 5
    }
}
