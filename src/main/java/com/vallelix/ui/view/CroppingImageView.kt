/*
 * Scales its drawable to cover the whole view, centres it horizontally and anchors it at the top
 * or bottom, cropping whatever overflows. The anchor is read once from the matrixType XML
 * attribute at construction, and the image matrix is rebuilt on every setFrame call.
 */
package com.vallelix.ui.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import kotlin.math.max

import nl.vallelix.vallelix.R

class CroppingImageView : AppCompatImageView {
    private var matrixType: MatrixCropType = MatrixCropType.TOP_CENTER

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        init(set)
    }

    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(context, set, defStyleAttr) {
        init(set)
    }

    private fun init(set: AttributeSet?) {
        if (set != null) {
            // The styled array must be recycled, and the finally block does this even if reading
            // fails.
            val typedArray = context.theme.obtainStyledAttributes(set, R.styleable.CroppingImageView, 0, 0)
            try {
                val matrixType = typedArray.getInteger(R.styleable.CroppingImageView_matrixType, 0)
                this.matrixType = MatrixCropType.fromValue(matrixType)
            } finally {
                typedArray.recycle()
            }
        }
    }

    private enum class MatrixCropType(private val value: Int) {
        TOP_CENTER(0),
        BOTTOM_CENTER(1);

        companion object {
            fun fromValue(value: Int): MatrixCropType {
                // Any unknown attribute value falls back to TOP_CENTER instead of failing.
                return entries.firstOrNull { it.value == value } ?: TOP_CENTER
            }
        }
    }

    override fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean {
        val drawable = this.drawable
        if (drawable != null) {
            val viewWidth = (right - left).toFloat()
            val viewHeight = (bottom - top).toFloat()
            val drawableWidth = drawable.intrinsicWidth.toFloat()
            val drawableHeight = drawable.intrinsicHeight.toFloat()
            val scale: Float
            // The image is only ever enlarged, and the larger ratio makes both sides reach the
            // view. For a 400x300 view and a 200x200 drawable the ratios are 2 and 1.5, so scale
            // is 2 and the image becomes 400x400. A drawable already larger on both sides keeps
            // scale 1.
            if (viewWidth > drawableWidth || viewHeight > drawableHeight) {
                val widthRatio = viewWidth / drawableWidth
                val heightRatio = viewHeight / drawableHeight
                scale = max(widthRatio, heightRatio)
            } else {
                scale = 1f
            }
            val imageMatrix = this.imageMatrix
            imageMatrix.setScale(scale, scale, 0f, 0f)
            translateByMatrixType(imageMatrix, viewWidth, drawableWidth * scale, viewHeight, drawableHeight * scale)
            this.imageMatrix = imageMatrix
        }
        return super.setFrame(left, top, right, bottom)
    }

    private fun translateByMatrixType(
        matrix: Matrix,
        width: Float,
        scaleWidth: Float,
        height: Float,
        scaleHeight: Float
    ) {
        // Shifts vertically by the overflow. In the 400x300 example, TOP_CENTER moves by (0, 0)
        // and BOTTOM_CENTER by (0, -100), which shows the lowest 300 pixels.
        when (matrixType) {
            MatrixCropType.TOP_CENTER ->
                matrix.postTranslate((width - scaleWidth) / 2, 0f)

            MatrixCropType.BOTTOM_CENTER ->
                matrix.postTranslate((width - scaleWidth) / 2, height - scaleHeight)
        }
    }
}
