package com.vallelix.module.data.model.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The network's current terms and conditions document.
 */
@Parcelize
data class TermsResponse(
    val name: String?,
    val url: String?,
    val version: String?
) : Parcelable
