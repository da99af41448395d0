/*
 * Shows a quiz question with selectable choices inside a parent fragment, reading the journey and
 * step ids from its arguments. The view model is asked for the quiz, and each QuizState it emits
 * is drawn in onChanged, which swaps in the new choices through a diff, reapplies the submitted
 * answer as the selection, toggles loading and passes on submission results and errors. Tapping a
 * choice selects it, tells the parent if it implements QuizAnswerSelectionListener and logs an
 * event. The parent later calls submitAnswer. Selection lives as a flag on the adapter's own
 * items, so it has to be set again whenever those items change.
 */
package com.vallelix.feature.journeys.quiz

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.error.ErrorHandler
import com.vallelix.ui.CommonDiffUtilCallback
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.argument
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.ViewLifecycleAwareDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentQuizBinding

@AndroidEntryPoint(Fragment::class)
class QuizFragment : Hilt_QuizFragment(), Observer<QuizState> {

    /**
     * Only the parent fragment is checked for this, through an as? cast, so a parent that does not
     * implement it receives no callbacks.
     */
    interface QuizAnswerSelectionListener {
        fun onAnswerSelected(item: ChoiceUiModel)
        fun onAnswerSubmitted(correct: Boolean)
    }

    companion object {

        private const val EXTRA_JOURNEY_EID = "journeyEid"
        private const val EXTRA_STEP_EID = "stepEid"

        /**
         * The ids are stored as arguments so the argument delegates can read them back when the
         * fragment is recreated.
         */
        fun getInstance(journeyEid: String, stepEid: String): QuizFragment {
            return QuizFragment().apply {
                arguments = bundleOf(
                    EXTRA_JOURNEY_EID to journeyEid,
                    EXTRA_STEP_EID to stepEid,
                )
            }
        }
    }

    @Inject
    lateinit var analytics: AnalyticsWrapper

    private val binding by ViewBindingDelegate(FragmentQuizBinding::inflate)
    private val adapter by ViewLifecycleAwareDelegate { DelegatableAdapter() }
    private val viewModel by viewModels<QuizViewModel>()

    private val journeyEid by argument<String>()
    private val stepEid by argument<String>()

    /**
     * selectedItem is the choice currently marked. Once submittedAnswer is set, onPause keeps that
     * selection.
     */
    private var selectedItem: ChoiceUiModel? = null
    private var submittedAnswer: ChoiceUiModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.addDelegate(
            QuizAdapterDelegate {
                selectAnswer(it)
                (requireParentFragment() as? QuizAnswerSelectionListener)?.onAnswerSelected(it)
                analytics.logEvent(
                    Event.SimpleEvent(
                        name = "[EJ] Select an answer",
                        mapOf("Journey ID" to journeyEid)
                    )
                )
            }
        )
        binding.listChoices.layoutManager = LinearLayoutManager(requireContext())
        binding.listChoices.adapter = adapter

        // The observer is registered before the fetch starts, so the states that the fetch
        // produces are delivered to onChanged.
        viewModel.observeUiState(viewLifecycleOwner, this)
        viewModel.subscribeToData(stepEid)
        viewModel.fetchQuiz(journeyEid, stepEid)
    }

    // An answer that was selected but not submitted is cleared when leaving the screen.
    @SuppressLint("NotifyDataSetChanged")
    override fun onPause() {
        super.onPause()
        if (submittedAnswer == null) {
            selectedItem?.let {
                findItemInList(it)?.isSelected = false
            }
            selectedItem = null
            // isSelected is changed in place on existing items, which a diff would not detect, so
            // the whole list is redrawn.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onChanged(uiState: QuizState) {
        uiState.quiz?.let {
            binding.textQuizQuestion.text = it.title
            binding.textQuizDescription.text = it.description
        }

        val itemCallback = CommonDiffUtilCallback(adapter.items, uiState.choices)
        adapter.setItemsWithDiffs(uiState.choices, itemCallback)
        // The new choice objects may not carry the earlier flag, so the submitted answer is marked
        // again, matched by eid.
        uiState.submittedAnswer?.let {
            submittedAnswer = it
            selectAnswer(it)
        }

        binding.listChoices.isVisible = !uiState.isLoading
        binding.progressIndicator.isVisible = uiState.isLoading

        // A non-null result is forwarded to the parent and logged. A null result sends nothing.
        uiState.onAnswerSubmitted.get(uiState)?.let {
            (requireParentFragment() as? QuizAnswerSelectionListener)?.onAnswerSubmitted(it)
            analytics.logEvent(
                Event.SimpleEvent(
                    name = "[EJ] Submit answer",
                    mapOf("Journey ID" to journeyEid),
                )
            )
        }

        uiState.error.get(uiState)?.let {
            ErrorHandler.handleError(requireActivity(), it)
        }
    }

    /**
     * This does nothing until a choice has been tapped or restored from a submitted answer.
     */
    fun submitAnswer() {
        selectedItem?.let { viewModel.submitAnswer(journeyEid, stepEid, it.eid) }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun selectAnswer(selectedItem: ChoiceUiModel) {
        // For example, tapping A and then B clears A's flag, sets B's flag and redraws once.
        this.selectedItem?.let { findItemInList(it)?.isSelected = false }
        this.selectedItem = selectedItem
        findItemInList(selectedItem)?.isSelected = true
        adapter.notifyDataSetChanged()
    }

    private fun findItemInList(model: ChoiceUiModel): ChoiceUiModel? {
        // Matching by eid rather than by identity lets a model kept from before a refresh find its
        // current item. Items that are not ChoiceUiModel are skipped, and null is returned if no
        // item has that eid.
        return adapter.items.filterIsInstance<ChoiceUiModel>().firstOrNull { it.eid == model.eid }
    }
}
