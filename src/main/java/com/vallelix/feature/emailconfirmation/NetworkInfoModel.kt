package com.vallelix.feature.emailconfirmation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The network whose e-mail address is being confirmed. An app link brings the address and token to
 * confirm; from the network picker only eid, name and thumbnail are known.
 */
@Parcelize
data class NetworkInfoModel(
    val eid: String,
    val name: String,
    val emailToConfirm: String? = null,
    val token: String? = null,
    val thumbnail: String? = null,
) : Parcelable
