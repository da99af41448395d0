/*
 * Gives announcement slides a parallax effect while the pager scrolls: the image, title and body
 * move sideways by position times page width times their own coefficient, and the image fades out
 * as the page leaves the centre.
 */
package com.vallelix.feature.featureannouncements

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import nl.vallelix.vallelix.R

class FeatureAnnouncementsPageTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        // Clears any hardware or software layer on the page before its children are changed.
        page.setLayerType(View.LAYER_TYPE_NONE, null)
        // Only pages from fully off-screen left (-1) to fully off-screen right (1) are moved;
        // pages further away just get a hidden image.
        if (position >= -1 && position <= 1) {
            page.findViewById<ImageView>(R.id.slideImageView).translationX = 1 - position * pageWidth * PARALLAX_IMAGE_TRANSLATION_COEFF
            // At position 0.5 on a 1000 px page, the title shifts 200 px and the body 400 px, so
            // the body moves faster than the title.
            page.findViewById<TextView>(R.id.slideTitleTextView).translationX = position * pageWidth * PARALLAX_TITLE_TRANSLATION_COEFF
            page.findViewById<TextView>(R.id.slideBodyTextView).translationX = position * pageWidth * PARALLAX_BODY_TRANSLATION_COEFF

            // The image reaches zero alpha half a page from the centre; at position -0.25 the
            // alpha is 0.5.
            if (position < 0) {
                page.findViewById<ImageView>(R.id.slideImageView).alpha = 1 + position * 2 // alpha from 1 to 0
            } else if (position > 0) {
                page.findViewById<ImageView>(R.id.slideImageView).alpha = 1 - position * 2 // alpha from 0 to 1
            } else {
                page.findViewById<ImageView>(R.id.slideImageView).alpha = 1F
            }
        } else {
            page.findViewById<ImageView>(R.id.slideImageView).alpha = 0F
        }
    }

    companion object {
        private const val PARALLAX_TITLE_TRANSLATION_COEFF = 0.4F
        private const val PARALLAX_BODY_TRANSLATION_COEFF = 0.8F
        private const val PARALLAX_IMAGE_TRANSLATION_COEFF = 0.7F
    }
}
