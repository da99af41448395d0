/*
 * Shows the steps of one journey as swipeable pages and keeps the toolbar, navigation buttons and
 * completion controls in line with the selected step. The view model's JourneyPagerState reaches
 * onChanged, which updates the pager adapter and handles the one-off values carried in the state:
 * initial position, advance, completion and errors. Page selection drives the button rules and
 * reports the current step back to the view model. Quiz child pages call back through
 * QuizAnswerSelectionListener. Button taps act on the resumed child page fragment directly.
 */
package com.vallelix.feature.journeys.page

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager2.widget.ViewPager2
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.navigateSafe
import com.vallelix.feature.journeys.detail.JourneyStepUiModel
import com.vallelix.feature.journeys.quiz.ChoiceUiModel
import com.vallelix.feature.journeys.quiz.QuizFragment
import com.vallelix.feature.journeys.quiz.QuizFragment.QuizAnswerSelectionListener
import com.vallelix.module.data.model.domain.StepType
import com.vallelix.ui.CommonDiffUtilCallback
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.nextPage
import com.vallelix.util.previousPage
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.ViewLifecycleAwareDelegate
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentJourneyPagerBinding
import nl.vallelix.talpabackstage.R

/**
 * Registered as the Observer of the view model's state and as the listener for quiz answers, so
 * both feed the same binding.
 */
@AndroidEntryPoint(Fragment::class)
class JourneyPagerFragment : Hilt_JourneyPagerFragment(), Observer<JourneyPagerState>, QuizAnswerSelectionListener {

    @Inject
    lateinit var analytics: AnalyticsWrapper

    private val args by navArgs<JourneyPagerFragmentArgs>()

    private val viewModel by viewModels<JourneyPagerViewModel>()

    /**
     * Created lazily, so navArgs is only read once the fragment has its arguments.
     */
    private val initialPagerPosition by lazy { OneShot<Int?>(args.position) }

    private val binding by ViewBindingDelegate(FragmentJourneyPagerBinding::inflate)

