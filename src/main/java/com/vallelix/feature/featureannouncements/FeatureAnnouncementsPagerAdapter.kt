/*
 * Feeds the announcement slides to a ViewPager, building one FeatureAnnouncementFragment per slide
 * when asked; FragmentStatePagerAdapter can drop and recreate those fragments, so each is rebuilt
 * from its slide by position.
 */
package com.vallelix.feature.featureannouncements

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.vallelix.module.data.model.api.response.FeatureAnnouncementResponse

class FeatureAnnouncementsPagerAdapter(
    private val slides: List<FeatureAnnouncementResponse.Slide>,
    fm: FragmentManager,
    behavior: Int
) : FragmentStatePagerAdapter(fm, behavior) {

    override fun getItem(position: Int): Fragment = FeatureAnnouncementFragment.newInstance(slides[position])

    override fun getCount(): Int = slides.size
}
