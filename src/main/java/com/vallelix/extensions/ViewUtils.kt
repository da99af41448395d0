/*
 * Extension functions that adjust Android views: state-based tints built from ColorStateList, link
 * span replacement in text, visibility with fade animations, value updates that skip listeners, a
 * two-phase Lottie playback and Glide image loading. Each function works on its receiver alone and
 * keeps no state between calls. The tints pair each state spec with the color at the same index,
 * and ColorStateList returns the color of the first spec that matches. The object at the end
 * forwards to some of these extensions for callers that use plain static-style calls.
 */
package com.vallelix.extensions

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.RippleDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.widget.CompoundButtonCompat
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.vallelix.util.ClickableURLSpan
import nl.vallelix.talpabackstage.R

/**
 * Tints the button drawable only while checked and removes the filter otherwise, so it has to be
 * called again after each check change to stay in sync; a button with no drawable is left alone.
 * SRC_ATOP keeps the drawable's alpha, so only its opaque pixels take the color.
 */
fun CompoundButton.setDrawableColorFilter(color: Int) {
    val compoundDrawable = CompoundButtonCompat.getButtonDrawable(this)
    if (compoundDrawable != null) {
        if (isChecked) {
            compoundDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        } else {
            compoundDrawable.clearColorFilter()
        }
    }
}

fun RadioButton.setButtonTint(color: Int) {
    // Order matters because the first matching spec wins: a disabled button gets the half-alpha
    // color even when checked, e.g. 0xFF2196F3 becomes 0x7F2196F3, while the other three entries
    // all map to the full color.
    buttonTintList = ColorStateList(arrayOf(
        intArrayOf(-android.R.attr.state_enabled),
        intArrayOf(-android.R.attr.state_checked),
        intArrayOf(android.R.attr.state_checked),
        intArrayOf(android.R.attr.state_enabled)
    ), intArrayOf(
        // half-transparent when disabled
        ColorUtils.setAlphaComponent(color, 127),
        color,
        color,
        color
    )
    )
}

/**
 * Only acts when the text is held as a SpannableStringBuilder; other text types are left
 * unchanged. Each URLSpan is swapped for a ClickableURLSpan over the same start and end, handing
 * its URL and the listener on; getSpans returns an array, so removing spans inside the loop does
 * not disturb the iteration.
 */
