/*
 * Bottom sheet for choosing how to change a news cover: take a photo, pick one from the gallery,
 * or remove the current cover. The remove row is shown only when the isDeleteEnabled argument set
 * by newInstance is true. A click maps the view id to a CoverOption, sends it to the host context
 * if that context implements Listener, and then dismisses the sheet. The sheet is expanded in
 * onStart.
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
import nl.vallelix.vallelix.databinding.FragmentOptionsNewsCoverBinding
import nl.vallelix.talpabackstage.R

class HeaderOptionsFragment : BottomSheetDialogFragment(), View.OnClickListener {

    private val binding by ViewBindingDelegate(FragmentOptionsNewsCoverBinding::inflate)
    /**
     * Set only through newInstance and read when the view is created.
     */
    private var isDeleteEnabled by argument<Boolean>()
    private var listener: Listener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.takePhotoOption.setOnClickListener(this)
        binding.pickFromGalleryOption.setOnClickListener(this)
        binding.removeCoverOption.setOnClickListener(this)

        // The remove row always has a click listener but is hidden when delete is disabled, so
        // DELETE can only be chosen when it is enabled.
        binding.removeCoverOption.setVisible(isDeleteEnabled)
    }

    override fun onStart() {
        super.onStart()

        expand()
    }

    private fun expand() {
        // Without a view or parent the method returns and the sheet stays in its current state.
        val parent = view?.parent as? View ?: return
        val behavior = (parent.layoutParams as CoordinatorLayout.LayoutParams).behavior

        if (behavior is BottomSheetBehavior<*>) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener comes only from the host context. Other hosts still see the sheet dismiss
        // on a click but receive no option.
        if (context is Listener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onClick(view: View) {
        listener
            ?.let { listener ->
                when (view.id) {
                    R.id.takePhotoOption -> Listener.CoverOption.CAMERA
                    R.id.pickFromGalleryOption -> Listener.CoverOption.GALLERY
                    // Any other view id gives null, and nothing is reported.
                    R.id.removeCoverOption -> Listener.CoverOption.DELETE
                    else -> null
                }?.let(listener::onNewsCoverOptionSelected)
            }

        // The sheet is dismissed after every handled click, even when no listener is attached.
        dismiss()
    }

    interface Listener {
        fun onNewsCoverOptionSelected(option: CoverOption)
        /**
         * The enum is nested in Listener, so callers refer to it as Listener.CoverOption.
         */
        enum class CoverOption { CAMERA, GALLERY, DELETE }
    }

    companion object {
        @JvmStatic
        fun newInstance(isDeleteEnabled: Boolean = true): HeaderOptionsFragment {
            return HeaderOptionsFragment().apply {
                this.isDeleteEnabled = isDeleteEnabled
            }
        }
    }
}
