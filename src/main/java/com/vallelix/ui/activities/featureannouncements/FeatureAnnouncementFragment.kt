package com.vallelix.ui.activities.featureannouncements

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.vallelix.api.GlideApp
import com.vallelix.module.data.model.api.response.FeatureAnnouncementResponse
import com.vallelix.util.argument
import kotlinx.android.synthetic.main.fragment_feature_announcement.*
import nl.vallelix.talpabackstage.R

class FeatureAnnouncementFragment : Fragment() {

    /**
     * The slide is kept in the fragment arguments rather than a plain field, so it survives the
     * fragment being recreated by the system.
     */
    private var slide: FeatureAnnouncementResponse.Slide by argument()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_feature_announcement, container,false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        slideTitleTextView.text = slide.title
        slideBodyTextView.text = slide.body
        // Without a movement method a long body is cut off instead of scrolling inside the text
        // view.
        slideBodyTextView.movementMethod = ScrollingMovementMethod()

        GlideApp.with(this)
                .load(slide.image)
                .into(slideImageView)
    }


    companion object {
        /**
         * Use this instead of the constructor so the slide is set before the fragment is attached.
         */
        fun newInstance(slide: FeatureAnnouncementResponse.Slide) = FeatureAnnouncementFragment().also {
            it.slide = slide
        }
    }
}