fun TextView.fixUrlSpans(urlClickListener: (String) -> Unit) {
    if (text is SpannableStringBuilder) {
        val spannableBuilder = text as SpannableStringBuilder
        val urlSpans = spannableBuilder.getSpans(0, spannableBuilder.length, URLSpan::class.java)
        urlSpans.forEach {
            val updatedUrlSpanStart = spannableBuilder.getSpanStart(it)
            val updatedUrlSpanEnd = spannableBuilder.getSpanEnd(it)
            spannableBuilder.removeSpan(it)
            spannableBuilder.setSpan(
                ClickableURLSpan(it.url, urlClickListener),
                updatedUrlSpanStart,
                updatedUrlSpanEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}

/**
 * Drops the links but keeps the text; like fixUrlSpans it does nothing unless the text is a
 * SpannableStringBuilder.
 */
fun TextView.unlinkUrlSpans() {
    if (text is SpannableStringBuilder) {
        val spannableBuilder = text as SpannableStringBuilder
        val urlSpans = spannableBuilder.getSpans(0, spannableBuilder.length, URLSpan::class.java)
        urlSpans.forEach {
            spannableBuilder.removeSpan(it)
        }
    }
}

/**
 * Returns false for INVISIBLE as well as GONE.
 */
fun View.getVisible(): Boolean = visibility == View.VISIBLE

/**
 * Hiding uses GONE, so the view also gives up its layout space.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.fadeIn() {
    val fadeInAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)

    // Made visible before the animation starts; otherwise a gone view would animate without being
    // drawn.
    setVisible(true)
    startAnimation(fadeInAnimation)
}

fun View.fadeOut() {
    val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationRepeat(animation: Animation) {}

        // The view stays visible for the whole fade and only becomes GONE once it ends; the
        // animation and this listener are then detached from the view.
        override fun onAnimationEnd(animation: Animation) {
            setVisible(false)
            clearAnimation()
            animation.setAnimationListener(null)
        }
    })

    startAnimation(animation)
}

/**
 * Clearing the listener keeps this change from reaching any callback; afterwards the given
 * listener is installed, replacing whatever listener the button had before the call.
 */
fun CompoundButton.setCheckedSilently(checked: Boolean, listener: CompoundButton.OnCheckedChangeListener) {
    setOnCheckedChangeListener(null)
    isChecked = checked
    setOnCheckedChangeListener(listener)
}

fun AppCompatButton.tintBackgroundWithAlpha(color: Int) {
    // Enabled buttons use the color as given, disabled ones the same color at alpha 127.
    val colorStates = arrayOf(
        intArrayOf(android.R.attr.state_enabled),
        intArrayOf(-android.R.attr.state_enabled)
    )

    val colors = intArrayOf(
        color,
        ColorUtils.setAlphaComponent(color, 127)
    )

    ViewCompat.setBackgroundTintList(this, ColorStateList(colorStates, colors))
}

fun BottomNavigationView.tintItemIcon(@ColorInt color: Int) {
    // Selected items take the given color, all others the grey_icon_new resource.
    val colorStates = arrayOf(
        intArrayOf(android.R.attr.state_checked),
        intArrayOf(-android.R.attr.state_checked),
    )

    val colors = intArrayOf(
        color,
        context.getColorCompat(R.color.grey_icon_new),
    )

    itemIconTintList = ColorStateList(colorStates, colors)
}

/**
 * attachToRoot is false, so the inflated root is returned unattached while still getting layout
 * params from this group; the caller adds it.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View =
    context.inflater.inflate(layoutRes, this, false)

// Extension to add/implement all of the AnimatorListener functions, but only invoke the ones you care about
fun LottieAnimationView.addAnimatorListener(
    onAnimationStart: ((animator: Animator) -> Unit)? = null,
    onAnimationEnd: ((animator: Animator) -> Unit)? = null,
    onAnimationCancel: ((animator: Animator) -> Unit)? = null,
    onAnimationRepeat: ((animator: Animator) -> Unit)? = null,
) {
    // The argument is an AnimatorListener, so this resolves to the view's own member rather than
    // recursing into this extension.
    this.addAnimatorListener(
        object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
                onAnimationRepeat?.invoke(animator)
            }

            override fun onAnimationEnd(animator: Animator) {
                onAnimationEnd?.invoke(animator)
            }

            override fun onAnimationCancel(animator: Animator) {
                onAnimationCancel?.invoke(animator)
            }

            override fun onAnimationStart(animator: Animator) {
                onAnimationStart?.invoke(animator)
            }
        }
    )
}

fun LottieAnimationView.setUpAnimationLoopingAtEnd() {
    // Skip when animations are turned off
    if (!context.isAnimationOn) return

    // The first pass plays once from the "animationStart" marker to "loopStart", end frame
    // included; this only sets the range, so playback still has to be started elsewhere.
    setMinAndMaxFrame("animationStart", "loopStart", true)
    repeatCount = 0
    // When that pass ends, the range moves to "loopStart" through "loopEnd" and repeats forever,
    // so the intro plays once and the tail loops.
    addAnimatorListener(
        onAnimationEnd = {
            setMinAndMaxFrame("loopStart", "loopEnd", true)
            repeatCount = ValueAnimator.INFINITE
            playAnimation()
        }
    )
}

fun Chip.tintTextColor(@ColorInt uncheckedColor: Int, @ColorInt checkedColor: Int) {
    // The specs are exclusive, so each chip state matches exactly one color regardless of order.
    val colorStates = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))

    val colors = intArrayOf(
        uncheckedColor,
        checkedColor
    )

    setTextColor(ColorStateList(colorStates, colors))
}

fun Chip.tintBackgroundColor(@ColorInt uncheckedColor: Int, @ColorInt checkedColor: Int) {
    // Same state-to-color pairing as tintTextColor, applied to the chip background.
    val colorStates = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))

    val colors = intArrayOf(
        uncheckedColor,
        checkedColor
    )

    chipBackgroundColor = ColorStateList(colorStates, colors)
}

fun ImageView.loadNetworkImageWithCropping(url: String?) {
    // Images that fail to load show broken_image; successful ones are cropped to a circle.
    Glide.with(context)
        .load(url)
        .centerCrop()
        .error(R.drawable.broken_image)
        .transform(CircleCrop())
        .into(this)
}

// Requires the view's background to be a RippleDrawable
fun View.setRippleColor(color: Int) {
    // Any other background type makes this cast throw ClassCastException.
    val drawable = background as RippleDrawable

    // Only the pressed state has a spec, so this sets the ripple color shown when the view is
    // pressed.
    val colorStateList = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_pressed)
        ),
        intArrayOf(
            color
        )
    )

    drawable.setColor(colorStateList)

    background = drawable
}

fun RadioButton.setCompoundDrawablesRelativeTint(
    @ColorInt checked: Int,
    @ColorInt unChecked: Int,
    index: Int
) {
    // Index 0 of the color array holds the unchecked color and index 1 the checked color, matching
    // the order of the specs.
    val colorStates = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
    val typedArray = IntArray(2)
        .also {
            it[0] = unChecked
            it[1] = checked
        }

    val colorStateList = ColorStateList(colorStates, typedArray)

    // Relative order is start, top, end, bottom, so index picks one of these four; a value outside
    // 0 to 3 throws.
    val drawableList = compoundDrawablesRelative

    // mutate gives the wrapped drawable its own state, so tinting it does not change other views
    // that share the same drawable resource.
    val wrapDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawableList[index]).mutate()

    androidx.core.graphics.drawable.DrawableCompat.setTintList(wrapDrawable, colorStateList)

    compoundDrawables[index] = wrapDrawable
}

fun SwitchCompat.setCompoundButtonTintList(
    @ColorInt thumbCheckedColor: Int,
    @ColorInt thumbUncheckedColor: Int,
    @ColorInt trackCheckedColor: Int,
    @ColorInt trackUncheckedColor: Int
) {
    // Thumb and track each get their own unchecked/checked pair, so the four colors can be set
    // independently.
    val thumbColorStates = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
    val thumbColors = intArrayOf(
        thumbUncheckedColor,
        thumbCheckedColor
    )
    val thumbTintList = ColorStateList(thumbColorStates, thumbColors)

    val trackColorStates = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
    val trackColors = intArrayOf(
        trackUncheckedColor,
        trackCheckedColor
    )
    val trackTintList = ColorStateList(trackColorStates, trackColors)

    this.thumbTintList = thumbTintList
    this.trackTintList = trackTintList
}

/**
 * Removing the watcher first keeps setText from calling it; the cursor is then put after the last
 * character, e.g. index 3 for "abc", and the watcher is added back.
 */
inline fun EditText.setTextSilently(text: String, textWatcher: TextWatcher) {
    removeTextChangedListener(textWatcher)
    setText(text)
    setSelection(text.length)
    addTextChangedListener(textWatcher)
}

/**
 * The extensions above in the plain-call form some screens use, e.g. `ViewUtils.setVisible(view, true)`.
 */
object ViewUtils {
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    fun setDrawableColorFilter(button: CompoundButton, color: Int) = button.setDrawableColorFilter(color)

    fun setCheckedSilently(button: CompoundButton, checked: Boolean, listener: CompoundButton.OnCheckedChangeListener) =
        button.setCheckedSilently(checked, listener)

    /**
     * Arguments pass straight through, with checked before unChecked as in the extension.
     */
    fun setCompoundDrawablesRelativeTint(button: RadioButton, @ColorInt checked: Int, @ColorInt unChecked: Int, index: Int) =
        button.setCompoundDrawablesRelativeTint(checked, unChecked, index)
}
