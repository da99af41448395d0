/*
 * Shows one poll answer per row as a button. Tapping an enabled answer plays a press animation
 * with haptic feedback and passes the poll id, answer id and current vote state to the listener.
 * The delegate claims every PollAnswerUiModel at any position and gives each holder the same
 * context and listener. The click handler is wired once in init and reads the lateinit item that
 * bind sets, so bind must run before any tap.
 */
package com.vallelix.controller.adapter.delegates

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.getInflater
import com.vallelix.extensions.setTintCompat
import com.vallelix.extensions.setVisible
import com.vallelix.ui.models.PollAnswerUiModel
import com.vallelix.util.NetworkColors

import nl.vallelix.vallelix.databinding.RowItemPollAnswerBinding
import nl.vallelix.talpabackstage.R

class PollAnswerDelegate(
    private val context: Context,
    private val listener: Function3<String, String, Boolean, Unit>
) : AdapterDelegate<PollAnswerUiModel, PollAnswerDelegate.ViewHolder> {

    /**
     * Unlike the news delegates, this view type is the hash of the model class rather than of the
     * delegate class.
     */
    override fun getViewType(): Int = PollAnswerUiModel::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int): Boolean = item is PollAnswerUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding =
            RowItemPollAnswerBinding.inflate(parent.context.getInflater(), parent, false)

        return ViewHolder(binding, context, listener)
    }

    override fun onBindViewHolder(
        item: PollAnswerUiModel,
        holder: ViewHolder
    ) = holder.bind(item)

    class ViewHolder(
        private val binding: RowItemPollAnswerBinding,
        private val context: Context,
        private val listener: Function3<String, String, Boolean, Unit>?
    ) : RecyclerView.ViewHolder(binding.root) {

        // The colour is read once, when the holder is created, and reused for every answer bound
        // to it.
        private val networkColor = NetworkColors.getInstance().toolbarBgColor

        // Set by bind and read by the click handler; reading it before the first bind throws.
        lateinit var item: PollAnswerUiModel

        init {
            binding.answerTitleTextView.setTextColor(networkColor)
            binding.userHasVotedImageView.setTintColor(networkColor)

            binding.answerButton.setOnClickListener {
                // Disabled answers ignore taps; bind also disables the button itself.
                if (item.isEnabled) {
                    animationAndFeedback(itemView)
                    // Passes pollEid, the answer's eid and hasUserVoted as they were at the last
                    // bind.
                    listener?.invoke(item.pollEid, item.eid, item.hasUserVoted)
                }
            }
        }

        // Swaps the button for the tinted animation frame, rotates the voted icon back to 0
        // degrees over 300 ms and starts a pulsing background.
        private fun animationAndFeedback(view: View) {
            binding.answerButton.setVisible(false)

            binding.animationFrameLayout.setVisible(true)
            val animationBackground: Drawable = binding.animationFrameLayout.background
            animationBackground.setTintCompat(context.getColorCompat(R.color.button_border))

            binding.userHasVotedImageView.animate().rotation(0f)
                .setDuration(300)
                .start()

            binding.answerButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

            // Scales the background to 98% width and 88% height and back, each leg taking 750 ms;
            // with REVERSE and INFINITE the pulse repeats continuously.
            ObjectAnimator.ofPropertyValuesHolder(
                binding.answerVotedBackgroundView,
                PropertyValuesHolder.ofFloat("scaleX", 0.98f),
                PropertyValuesHolder.ofFloat("scaleY", 0.88f)
            ).apply {
                duration = 750
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }.start()
        }

        fun bind(answer: PollAnswerUiModel) {
            item = answer

            binding.answerButton.text = item.title
            binding.answerTitleTextView.text = item.title
            binding.answerButton.isEnabled = item.isEnabled

            // Enabled answers use black_text and disabled ones use grey_400, following the enabled
            // state set just above.
            val i = if (binding.answerButton.isEnabled) {
                context.getColorCompat(R.color.black_text)
            } else {
                context.getColorCompat(R.color.grey_400)
            }
            binding.answerButton.setTextColor(i)

            // Requests a redraw so that the new text, colour and enabled state appear.
            binding.answerButton.invalidate()
        }
    }
}