    /**
     * Builds the adapter through ViewLifecycleAwareDelegate, passing this fragment as the
     * adapter's second argument.
     */
    private val adapter by ViewLifecycleAwareDelegate {
        JourneyPagerAdapter(args.journeyEid, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupViewModel()
        // Observation is wired in setupViewModel before the fetch is started.
        if (arguments != null) {
            viewModel.observeJourneySteps(args.journeyEid)
            viewModel.fetchJourneySteps(args.journeyEid)
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the submit button when the fragment pauses; a later onAnswerSelected shows it
        // again.
        binding.buttonSubmitAnswer.isGone = true
    }

    override fun onChanged(uiState: JourneyPagerState) {

        // Diffs the current adapter items against the new steps, so unchanged pages are not
        // rebound.
        adapter.updateItemsWithDiffs(
            uiState.steps,
            CommonDiffUtilCallback(adapter.items, uiState.steps)
        )

        // The start position is only applied once steps exist, because an empty adapter has no
        // page to move to. It is applied without animation.
        if (uiState.steps.isNotEmpty()) {
            initialPagerPosition.get(uiState)?.let {
                binding.viewPagerJourneyPage.setCurrentItem(it, false)
            }
        }

        binding.buttonMarkDone.text = getString(
            if (uiState.stepDetails.isLastStepToCompletion) R.string.JOURNEYS_COMPLETE_JOURNEY
            else R.string.JOURNEYS_COMPLETE_STEP
        )

        // Re-attached on every emission so the dot count follows the current item count.
        binding.pageIndicator.attach(binding.viewPagerJourneyPage)

        uiState.moveToNextPage.get(uiState)?.let {
            binding.viewPagerJourneyPage.nextPage()
        }

        uiState.hasCompleted.get(uiState)?.let {
            findNavController().navigateSafe(
                JourneyPagerFragmentDirections.actionOpenJourneyCompletionDialog(args.journeyEid)
            )
        }

        // Shows the error state only when the failed step is the one on screen. An error for
        // another page is ignored here.
        uiState.pageError.get(uiState)?.let { stepId ->
            if ((adapter.items[binding.viewPagerJourneyPage.currentItem] as JourneyStepUiModel.Step).stepEid == stepId) {
                displayErrorState()
            }
        }

        uiState.error.get(uiState)?.let {
            ErrorHandler.handleError(requireActivity(), it)
            displayErrorState()
        }
    }

    /**
     * A chosen answer replaces the quiz hint with the submit button.
     */
    override fun onAnswerSelected(item: ChoiceUiModel) = with(binding) {
        labelQuiz.isGone = true
        buttonSubmitAnswer.isVisible = true
    }

    /**
     * After a submitted answer, a finished journey opens the completion dialog. Otherwise the user
     * gets a button to move to the next step.
     */
    override fun onAnswerSubmitted(isCompleted: Boolean) = with(binding) {
        if (isCompleted) {
            findNavController().navigateSafe(
                JourneyPagerFragmentDirections.actionOpenJourneyCompletionDialog(args.journeyEid)
            )
            labelComplete.isVisible = true
        } else {
            buttonNextStep.isVisible = true
        }
    }

    /**
     * Next is hidden on the last page or while the step is undone. For example, position 2 of 3
     * gives 2 >= 2, so Next is hidden. Invisible keeps the button's layout space. With at most one
     * page, the border replaces the indicator.
     */
    private fun updateNavigationButtonState(position: Int, itemCount: Int, currentStepIsDone: Boolean) {
        binding.buttonNext.isInvisible = position >= itemCount - 1 || !currentStepIsDone
        binding.buttonPrevious.isInvisible = position == 0 || itemCount == 0
        binding.buttonNextStep.isGone = true
        binding.pageIndicator.isGone = itemCount <= 1
        binding.borderView.isVisible = itemCount <= 1
    }

    /**
     * For a page step, Mark Done shows until the step is done. For a question step, the quiz hint
     * shows until it is answered. Submit stays hidden until onAnswerSelected.
     */
    private fun updateMarkAsDoneButtonState(currentStepIsDone: Boolean, currentStepType: StepType) {
        when (currentStepType) {
            StepType.PAGE -> with(binding) {
                buttonMarkDone.isInvisible = currentStepIsDone
                buttonSubmitAnswer.isInvisible = true
                labelQuiz.isGone = true
                labelComplete.isVisible = currentStepIsDone
            }
            StepType.QUESTION -> with(binding) {
                buttonMarkDone.isInvisible = true
                buttonSubmitAnswer.isInvisible = true
                labelComplete.isVisible = currentStepIsDone
                labelQuiz.isGone = currentStepIsDone
            }
        }
    }

    private fun setupView() = with(binding) {
        toolbar.setupWithNavController(findNavController())
        viewPagerJourneyPage.adapter = adapter

        // Each page selection reapplies the toolbar title, the swipe lock and both button rules,
        // then tells the view model which step is current.
        viewPagerJourneyPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {

                val step = adapter.items[position] as JourneyStepUiModel.Step

                toolbar.title = step.title
                // Swiping is locked on undone steps, so the user can only move forward after
                // finishing the step or through the buttons.
                viewPagerJourneyPage.isUserInputEnabled = step.isDone

                updateNavigationButtonState(position, adapter.itemCount, step.isDone)
                updateMarkAsDoneButtonState(step.isDone, step.type)
                viewModel.setCurrentStep(step.stepEid, step.type)
            }
        })

        // Keeps up to three pages on each side alive, so the child fragment manager can hold
        // several step fragments at once.
        viewPagerJourneyPage.offscreenPageLimit = 3

        pageIndicator.setIndicatorColor(
            getIndicatorColor(ResourcesCompat.getColor(resources, R.color.green_lighter, null))
        )

        buttonPrevious.setOnClickListener {
            binding.viewPagerJourneyPage.previousPage()
        }

        buttonNext.setOnClickListener {
            binding.viewPagerJourneyPage.nextPage()
        }

        buttonNextStep.setOnClickListener {
            binding.viewPagerJourneyPage.nextPage()
        }

        // Expects exactly one resumed child, which is the visible page; first throws if none is
        // resumed. The buttons are updated at once, before any new state arrives.
        buttonMarkDone.setOnClickListener {
            childFragmentManager.fragments
                .first { it.lifecycle.currentState == Lifecycle.State.RESUMED }
                .let {
                    (it as JourneyStepPageFragment).markAsDone()
                    updateMarkAsDoneButtonState(true, StepType.PAGE)
                    analytics.logEvent(
                        Event.SimpleEvent(
                            "[EJ] Click Step Completion",
                            mapOf("Journey ID" to args.journeyEid))
                    )
                }
        }

        buttonSubmitAnswer.setOnClickListener {
            childFragmentManager.fragments
                .first { it.lifecycle.currentState == Lifecycle.State.RESUMED }
                .let {
                    // Hidden before submitting so the same answer cannot be submitted twice. It
                    // reappears only after a new selection.
                    val fragment = (it as QuizFragment)
                    buttonSubmitAnswer.isGone = true
                    fragment.submitAnswer()
                }
        }
    }

    /**
     * Unlocks swiping and both navigation buttons so the user can leave a failed page whatever its
     * done state.
     */
    private fun displayErrorState() {
        binding.viewPagerJourneyPage.isUserInputEnabled = true
        binding.buttonNext.isVisible = true
        binding.buttonPrevious.isVisible = true
        binding.labelComplete.isGone = true
        binding.toolbar.title = getString(R.string.ERROR_GENERIC_TITLE)
        binding.buttonMarkDone.isInvisible = true
    }

    private fun setupViewModel() {
        // Bound to the view lifecycle owner, so updates stop when the view is destroyed, before
        // the binding and adapter are torn down.
        viewModel.observeUiState(viewLifecycleOwner, this)
    }

    // Unselected dots use the same color at 20% alpha
    private fun getIndicatorColor(color: Int) = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_selected)
        ),
        intArrayOf(
            ColorUtils.setAlphaComponent(color, 51),
            color
        )
    )
}
