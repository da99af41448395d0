/*
 * Shows a reaction icon inside a FrameLayout and turns touches into reaction requests. A short tap
 * reports LIKE with the inverse of the current selected state, while holding for 300 ms opens a
 * ReactionsPopupView whose picks go to the same callback. A shared main-looper Handler and the
 * isLongPress and executeLongClick flags link the touch listener to the delayed popup, and
 * executeLongClick decides whether the rest of a press is consumed so no click fires. setReaction
 * and the ImageView extension choose the drawable and store its resource id in the tag, which
 * getDrawableTag reads back.
 */
package com.vallelix.ui.view.reactions

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources

import com.vallelix.module.data.model.domain.ReactableModel.ReactionType
import com.vallelix.module.data.model.domain.ReactableModel.ReactionType.CELEBRATE
import com.vallelix.module.data.model.domain.ReactableModel.ReactionType.LAUGH
import com.vallelix.module.data.model.domain.ReactableModel.ReactionType.LIKE
import com.vallelix.module.data.model.domain.ReactableModel.ReactionType.LOVE
import com.vallelix.module.data.model.domain.ReactableModel.ReactionType.SAD
import com.vallelix.module.data.model.domain.ReactableModel.ReactionType.SURPRISED
import com.vallelix.util.UiUtils

import nl.vallelix.talpabackstage.R

/**
 * A like button with reactions functionality.
 *
 * - Under the hood it use [ImageButton] with some other styling and callbacks setup
 */
@SuppressLint("ClickableViewAccessibility")
class ReactionButton(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Default no-ops mean taps and long presses do nothing until the owner registers listeners.
     */
    private var reactionsCallback: (reaction: ReactionType, isSelect: Boolean) -> Unit = { _, _ -> }
    private var reactionsPopupCallback: () -> Unit = {}
    private val imageButton: ImageButton
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; the delayed task opens the popup
     * only while it is still set.
     */
    private var isLongPress = false
    /**
     * Set once the popup has opened for the current press; the touch listener returns it, so the
     * remaining events of that press are consumed and no click fires.
     */
    private var executeLongClick = false
    private val longPressHandler = Handler(Looper.getMainLooper())

    // Used for positioning the reactions popup window
    private val defaultXOffset: Double = UiUtils.getScreenWidth(context) * 0.2

    init {
        val typedArray = context.obtainStyledAttributes(attrs, nl.vallelix.vallelix.R.styleable.ReactionButton)
        // Reads the first attribute of the ReactionButton styleable; 0 means no size was given.
        val size = typedArray.getDimension(0, 0f)

        imageButton = ImageButton(context)
        imageButton.apply {
            background = null
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            // The inner button takes no touches itself but mirrors this layout's pressed and
            // selected state, so the frame receives every touch.
            isClickable = false
            isFocusable = false
            isDuplicateParentStateEnabled = true
            // Without a size the icon fills the frame; with one it becomes a centered square of
            // that many pixels.
            layoutParams = if (size == 0f) {
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            } else {
                LayoutParams(size.toInt(), size.toInt(), Gravity.CENTER)
            }
            setPadding(0, 0, 0, 0)
            setImageResource(R.drawable.ic_reaction_like_inactive)
        }

        setListeners()
        addView(imageButton)
    }

    // region Reactions setup
    // Setup the reactions popup

    private fun setListeners() {
        setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    isLongPress = true
                    executeLongClick = false

                    // One handler is shared by all presses, and callbacks from earlier presses
                    // are removed before the new one is posted.
                    val handler = longPressHandler
                    // Dropping earlier callbacks keeps a timer from a previous press from opening
                    // a popup during this one.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed(
                        {
                            // A release or cancel within 300 ms clears isLongPress, so the popup
                            // never opens and the normal click path runs.
                            if (isLongPress) {
                                showReactionsPopup(event)
                                executeLongClick = true
                            }
                        },
                        300
                    )
                }

                MotionEvent.ACTION_CANCEL -> {
                    isLongPress = false
                }

                MotionEvent.ACTION_UP -> {
                    isLongPress = false
                }
            }

            // Returning false lets the view's own handling turn the press into a click; returning
            // true after the popup opened consumes the rest of the gesture.
            return@setOnTouchListener executeLongClick
        }

        setOnClickListener {
            // isSelected is not changed here; only the callback receives the requested state.
            reactionsCallback.invoke(LIKE, !isSelected)
        }
    }

    private fun showReactionsPopup(event: MotionEvent) {
        // A zero raw X skips the popup altogether.
        if (event.rawX == 0f) return

        // Calculating xOffset position for popup
        val location = IntArray(2)
        getLocationOnScreen(location)
        // When the button's left edge is right of the screen edge no offset is used; otherwise the
        // touch X is capped at 20% of screen width, e.g. on a 1080 px screen a touch at 500 gives
        // 216 and one at 100 gives 100.
        val xOffset: Number = if (location[0] > 0) {
            0f
        } else if (event.rawX > defaultXOffset) {
            defaultXOffset
        } else {
            event.rawX
        }

        val popupWindow = ReactionsPopupView(context)
        popupWindow.setReactionClickListener(reactionsCallback)
        // The drop-down position starts at the button's bottom; shifting up by twice its height
        // puts the popup's top one button height above the button's top.
        popupWindow.showAsDropDown(this, xOffset.toInt(), -height * 2, Gravity.TOP)

        // Make sure the parent does not intercept the touch events.
        parent.requestDisallowInterceptTouchEvent(true)

        // The owner is notified only after the popup is shown.
        reactionsPopupCallback.invoke()
    }

    fun setReactionsClickListener(callback: (reaction: ReactionType, isSelect: Boolean) -> Unit) {
        reactionsCallback = callback
    }

    fun setReactionsPopupListener(callback: () -> Unit) {
        reactionsPopupCallback = callback
    }

    // endregion

    fun setReaction(subscribe: Boolean, reaction: ReactionType?) {
        // Not subscribed resets to the inactive like icon, but a non-null reaction afterwards
        // still replaces it.
        if (!subscribe) {
            // Unclicked (Unlike)
            val drawableID = R.drawable.ic_reaction_like_inactive
            imageButton.apply {
                setImageResource(drawableID)
                tag = drawableID
            }
        }
        if (reaction == null) return
        imageButton.setReaction(reaction)
    }

    fun getDrawableTag(): Int {
        // Returns the drawable resource id last stored in the tag by setReaction or
        // ImageView.setReaction.
        return imageButton.tag as Int
    }

    companion object {
        /**
         * Maps each of the six ReactionType values to its drawable and records the id in the
         * view's tag so it can be read back.
         */
        fun ImageView.setReaction(reactionType: ReactionType) {
            val reactionDrawableID = when (reactionType) {
                LIKE -> R.drawable.ic_reaction_like
                LOVE -> R.drawable.ic_reaction_love
                CELEBRATE -> R.drawable.ic_reaction_celebrate
                LAUGH -> R.drawable.ic_reaction_laugh
                SURPRISED -> R.drawable.ic_reaction_surprised
                SAD -> R.drawable.ic_reaction_sad
            }
            apply {
                setImageDrawable(AppCompatResources.getDrawable(context, reactionDrawableID))
                tag = reactionDrawableID
            }
        }
    }
}
