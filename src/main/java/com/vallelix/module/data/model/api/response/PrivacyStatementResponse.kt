/*
 * Holds a privacy statement's name, link and version, any of which may be absent, as a Parcelable.
 */
package com.vallelix.module.data.model.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrivacyStatementResponse(
    val name: String?,
    val url: String?,
    val version: String?
) : Parcelable
