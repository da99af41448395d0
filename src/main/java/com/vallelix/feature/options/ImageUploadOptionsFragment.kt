/*
 * Shows a bottom sheet with options to take a photo or pick one from the gallery, plus a delete
 * option for profile images. It reports the tapped option to the host context, if that context
 * implements ImageSelectionListener, and then closes. newInstance stores the image type as its
 * enum name in the fragment arguments. onViewCreated reads that name to show or hide delete, and
 * onClick turns it back into a SelectImageType with valueOf. The listener is set in onAttach and
 * cleared in onDetach, and onStart opens the sheet fully.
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
import nl.vallelix.vallelix.databinding.FragmentOptionsImageUploadBinding
import nl.vallelix.talpabackstage.R

class ImageUploadOptionsFragment : BottomSheetDialogFragment(), View.OnClickListener {
    private val binding by ViewBindingDelegate(FragmentOptionsImageUploadBinding::inflate)
    private var listener: ImageSelectionListener? = null
    /**
     * Holds a SelectImageType name as a String, so it must be set through newInstance for valueOf
     * in onClick to find a matching constant.
     */
    private var selectImageType by argument<String>()

    interface ImageSelectionListener {
        fun onImageSourceSelected(option: Option, type: SelectImageType)

        enum class Option {
            CAMERA, GALLERY, DELETE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.takePhotoOption.setOnClickListener(this)
        binding.pickFromGalleryOption.setOnClickListener(this)

        // For a name that matches neither branch, delete keeps its layout visibility and gets no
        // click listener.
        when (selectImageType) {
            SelectImageType.PROFILE.name -> {
                binding.deletePictureOption.text = getString(R.string.PROFILE_PICTURE_DELETE)
                binding.deletePictureOption.setOnClickListener(this)
                binding.deletePictureOption.setVisible(true)
            }

            SelectImageType.COVER.name -> {
                // Clearing the listener means a cover sheet can never report DELETE, even if the
                // view is shown.
                binding.deletePictureOption.setOnClickListener(null)
                binding.deletePictureOption.setVisible(false)
            }

            else -> {
            }
        }
    }

    override fun onStart() {
        super.onStart()
        expand()
    }

    // Opens the bottom sheet fully instead of at its peek height
    private fun expand() {
        val dialog = this.view
        // The fragment's root sits inside the sheet container, and that container's
        // CoordinatorLayout params carry the BottomSheetBehavior.
        val bottomSheetInternal = dialog?.parent as? View
        if (bottomSheetInternal != null) {
            val params = bottomSheetInternal.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior
            if (behavior is BottomSheetBehavior<*>) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the host context is checked, not a parent fragment; without a match, clicks just
        // dismiss.
        if (context is ImageSelectionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onClick(v: View) {
        listener?.let { listener ->
            val option = when (v.id) {
                R.id.takePhotoOption -> ImageSelectionListener.Option.CAMERA
                R.id.pickFromGalleryOption -> ImageSelectionListener.Option.GALLERY
                R.id.deletePictureOption -> ImageSelectionListener.Option.DELETE
                else -> null
            }
            if (option != null) {
                listener.onImageSourceSelected(option, SelectImageType.valueOf(selectImageType))
            }
        }
        // Runs on every click, including when there is no listener or the view id is not
        // recognised.
        dismiss()
    }

    /**
     * The constant names are the stored argument values, so renaming a constant changes what is
     * stored.
     */
    enum class SelectImageType { COVER, PROFILE }

    companion object {
        @JvmStatic
        fun newInstance(selectImageType: SelectImageType): ImageUploadOptionsFragment = ImageUploadOptionsFragment().apply {
            this.selectImageType = selectImageType.name
        }
    }
}
