/*
 * Renders one answered quiz question as a list row. The row shows the question title, an icon
 * tinted green or red, and answer labels whose answer text is coloured. bind decides correctness
 * by comparing the correct and submitted choices. getAnswerFormattedText builds each coloured
 * label from a string resource.
 */
package com.vallelix.feature.journeys.page.completion

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.getInflater
import com.vallelix.module.data.model.domain.QuestionModel
import nl.vallelix.vallelix.databinding.ItemQuizResultBinding
import nl.vallelix.talpabackstage.R

class QuizResultAdapterDelegate : AdapterDelegate<QuestionModel, QuizResultAdapterDelegate.ViewHolder> {
    override fun isForViewType(item: Any, viewType: Int) = item is QuestionModel

    override fun onBindViewHolder(item: QuestionModel, holder: ViewHolder) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context

        return ViewHolder(ItemQuizResultBinding.inflate(context.getInflater(), parent, false))
    }

    /**
     * The view type is the hash of this class, so every instance returns the same value within one
     * run.
     */
    override fun getViewType() = QuizResultAdapterDelegate::class.java.hashCode()

    inner class ViewHolder(private val viewBinding: ItemQuizResultBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        fun bind(item: QuestionModel) {
            viewBinding.textQuestion.text = item.title

            // This relies on the choice type's equals. If both choices are null, the question
            // counts as answered correctly.
            val answeredCorrect = item.correctChoice == item.submittedChoice

            Glide.with(itemView)
                .load(if (answeredCorrect) R.drawable.ic_check_round_green else R.drawable.ic_times_circle_solid)
                .into(viewBinding.imageCheckmark)
            viewBinding.imageCheckmark.setColorFilter(
                ContextCompat.getColor(
                    itemView.context,
                    if (answeredCorrect) R.color.green_success else R.color.free_speech_red
                )
            )

            // A choice with null text leaves its label unset.
            item.submittedChoice?.text?.let {
                viewBinding.textSubmittedAnswerLabel.text =
                    getAnswerFormattedText(itemView.context, R.string.YOUR_ANSWER_LABEL, R.color.free_speech_red, it)
            }

            item.correctChoice?.text?.let {
                viewBinding.textCorrectAnswerLabel.text =
                    getAnswerFormattedText(itemView.context, R.string.CORRECT_ANSWER_LABEL, R.color.green_success, it)
            }
            // The submitted answer is shown only when it was wrong. This line does not change the
            // visibility of the correct-answer label.
            viewBinding.textSubmittedAnswerLabel.isVisible = !answeredCorrect
        }
    }

    /**
     * Formats the answer into the string resource, then colours the first place the answer text
     * occurs. For example, if the formatted string were "Your answer: Paris", start would be 13
     * and the span would cover positions 13 up to 18. If the label text contains the answer
     * earlier, that earlier occurrence is coloured instead.
     */
    private fun getAnswerFormattedText(
        context: Context,
        @StringRes stringRes: Int,
        @ColorRes colorRes: Int,
        answer: String
    ): SpannableString {
        val fullString: String = context.getString(stringRes, answer)
        val start = fullString.indexOf(answer)
        return SpannableString(fullString).apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                start,
                start + answer.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }
}
