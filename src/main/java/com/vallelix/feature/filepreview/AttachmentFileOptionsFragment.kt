/*
 * Shows a bottom sheet of options for one attachment, and its download option asks the
 * activity-scoped view model to download the file. newInstance stores the file name, URL and MIME
 * type as arguments, and the click handler reads them back. A tap starts the download only once
 * the storage permission check passes. The fragment observes the view model's UI state. It reports
 * errors through ErrorHandler, and once the download has started it shows a toast and closes
 * itself.
 */
package com.vallelix.feature.filepreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vallelix.error.ErrorHandler
import com.vallelix.util.PermissionUtil
import com.vallelix.util.UiUtils
import com.vallelix.util.argument
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.FragmentAttachmentOptionsBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class AttachmentFileOptionsFragment : Hilt_AttachmentFileOptionsFragment(), Observer<AttachmentOptionsState> {

    /**
     * Scoped to the hosting activity rather than this fragment, so the state is shared with the
     * activity and is not cleared when the sheet is destroyed.
     */
    private val viewModel: AttachmentOptionsViewModel by activityViewModels()

    private var fileName by argument<String>()
    private var url by argument<String>()
    private var mimeType by argument<String>()

    private val binding by ViewBindingDelegate(FragmentAttachmentOptionsBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.downloadOptionText.setOnClickListener {
            // If the check returns false, nothing is sent to the view model and the sheet stays
            // open.
            if (PermissionUtil.ensureStoragePermission(requireActivity())) {
                viewModel.startDownload(fileName, url, mimeType)
            }
        }
        // Uses the view's lifecycle, so this fragment stops receiving state once its view is
        // destroyed.
        viewModel.observeUiState(viewLifecycleOwner, this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the sheet is expanded again each time it becomes visible.
        UiUtils.expandBottomSheetFragment(view)
    }

    override fun onChanged(uiState: AttachmentOptionsState) {
        // Only a non-null value leads to action, so a state with neither an error nor a started
        // download changes nothing here.
        uiState.error.get(uiState)?.let { ErrorHandler.handleError(requireActivity(), it) }
        uiState.downloadStarted.get(uiState)?.let {
            Toast.makeText(requireContext(), R.string.DOWNLOAD_STARTED, Toast.LENGTH_SHORT).show()
            // Dismissing after the toast closes the sheet once the view model reports that the
            // download has begun.
            dismiss()
        }
    }

    companion object {
        val TAG: String = AttachmentFileOptionsFragment::class.java.simpleName

        fun newInstance(
            fileName: String,
            url: String,
            mimeType: String,
        ): AttachmentFileOptionsFragment =
            AttachmentFileOptionsFragment().apply {
                // Set inside apply before the fragment is attached, so onViewCreated's click
                // handler can read them later.
                this.fileName = fileName
                this.url = url
                this.mimeType = mimeType
            }
    }
}
