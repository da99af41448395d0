/*
 * Shows one page of a journey inside the pager and shares JourneyPagerViewModel with its parent
 * fragment. When the view is created, it places a CustomPageFragment for the page in a child
 * container. It also shows the done stamp at once if the page was already done. Load errors from
 * the custom page go to the view model as step errors. They come back through the shared state,
 * and only the page with the matching eid shows its error view. markAsDone plays a stamp animation
 * and marks the step done, then asks the pager to move to the next page 300 ms after the animation
 * ends.
 */
package com.vallelix.feature.journeys.page

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.vallelix.ui.activities.custompage.CustomPageFragment
import com.vallelix.util.argument
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.vallelix.vallelix.databinding.FragmentJourneyStepPageBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class JourneyStepPageFragment : Hilt_JourneyStepPageFragment(),
    CustomPageFragment.CustomPageErrorListener, Observer<JourneyPagerState> {
    private val binding: FragmentJourneyStepPageBinding by ViewBindingDelegate(FragmentJourneyStepPageBinding::inflate)

    /**
     * These names match the bundle keys set in getInstance, which must stay in step with them.
     */
    private val journeyEid: String by argument()
    private val pageEid: String by argument()
    private val isDone: Boolean by argument()

    /**
     * Scales the stamp from 2.5 times its size down to 1.0, so it appears to land on the page.
     */
    private val stampScaleAnimator = ValueAnimator.ofFloat(2.5f, 1.0f)

    /**
     * Scoped to the parent fragment, so the pager and all its pages share one view model and one
     * state; requireParentFragment throws if this fragment is not nested in another.
     */
    private val viewModel: JourneyPagerViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so onChanged stops being called once the view is destroyed.
        viewModel.observeUiState(viewLifecycleOwner, this)

        // replace, not add, clears whatever fragment is already in the container before the page
        // fragment goes in.
        childFragmentManager
            .beginTransaction()
            .replace(
                binding.fragmentCustomPage.id,
                CustomPageFragment.getJourneyInstance(
                    journeyEid = journeyEid,
                    pageEid = pageEid
                )
            )
            .commit()

        // Steps that were done before this page was created show the stamp at full size with no
        // animation.
        binding.imageAcknowledged.isVisible = isDone
        // The error view is set up here with its refresh controls hidden; it only becomes visible
        // from onChanged.
        binding.containerError.textError.text = getString(R.string.JOURNEYS_PAGE_UNAVAILABLE_ERROR)
        binding.containerError.textRefresh.isVisible = false
        binding.containerError.textRefreshIcon.isVisible = false
    }

    override fun onStop() {
        super.onStop()
        stampScaleAnimator.cancel()
    }

    override fun onChanged(uiState: JourneyPagerState) {
        // Every page receives the error eid, so the comparison keeps other pages from showing this
        // error; nothing here hides the view again.
        uiState.pageError.get(uiState)?.also { erroredStepEid ->
            if (erroredStepEid == pageEid) {
                binding.containerError.root.isVisible = true
            }
        }
    }

    /**
     * The pageEid parameter shadows the property and is the eid reported by the custom page.
     */
    override fun onError(error: Throwable, pageEid: String) {
        viewModel.markStepHasError(pageEid)
    }

    /**
     * The step is marked done right after the animation starts, without waiting for it to finish.
     */
    fun markAsDone() {
        stampScaleAnimator.also {
            it.interpolator = FastOutSlowInInterpolator()
            it.duration = 200
            // The same animated value is applied to both axes so the stamp keeps its proportions
            // while it shrinks from 2.5 to 1.0.
            it.addUpdateListener { animation: ValueAnimator ->
                val animatedValue = animation.animatedValue as Float
                binding.imageAcknowledged.scaleX = animatedValue
                binding.imageAcknowledged.scaleY = animatedValue
            }
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.imageAcknowledged.isVisible = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Launched in lifecycleScope, so if the fragment is destroyed during the
                    // delay, the coroutine is cancelled and no page change is requested.
                    lifecycleScope.launch {
                        // Wait 300 ms before moving to the next page.
                        delay(300)
                        viewModel.moveToNextPage()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    // ignore
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // ignore
                }
            })

            it.start()
        }
        viewModel.markStepDone(
            journeyEid = journeyEid,
            stepEid = pageEid
        )
    }

    companion object {
        /**
         * The boolean isDone only controls whether the stamp shows from the start; the page's
         * state is otherwise loaded by the custom page and the view model.
         */
        fun getInstance(journeyEid: String, pageEid: String, isDone: Boolean) =
            JourneyStepPageFragment().apply {
                arguments = bundleOf(
                    "journeyEid" to journeyEid,
                    "pageEid" to pageEid,
                    "isDone" to isDone
                )
            }
    }
}
