/*
 * Shows one announcement slide: the title, a body that scrolls when it is long, and an image that
 * Glide loads into the image view. newInstance sets the slide on a new fragment, and onViewCreated
 * reads it to fill the bound views.
 */
package com.vallelix.feature.featureannouncements

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.vallelix.module.data.model.api.response.FeatureAnnouncementResponse
import com.vallelix.util.argument
import com.vallelix.viewmodel.ViewBindingDelegate
import nl.vallelix.vallelix.databinding.FragmentFeatureAnnouncementBinding

class FeatureAnnouncementFragment : Fragment() {

    private var slide: FeatureAnnouncementResponse.Slide by argument()

    private val binding by ViewBindingDelegate(FragmentFeatureAnnouncementBinding::inflate)

    /**
     * The view comes from the binding delegate, so no layout is inflated here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.slideTitleTextView.text = slide.title
        binding.slideBodyTextView.text = slide.body
        // Without this, body text longer than the view would be cut off rather than scrolled.
        binding.slideBodyTextView.movementMethod = ScrollingMovementMethod()

        Glide.with(this)
                .load(slide.image)
                .into(binding.slideImageView)
    }


    companion object {
        /**
         * Build fragments through this method so that the slide is set before onViewCreated reads
         * it.
         */
        fun newInstance(slide: FeatureAnnouncementResponse.Slide) = FeatureAnnouncementFragment().also {
            it.slide = slide
        }
    }
}
