/*
 * Binds quiz choice models to answer rows for a delegate-based list adapter and passes row clicks
 * to the given listener. Every bind derives the background, feedback, enabled state and text
 * weight from isSelected and isCorrectAnswer, where null means not yet answered.
 */
package com.vallelix.feature.journeys.quiz

import android.graphics.Typeface
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.vallelix.controller.adapter.delegates.AdapterDelegate
import com.vallelix.extensions.getInflater

import nl.vallelix.vallelix.databinding.ItemQuizBinding
import nl.vallelix.talpabackstage.R

class QuizAdapterDelegate(private val clickListener: (ChoiceUiModel) -> Unit) : AdapterDelegate<ChoiceUiModel, QuizAdapterDelegate.ViewHolder> {

    /**
     * The view type is the class hash, so every instance of this delegate shares one view type.
     */
    override fun getViewType(): Int = QuizAdapterDelegate::class.java.hashCode()

    override fun isForViewType(item: Any, position: Int) = item is ChoiceUiModel

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ItemQuizBinding.inflate(parent.context.getInflater(), parent, false))

    override fun onBindViewHolder(item: ChoiceUiModel, holder: ViewHolder) =
        holder.bind(item)

    inner class ViewHolder(private val viewBinding: ItemQuizBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        // Set by bind; a click before the first bind would throw because the property is still
        // uninitialized.
        lateinit var item: ChoiceUiModel

        init {
            // Registered once per holder, so after recycling it reports whichever item was bound
            // last.
            viewBinding.textAnswer.setOnClickListener { clickListener(item) }
        }

        fun bind(
            item: ChoiceUiModel
        ) = with(viewBinding) {
            this@ViewHolder.item = item

            // Example: a selected choice with isCorrectAnswer false gets red, any choice with true
            // gets green whether selected or not, and an unanswered or unselected wrong choice
            // gets the selector.
            textAnswer.setBackgroundResource(
                when {
                    item.isSelected && item.isCorrectAnswer == false -> R.drawable.bordered_rounded_rectangle_red

                    item.isCorrectAnswer == true -> R.drawable.bordered_rounded_rectangle_green

                    else -> R.drawable.bordered_rounded_rectangle_selector
                }
            )
            // Feedback shows only for the picked choice, and only once an answer exists.
            textFeedback.isVisible = with(item) {
                isSelected && isCorrectAnswer != null
            }

            // Text and color are set only for a selected choice; otherwise the previous text is
            // kept but hidden.
            if (item.isSelected && item.isCorrectAnswer == false) {
                textFeedback.text = itemView.context.getText(R.string.JOURNEYS_QUIZ_WRONG_NOTE)
                textFeedback.setTextColor(
                    ResourcesCompat.getColor(itemView.context.resources, R.color.free_speech_red, null)
                )
            } else if (item.isSelected && item.isCorrectAnswer == true) {
                textFeedback.text = itemView.context.getText(R.string.JOURNEYS_QUIZ_CORRECT_NOTE)
                textFeedback.setTextColor(
                    ResourcesCompat.getColor(itemView.context.resources, R.color.green_success, null)
                )
            }

            textAnswer.text = item.text
            textAnswer.isSelected = item.isSelected
            // Disable after answering by clicking
            textAnswer.isEnabled = item.isCorrectAnswer == null
            // Bold marks a picked but unanswered choice, or any choice whose isCorrectAnswer is
            // true.
            textAnswer.setTypeface(
                null,
                if (
                    with(item) {
                        (isSelected && isCorrectAnswer == null) || isCorrectAnswer == true
                    }
                ) Typeface.BOLD else Typeface.NORMAL
            )
        }
    }
}
