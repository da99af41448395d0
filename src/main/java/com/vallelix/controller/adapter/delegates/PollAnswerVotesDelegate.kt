/*
 * Renders one poll answer row with its title, vote percentage, progress bar and voted icon,
 * coloured by whether the user voted for it, whether the poll ended and whether it won. The
 * delegate builds a ViewHolder carrying the row binding, the context, the string provider, the
 * click callback and one animation mode that applies to every row it binds. On each bind the
 * holder first stores the answer, then sets colours, the voted icon, click handling, the texts and
 * the progress, and only then starts the animation for the mode. With no animation mode the
 * progress is set directly; otherwise the animation decides how the bar reaches its value.
 */
package com.vallelix.controller.adapter.delegates

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.getDrawableCompat
import com.vallelix.extensions.getInflater
import com.vallelix.extensions.setTintCompat
import com.vallelix.extensions.setVisible
import com.vallelix.ui.models.PollAnswerUiModel
import com.vallelix.ui.models.PollTileUiModel
import com.vallelix.usecase.StringProvider
import com.vallelix.util.NetworkColors
import nl.vallelix.vallelix.databinding.RowItemPollAnswerVotesBinding
import nl.vallelix.talpabackstage.R

class PollAnswerVotesDelegate(
    private val context: Context,
    private val stringProvider: StringProvider,
    private val animateChanges: PollTileUiModel.PollAnimation?,
    private val listener: (pollEid: String, eid: String, userHasVoted: Boolean) -> Unit
) : AdapterDelegate<PollAnswerUiModel, PollAnswerVotesDelegate.ViewHolder> {

    /**
     * The view type is the hash code of the model class, so every PollAnswerUiModel shares one
     * view type.
     */
    override fun getViewType(): Int = PollAnswerUiModel::class.java.hashCode()
    override fun isForViewType(item: Any, position: Int): Boolean = item is PollAnswerUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            binding = RowItemPollAnswerVotesBinding.inflate(parent.context.getInflater(), parent, false),
            context = context,
            animateChanges = animateChanges,
            stringProvider = stringProvider,
            listener = listener
        )
    }

    override fun onBindViewHolder(item: PollAnswerUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    class ViewHolder(
        private val binding: RowItemPollAnswerVotesBinding,
        private val context: Context,
        private val animateChanges: PollTileUiModel.PollAnimation?,
        private val stringProvider: StringProvider,
        private val listener: ((pollEid: String, eid: String, userHasVoted: Boolean) -> Unit)?

    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * 400 ms is used by the slide animations and the progress fill, but not by the
             * blinking or the text colour fade.
             */
            const val ANIM_DURATION = 400L
        }

        /**
         * Colours are resolved once per holder and reused on every rebind.
         */
        private val blackTextColor = context.getColorCompat(R.color.black_text)
        private val networkColor = NetworkColors.getInstance().toolbarBgColor
        private val defaultProgressColor = context.getColorCompat(R.color.voted_progress)
        private val winnerColor = context.getColorCompat(R.color.poll_winner)

        /**
         * Every helper reads this field, so bind must assign it before anything else runs, and the
         * click listener reads it when the click happens.
         */
        lateinit var item: PollAnswerUiModel

        fun bind(answer: PollAnswerUiModel) {
            item = answer

            initTextColor()
            initProgressColor()
            initVoteView()
            addClickListener()
            showPercent()
            showProgress()
            showTitle()
            if (animateChanges != null) {
                animate(animateChanges)
            }
        }

        /**
         * FirstVote slides the title, fills the bar from zero and slides the percentage in.
         * VoteChanged does only the last two. ChangingVote hides the percentage, fades the text to
         * black when the user's vote is not on this answer, sets the bar without animating it,
         * retints it with the default colour and makes it pulse.
         */
        private fun animate(animation: PollTileUiModel.PollAnimation) {
            when (animation) {
                is PollTileUiModel.PollAnimation.FirstVote -> {
                    // Animating the answerTitleLinearLayout means that
                    // the elements inside of it will be animated as well!
                    animateTitle()
                    animateProgress()
                    animatePercentIn()
                }

                is PollTileUiModel.PollAnimation.VoteChanged -> {
                    animateProgress()
                    animatePercentIn()
                }

                is PollTileUiModel.PollAnimation.ChangingVote -> {
                    animatePercentOut()

                    if (!item.hasUserVoted) {
                        animateTextColorChange(binding.answerPercentTextView, blackTextColor)
                        animateTextColorChange(binding.answerTitleTextView, blackTextColor)
                    }

                    // showProgress skips this whenever a mode is set, so this mode has to set the
                    // value itself.
                    binding.votePercentProgressBar.progress = item.percent

                    getProgressDrawable()?.setTintCompat(defaultProgressColor)

                    animateProgressBlinking()
                }
            }
        }

        private fun animateProgressBlinking() {
            // The alpha of the progress layer runs from 255 down to 125, about half opacity, then
            // back. Each leg takes 800 ms and the cycle repeats with no end.
            val answerPercentProgressBarAnimator =
                ObjectAnimator.ofInt(getProgressDrawable(), "alpha", 255, 125)

            answerPercentProgressBarAnimator.apply {
                duration = 800
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                start()
            }
        }

        private fun animatePercentOut() {
            val slideToBottomAnimation =
                AnimationUtils.loadAnimation(context, R.anim.slide_to_bottom)

            slideToBottomAnimation.duration = ANIM_DURATION
            slideToBottomAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) = Unit
                // View animations move only the drawing, so the text is hidden once the slide ends
                // to keep it from reappearing.
                override fun onAnimationEnd(animation: Animation) =
                    binding.answerPercentTextView.setVisible(false)

                override fun onAnimationRepeat(animation: Animation) = Unit
            })

            binding.answerPercentTextView.startAnimation(slideToBottomAnimation)
        }

        private fun animatePercentIn() {
            val slideMiddleToLeftAnimation =
                AnimationUtils.loadAnimation(context, R.anim.slide_from_bottom)
            slideMiddleToLeftAnimation.duration = ANIM_DURATION
            binding.answerPercentTextView.startAnimation(slideMiddleToLeftAnimation)
        }

        private fun animateProgress() {
            val answerPercentProgressBarAnimator =
                ObjectAnimator.ofInt(binding.votePercentProgressBar, "progress", 0, item.percent)
            answerPercentProgressBarAnimator.duration = ANIM_DURATION

            answerPercentProgressBarAnimator.start()
        }

        private fun animateTitle() {
            val slideMiddleToLeftAnimation =
                AnimationUtils.loadAnimation(context, R.anim.slide_middle_to_left)
            slideMiddleToLeftAnimation.duration = ANIM_DURATION
            binding.answerTitleLinearLayout.startAnimation(slideMiddleToLeftAnimation)
        }

        private fun animateTextColorChange(view: TextView, @ColorInt newColor: Int) {
            // ArgbEvaluator blends each colour channel from the view's current colour to the new
            // one, and each animated value is applied as the text colour. The animator keeps its
            // default duration.
            val textColorAnim = ValueAnimator.ofObject(
                ArgbEvaluator(),
                view.currentTextColor,
                newColor
            )
            textColorAnim.addUpdateListener { animator ->
                view.setTextColor(animator.animatedValue as Int)
            }
            textColorAnim.start()
        }

        private fun showTitle() {
            binding.answerTitleTextView.text = item.title
        }

        private fun showProgress() {
            if (animateChanges == null) {
                binding.votePercentProgressBar.progress = item.percent
            }
        }

        private fun showPercent() {
            // The string provider turns the integer percent into the displayed text.
            binding.answerPercentTextView.text = stringProvider.getPercentOf(item.percent)
        }

        private fun initTextColor() {
            // The branches are checked in order, so an active vote outranks a win. A user who
            // voted for the winner of an ended poll gets the winner colour, and one who voted
            // while the poll is still open gets the network colour.
            val textColor = when {
                item.hasUserVoted && !item.hasPollEnded -> networkColor
                item.winner -> winnerColor
                else -> blackTextColor
            }

            binding.answerPercentTextView.setTextColor(textColor)

            // Both the winner branch and the default give black, so the icon and the title are
            // tinted with the network colour only while the user's vote stands in an open poll.
            val imageTintColor = when {
                item.hasUserVoted && !item.hasPollEnded -> networkColor
                item.winner -> blackTextColor
                else -> blackTextColor
            }

            binding.userHasVotedImageView.setTintColor(imageTintColor)
            binding.answerTitleTextView.setTextColor(imageTintColor)
        }

        private fun initProgressColor() {
            // The same precedence as the text colour applies, with the default progress colour in
            // place of black.
            val progressColor = when {
                item.hasUserVoted && !item.hasPollEnded -> networkColor
                item.winner -> winnerColor
                else -> defaultProgressColor
            }

            getProgressDrawable()?.setTintCompat(progressColor)
        }

        /**
         * Every call installs a newly loaded poll_answer_progress drawable on the bar and returns
         * its layer with the id android.R.id.progress, or null if that layer is missing. The cast
         * requires the resource to be a layer list.
         */
        private fun getProgressDrawable(): Drawable? {
            binding.votePercentProgressBar.progressDrawable =
                itemView.context.getDrawableCompat(R.drawable.poll_answer_progress)

            val drawable = binding.votePercentProgressBar.progressDrawable as LayerDrawable

            return drawable.findDrawableByLayerId(android.R.id.progress)
        }

        private fun initVoteView() {
            binding.userHasVotedImageView.setVisible(item.hasUserVoted)
        }

        private fun addClickListener() {
            // A recycled holder can come from a votable row, so clickability is set again on every
            // bind.
            binding.answerConstraintLayout.isClickable = item.isVotable
            binding.answerConstraintLayout.isFocusable = item.isVotable

            if (item.isVotable) {
                binding.answerConstraintLayout.setOnClickListener {
                    listener?.invoke(item.pollEid, item.eid, item.hasUserVoted)
                }
            } else {
                // Clearing the listener keeps a non-votable row from firing the callback of the
                // answer previously bound to this holder.
                binding.answerConstraintLayout.setOnClickListener(null)
            }
        }
    }
}
