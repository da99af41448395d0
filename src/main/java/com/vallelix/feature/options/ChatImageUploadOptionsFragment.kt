/*
 * A bottom sheet with camera and gallery rows; a tap on either reports the choice to the hosting
 * context, when that context implements ImageSelectionListener, and then closes the sheet. The
 * listener is held only between attach and detach, and the delete row is always hidden.
 */
package com.vallelix.feature.options

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vallelix.extensions.setVisible
import com.vallelix.viewmodel.ViewBindingDelegate
import nl.vallelix.vallelix.databinding.FragmentOptionsImageUploadBinding
import nl.vallelix.talpabackstage.R

/**
 * Bottom sheet offering camera or gallery for a group chat's picture; the chosen option goes to the
 * hosting context if it implements ImageSelectionListener.
 */
class ChatImageUploadOptionsFragment : BottomSheetDialogFragment(), View.OnClickListener {
    private val binding by ViewBindingDelegate(FragmentOptionsImageUploadBinding::inflate)
    /**
     * Null when the context doesn't implement the interface, or after detach; clicks then only
     * dismiss.
     */
    private var listener: ImageSelectionListener? = null

    interface ImageSelectionListener {
        fun onImageSourceSelected(option: Option)

        enum class Option {
            CAMERA, GALLERY
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.takePhotoOption.setOnClickListener(this)
        binding.pickFromGalleryOption.setOnClickListener(this)
        // The layout's delete row is hidden; this sheet offers only the two sources.
        binding.deletePictureOption.setVisible(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ImageSelectionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to a host it is detached from.
        listener = null
    }

    /**
     * Any click, including one on a view not listed below, dismisses the sheet after the listener
     * call.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.takePhotoOption -> listener?.onImageSourceSelected(ImageSelectionListener.Option.CAMERA)
            R.id.pickFromGalleryOption -> listener?.onImageSourceSelected(ImageSelectionListener.Option.GALLERY)
        }
        dismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ChatImageUploadOptionsFragment = ChatImageUploadOptionsFragment()
    }
}
