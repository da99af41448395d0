package com.vallelix.controller.adapter.delegates.renderers.uploads

import androidx.core.view.isVisible
import com.facebook.shimmer.ShimmerFrameLayout
import com.vallelix.controller.adapter.delegates.renderers.Renderer

/**
 * Shows a shimmering placeholder while picked images are being resized before upload.
 */
class ResizeImageLoadingRenderer(
    private val shimmerFrameLayout: ShimmerFrameLayout,
) : Renderer<Boolean> {

    override fun render(item: Boolean) {
        shimmerFrameLayout.isVisible = item
        if (item) shimmerFrameLayout.startShimmer() else shimmerFrameLayout.stopShimmer()
    }
}
