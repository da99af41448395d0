/*
 * Builds a popup from the view_popup_reactions layout with six reaction images, each wired to this
 * window's click handler. A tap on any of them reports that ReactionType to the registered
 * callback, always with isSelect true, and then dismisses the popup. The callback is a no-op until
 * setReactionClickListener is called, which ReactionButton does before showing the popup.
 */
package com.vallelix.ui.view.reactions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.core.content.ContextCompat

import com.vallelix.module.data.model.domain.ReactableModel.ReactionType
import com.vallelix.module.data.model.domain.ReactableModel.ReactionType.CELEBRATE
import com.vallelix.module.data.model.domain.ReactableModel.ReactionType.LAUGH
import com.vallelix.module.data.model.domain.ReactableModel.ReactionType.LIKE
import com.vallelix.module.data.model.domain.ReactableModel.ReactionType.LOVE
import com.vallelix.module.data.model.domain.ReactableModel.ReactionType.SAD
import com.vallelix.module.data.model.domain.ReactableModel.ReactionType.SURPRISED

import nl.vallelix.talpabackstage.R

/**
 * A popup view that is being shown upon long pressing on a like button.
 * Allows to set which emoji reaction to add to the post.
 *
 * - Under the hood it uses the [PopupWindow] and consists of [ImageView]s with onClickListeners.
 * - Emojis are located in drawable resources [R.drawable.ic_reaction_like], etc.
 */
class ReactionsPopupView(context: Context) : PopupWindow(context), View.OnClickListener {

    /**
     * Replaced by setReactionClickListener; any click before that reaches no one.
     */
    private var reactionCallback: (ReactionType, Boolean) -> Unit = { _, _ -> }

    init {
        // Inflated without a parent; the window's own size is set to wrap content below.
        val view = LayoutInflater.from(context).inflate(R.layout.view_popup_reactions, null)
        setContentView(view)

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Focusable lets the window take focus while shown, so keys such as back go to it.
        isFocusable = true
        elevation = 8f
        setBackgroundDrawable(
            ContextCompat.getDrawable(context, R.drawable.background_reactions_popup)
        )

        setClickListeners()
    }

    fun setReactionClickListener(callback: (reaction: ReactionType, isSelect: Boolean) -> Unit) {
        reactionCallback = callback
    }

    /**
     * Every image registers this same object as its listener, so onClick tells them apart by view
     * id.
     */
    private fun setClickListeners() {
        contentView.apply {
            findViewById<ImageView>(R.id.imgReactionLike).setOnClickListener(this@ReactionsPopupView)
            findViewById<ImageView>(R.id.imgReactionLove).setOnClickListener(this@ReactionsPopupView)
            findViewById<ImageView>(R.id.imgReactionCelebrate).setOnClickListener(this@ReactionsPopupView)
            findViewById<ImageView>(R.id.imgReactionLaugh).setOnClickListener(this@ReactionsPopupView)
            findViewById<ImageView>(R.id.imgReactionSurprised).setOnClickListener(this@ReactionsPopupView)
            findViewById<ImageView>(R.id.imgReactionSad).setOnClickListener(this@ReactionsPopupView)
        }
    }

    override fun onClick(view: View) {
        // Views with any other id trigger no callback but still dismiss the popup.
        when (view.id) {
            R.id.imgReactionLike -> reactionCallback.invoke(LIKE, true)
            R.id.imgReactionLove -> reactionCallback.invoke(LOVE, true)
            R.id.imgReactionCelebrate -> reactionCallback.invoke(CELEBRATE, true)
            R.id.imgReactionLaugh -> reactionCallback.invoke(LAUGH, true)
            R.id.imgReactionSurprised -> reactionCallback.invoke(SURPRISED, true)
            R.id.imgReactionSad -> reactionCallback.invoke(SAD, true)
        }
        dismiss()
    }
}
