/*
 * Bottom sheet that offers the attachment choices given to newInstance and reports the one tapped.
 * A row is shown only if its option is in the argument list. A click is mapped back to an
 * AttachmentOption and sent to the host context if that context implements Listener, and then the
 * sheet closes. The sheet is switched to the expanded state each time it starts.
 */
package com.vallelix.feature.options

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vallelix.extensions.setVisible
import com.vallelix.util.argument
import com.vallelix.viewmodel.ViewBindingDelegate
import nl.vallelix.vallelix.databinding.FragmentOptionsAttachmentsBinding
import nl.vallelix.talpabackstage.R

class AttachmentsOptionsFragment : BottomSheetDialogFragment(), View.OnClickListener {

    private val binding by ViewBindingDelegate(FragmentOptionsAttachmentsBinding::inflate)
    /**
     * Assigned in newInstance and read in onViewCreated, so it must be set before the view is
     * created.
     */
    private var options by argument<ArrayList<AttachmentOption>>()
    private var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.takePhotoOption.setVisible(options.contains(AttachmentOption.ImageCamera))
        binding.pickImageFromGalleryOption.setVisible(options.contains(AttachmentOption.ImageGallery))
        // VideoGallery is a data class, so contains compares isEnabled. An entry with true shows
        // the active row and an entry with false shows the disabled row.
        binding.pickVideoFromGalleryOption.setVisible(options.contains(AttachmentOption.VideoGallery(true)))
        binding.pickVideoFromGalleryOptionDisabled.setVisible(options.contains(AttachmentOption.VideoGallery(false)))
        binding.addAttachmentOption.setVisible(options.contains(AttachmentOption.Attachment))

        // The disabled video row gets no click listener here, so tapping it neither reports an
        // option nor dismisses the sheet.
        binding.takePhotoOption.setOnClickListener(this)
        binding.pickImageFromGalleryOption.setOnClickListener(this)
        binding.pickVideoFromGalleryOption.setOnClickListener(this)
        binding.addAttachmentOption.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()

        expand()
    }

    private fun expand() {
        // If there is no view or parent yet, the method returns without expanding.
        val parent = view?.parent as? View ?: return
        val behavior = (parent.layoutParams as CoordinatorLayout.LayoutParams).behavior

        // Only a BottomSheetBehavior is set to expanded. Any other behaviour is left unchanged.
        if (behavior is BottomSheetBehavior<*>) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is the only source of the listener. A host that does not implement
        // Listener still gets the sheet dismissed on a click, but receives no option.
        if (context is Listener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener on detach means no reference to the host is kept after the
        // fragment detaches.
        listener = null
    }

    override fun onClick(view: View) {
        // An unknown view id maps to null, and the safe call then skips the report.
        listener?.let { listener ->
            when (view.id) {
                R.id.takePhotoOption -> AttachmentOption.ImageCamera
                R.id.pickImageFromGalleryOption -> AttachmentOption.ImageGallery
                R.id.pickVideoFromGalleryOption -> AttachmentOption.VideoGallery(true)
                R.id.addAttachmentOption -> AttachmentOption.Attachment
                else -> null
            }?.let(listener::onAttachmentOptionSelected)
        }

        // The sheet is dismissed after every handled click, whether or not an option was reported.
        dismiss()
    }

    interface Listener {
        fun onAttachmentOptionSelected(option: AttachmentOption)
    }

    companion object {

        @JvmStatic
        fun newInstance(options: Set<AttachmentOption>): AttachmentsOptionsFragment {
            return AttachmentsOptionsFragment().apply {
                this.options = ArrayList(options)
            }
        }
    }
}
