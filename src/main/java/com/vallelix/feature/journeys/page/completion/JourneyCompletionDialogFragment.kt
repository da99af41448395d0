/*
 * Shows a non-cancelable dialog at the end of a journey, with a hint that has a bold part, a score
 * message and a numbered list of quiz results. On view creation it builds the hint and wires two
 * buttons. Close logs an analytics event and then finishes the host activity. Stay navigates up.
 * It then sets up the list, registers itself as the state observer and asks the view model to
 * subscribe with the journey id from the navigation arguments. Each state that carries a quiz
 * result fills the score message and the list. States without one leave the view as it was.
 */
package com.vallelix.feature.journeys.page.completion

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.ui.view.SpaceItemDecoration
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.dpToPx
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.ViewLifecycleAwareDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.DialogJourneyCompletionBinding
import nl.vallelix.talpabackstage.R
import kotlin.math.roundToInt

@AndroidEntryPoint(DialogFragment::class)
class JourneyCompletionDialogFragment : Hilt_JourneyCompletionDialogFragment(),
    Observer<JourneyCompletionState> {

    private val binding by ViewBindingDelegate(DialogJourneyCompletionBinding::inflate)
    private val args by navArgs<JourneyCompletionDialogFragmentArgs>()
    private val viewModel by viewModels<JourneyCompletionViewModel>()

    @Inject
    lateinit var analytics: AnalyticsWrapper

    private val adapter by ViewLifecycleAwareDelegate { DelegatableAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val journeysTitle = getString(R.string.JOURNEYS_TITLE)
        val hint = getString(R.string.JOURNEYS_COMPLETED_HINT, journeysTitle)
        val hintSpan = SpannableString(hint)
        // This relies on the formatted hint containing the journeys title word for word; indexOf
        // finds its first occurrence, so the bold span covers exactly that title.
        val cfrom = hint.indexOf(journeysTitle)
        hintSpan.setSpan(
            StyleSpan(Typeface.BOLD),
            cfrom,
            cfrom + journeysTitle.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.textHint.apply {
            text = hintSpan
        }
        binding.buttonClose.setOnClickListener {
            analytics.logEvent(
                Event.SimpleEvent(
                    name = "[EJ] Click Journey Completion",
                    properties = mapOf(
                        "Journey ID" to args.journeyEid
                    )
                )
            )
            // This ends the hosting activity, not just the dialog, unlike the stay button, which
            // only pops this destination.
            activity?.finish()
        }
        binding.buttonStay.setOnClickListener {
            findNavController().navigateUp()
        }
        // Back presses and outside touches cannot dismiss the dialog, so the user has to pick one
        // of the two buttons.
        isCancelable = false

        binding.listQuiz.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@JourneyCompletionDialogFragment.adapter
            // This converts 8 dp to pixels for the current screen density and uses it as the
            // spacing between quiz rows.
            val space = 8.dpToPx(requireContext())
            addItemDecoration(SpaceItemDecoration(space))
        }
        // The delegate is added before the observer is registered, so it is already in place when
        // the first quiz items are set.
        adapter.addDelegate(QuizResultAdapterDelegate())

        // The observer is registered before subscribing, so states produced by the subscription
        // reach onChanged; it is bound to the view lifecycle rather than the fragment.
        viewModel.observeUiState(viewLifecycleOwner, this)
        viewModel.subscribe(args.journeyEid)
    }

    override fun onChanged(value: JourneyCompletionState) {
        // A state whose quiz is null changes nothing, and the list only becomes visible once a
        // quiz result arrives.
        value.quiz?.let { quizResult ->
            binding.listQuiz.isVisible = true
            // Integer division is avoided by converting to float first; 7 of 9 correct gives
            // 77.78, shown as "78%". Zero questions yields NaN, which is shown as 0.
            val str = "${(quizResult.chosenCorrectly.toFloat() / quizResult.totalQuestions * 100).let { if (it.isNaN()) 0 else it.roundToInt() }}%"
            val message = getString(R.string.JOURNEYS_COMPLETED_MESSAGE_WITH_SCORE, str)
            val span = SpannableString(message)
            // This finds the percentage text inside the message so the H1 text appearance enlarges
            // only the score, for example only "78%".
            val from = message.indexOf(str)
            span.setSpan(
                TextAppearanceSpan(requireContext(), R.style.TextAppearance_App_H1),
                from,
                from + str.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.textMessage.text = span

            // Prefix each question title with its 1-based number
            val items = quizResult.questions.mapIndexed { index, questionModel ->
                questionModel.copy(title = "${index + 1}. ${questionModel.title}")
            }
            // The adapter receives the numbered copies, and the models in the state keep their
            // original titles.
            adapter.setItems(items)
        }
    }

    /**
     * This gives the dialog the app's alert dialog style.
     */
    override fun getTheme(): Int = R.style.AppCompatAlertDialogStyle
}
