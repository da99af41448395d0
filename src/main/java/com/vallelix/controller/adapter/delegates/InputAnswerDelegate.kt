/*
 * Binds editable poll answer rows in a RecyclerView and turns user input into InputAnswerAction
 * events for the listener. The delegate matches only InputAnswerUiModel items and creates
 * ViewHolders that share its string provider and listener. Each bind resets the row: it detaches
 * the previous text watcher, fills in the text, hint, clear button and character limit, and then
 * attaches a new watcher. Edits are reported with the holder's current adapter position, and
 * typing into the last row requests one extra row. Rows flagged as missing or exceeded get an
 * error background until the next edit.
 */
package com.vallelix.controller.adapter.delegates

import android.content.Context
import android.text.Editable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.extensions.getInflater
import com.vallelix.extensions.setCharLimitTextView
import com.vallelix.extensions.setVisible
import com.vallelix.feature.compose.poll.getCurrentPollAnswersCharLimit
import com.vallelix.ui.models.InputAnswerUiModel
import com.vallelix.usecase.StringProvider
import com.vallelix.util.NetworkColors
import com.vallelix.util.UiUtils
import com.vallelix.util.helper.SimpleTextWatcher
import nl.vallelix.vallelix.databinding.RowItemInputListBinding

class InputAnswerDelegate(
    private val context: Context,
    private val stringProvider: StringProvider,
    private val listener: ((InputAnswerAction) -> Unit)?,
) : AdapterDelegate<InputAnswerUiModel, InputAnswerDelegate.ViewHolder> {


    override fun getViewType(): Int {
        // The view type is the model class's hash code, so every instance of this delegate reports
        // the same type.
        return InputAnswerUiModel::class.java.hashCode()
    }

    override fun isForViewType(item: Any, viewType: Int): Boolean {
        return item is InputAnswerUiModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getInflater()
        val binding = RowItemInputListBinding.inflate(inflater, parent, false)
        return InputAnswerDelegate.ViewHolder(binding, stringProvider, listener)
    }

    override fun onBindViewHolder(item: InputAnswerUiModel, holder: ViewHolder) {
        holder.bind(item)
    }

    class ViewHolder(
        private val binding: RowItemInputListBinding,
        private val stringProvider: StringProvider,
        private val listener: ((InputAnswerAction) -> Unit)?,
    ) : RecyclerView.ViewHolder(binding.root) {

        lateinit var item: InputAnswerUiModel
        /**
         * Set from the model on each bind and cleared after the first non-blank edit, so only one
         * AddAnswer is sent per bind.
         */
        var isLastItem = false
        private var textWatcher: SimpleTextWatcher? = null

        fun bind(answer: InputAnswerUiModel) {
            // The previous watcher is detached before setText below, so the programmatic text
            // change does not report AnswerTextChanged or AddAnswer for the recycled row.
            textWatcher?.let { binding.textInputEditText.removeTextChangedListener(it) }
            item = answer

            isLastItem = item.isLastItem()

            initColors()

            initClearButton(answer)

            initAnswerText(answer)

            setAnswerHint()

            initCharLimit()

            addClickListener()

            addTextWatcher()

            if (answer.isMissing() || answer.isExceeded()) {
                addErrorColor()
            }

        }

        /**
         * Each bind replaces the previous watcher on the same EditText, so recycled holders keep
         * a single listener and report each change once.
         */
        private fun addTextWatcher() {
            val watcher = object : SimpleTextWatcher {
                override fun afterTextChanged(editable: Editable) {
                    if (editable.isBlank().not()) {
                        // Hint numbers are one-based, so the row at adapter position 0 gets the
                        // hint for answer 1.
                        val hint = stringProvider.getPollAnswersHint(adapterPosition + 1)
                        binding.textInputEditText.hint = hint
                        // Typing the first non-blank text into the last row requests a new row
                        // once per bind.
                        if (isLastItem) {
                            listener?.invoke(InputAnswerAction.AddAnswer)
                            isLastItem = false
                        }
                    }
                }

                override fun onTextChanged(charS: CharSequence, start: Int, count: Int, after: Int) {
                    binding.itemClearButton.setVisible(charS.isBlank().not())
                    // Fires on every change, including clearing the text, with the holder's
                    // current adapter position.
                    listener?.invoke(InputAnswerAction.AnswerTextChanged(adapterPosition, charS.toString()))
                }

            }
            textWatcher = watcher
            binding.textInputEditText.addTextChangedListener(watcher)
        }

        private fun addClickListener() {
            binding.itemClearButton.setOnClickListener {
                listener?.invoke(InputAnswerAction.RemoveAnswer(adapterPosition))
            }
        }

        private fun initCharLimit() {
            binding.textInputEditText.setCharLimitTextView(
                getCurrentPollAnswersCharLimit(),
                binding.charLimitTextView,
            )
        }

        private fun initAnswerText(model: InputAnswerUiModel) {
            binding.textInputEditText.setText(model.text)
        }

        private fun setAnswerHint() {
            // The last row shows the add-answer hint, and the other rows show their one-based
            // number.
            if (item.isLastItem()) {
                binding.textInputEditText.hint = stringProvider.getPollAddAnswersHint()
            } else {
                binding.textInputEditText.hint = stringProvider.getPollAnswersHint(adapterPosition + 1)
            }
        }

        private fun initClearButton(model: InputAnswerUiModel) {
            binding.itemClearButton.setVisible(model.text.isNullOrEmpty().not())
        }

        private fun addErrorColor() {
            UiUtils.setBackgroundErrorColor(binding.textInputEditText)
            binding.textInputEditText.addTextChangedListener(object : SimpleTextWatcher {
                override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                    // Any edit made after the error is shown reapplies the normal colours.
                    initColors()
                }
            })
        }

        private fun initColors() {
            UiUtils.updateEditTextColors(
                binding.textInputEditText,
                NetworkColors.getInstance().toolbarBgColor,
            )
        }

    }
}
