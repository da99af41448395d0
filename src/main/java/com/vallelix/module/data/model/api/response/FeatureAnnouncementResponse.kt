/*
 * Gson model of a feature announcement; only its slides are Parcelable, so they alone can go into
 * a Bundle or Intent.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.time.ZonedDateTime

/**
 * A new feature, told in slides.
 */
data class FeatureAnnouncementResponse(
    @SerializedName("EID") val eid: String,
    val name: String,
    val icon: String?,
    val releasedAt: ZonedDateTime,
    val slides: List<Slide>
) {
    /**
     * Parcelize generates the parcel code from the constructor fields.
     */
    @Parcelize
    data class Slide(
        val title: String?,
        val body: String?,
        val image: String?
    ) : Parcelable
}
