/*
 * Shows the feedback prompt as a fully expanded bottom sheet and records in
 * FeedbackDatesRepository when it was shown, dismissed or submitted. showFragment stores the
 * feedback type as an argument and shows the sheet, and onCreateView stamps lastShown and hosts
 * the Compose content. Filling out the form opens the web view, stamps lastSubmitted and sets
 * isSubmitted before dismissing, so onDismiss skips the dismissal stamp. In both cases the host
 * activity is then told through FeedbackBottomSheetListener.
 */
package com.vallelix.feature.feedback

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vallelix.module.data.R
import com.vallelix.util.argument
import dagger.hilt.android.AndroidEntryPoint
import java.time.ZonedDateTime
import javax.inject.Inject

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class FeedbackBottomSheet : Hilt_FeedbackBottomSheet() {

    /**
     * Implemented by the host activity, which is called on every dismissal, whether or not the
     * form was submitted.
     */
    interface FeedbackBottomSheetListener {
        fun onDismiss()
    }

    @Inject
    lateinit var datesRepository: FeedbackDatesRepository

    /**
     * Set before dismiss() on the submit path so that onDismiss can tell a submission from a plain
     * close.
     */
    private var isSubmitted: Boolean = false

    override fun getTheme(): Int = nl.vallelix.talpabackstage.R.style.FeedbackBottomSheetTheme

    /**
     * Set through the argument delegate in showFragment before the sheet is shown, and read when
     * the user chooses to fill out the form.
     */
    private var feedbackType by argument<FeedbackType>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast here because onDismiss later casts the activity to the listener without
        // checking.
        if (context !is FeedbackBottomSheetListener) {
            throw IllegalStateException("Context must implement FeedbackBottomSheetListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs on every view creation, so lastShown is refreshed whenever the view is recreated.
        saveTimeShown()
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, which ties
            // it to the view's lifetime rather than the window's.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FeedbackBottomSheetComposable(
                    onDismissForm = { dismiss() },
                    onFillOutForm = {
                        showWebview(feedbackType)
                        saveTimeSubmitted()
                        isSubmitted = true
                        dismiss()
                    }
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Expands once the dialog is shown, so the sheet opens fully instead of at its peek
        // height.
        dialog.setOnShowListener { dialogInterface ->
            expandBottomSheet(dialogInterface as BottomSheetDialog)
        }
        return dialog
    }

    private fun expandBottomSheet(dialog: BottomSheetDialog) {
        // design_bottom_sheet is the Material sheet container. If it is not found, the sheet keeps
        // its default state.
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A submission has already stamped lastSubmitted, so only a close without submitting
        // counts as a dismissal for the 14-day rule.
        if (!isSubmitted) {
            saveTimeDismissed()
        }
        (activity as FeedbackBottomSheetListener).onDismiss()
    }

    private fun showWebview(feedbackType: FeedbackType) {
        startActivity(FeedbackWebViewActivity.getIntent(requireContext(), feedbackType))
    }

    private fun saveTimeShown() {
        // Uses the system default clock and zone, whereas the conditions use case compares these
        // dates against its injected Clock.
        datesRepository.lastShown = ZonedDateTime.now()
    }

    private fun saveTimeDismissed() {
        datesRepository.lastDismissed = ZonedDateTime.now()
    }

    private fun saveTimeSubmitted() {
        datesRepository.lastSubmitted = ZonedDateTime.now()
    }

    companion object {
        const val TAG = "FeedbackBottomSheet"
        const val WEBVIEW_TAG = "FeedbackWebViewFragment"

        /**
         * Shown under TAG, which lets the fragment manager look the sheet up later.
         */
        fun showFragment(fragmentManager: FragmentManager, feedbackType: FeedbackType) {
            FeedbackBottomSheet().apply {
                this.feedbackType = feedbackType
            }.show(fragmentManager, TAG)
        }

    }
}
