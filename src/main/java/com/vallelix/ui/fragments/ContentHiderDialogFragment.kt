/*
 * Shows a full-screen dialog with a transparent window background and a toolbar. The toolbar is
 * coloured by NetworkColorUtils and titled with the optional network name taken from the
 * arguments. onCreateView returns the root of the view binding delegate, onActivityCreated sets up
 * the toolbar once that view exists, and onStart stretches the dialog window.
 */
package com.vallelix.ui.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import androidx.fragment.app.DialogFragment
import com.vallelix.util.argumentOrNull
import com.vallelix.util.NetworkColorUtils
import com.vallelix.viewmodel.ViewBindingDelegate
import nl.vallelix.vallelix.databinding.DialogContentHiderBinding

class ContentHiderDialogFragment : DialogFragment() {

    private var networkName: String? by argumentOrNull()
    private val binding: DialogContentHiderBinding by ViewBindingDelegate(DialogContentHiderBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * A null networkName leaves the toolbar without a title.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.toolbar.run {
            NetworkColorUtils.updateToolbarColors(this)
            title = networkName
        }
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to full width and height, so the content covers the screen
        // instead of using the default dialog size.
        dialog?.window?.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        @JvmField
        val TAG: String = ContentHiderDialogFragment::class.java.name

        @JvmStatic
        fun getInstance(networkName: String?): ContentHiderDialogFragment =
            ContentHiderDialogFragment().apply {
                this.networkName = networkName
            }
    }
}
