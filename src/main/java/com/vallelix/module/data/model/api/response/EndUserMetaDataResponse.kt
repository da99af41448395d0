package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * What the network says about the signed in user (the "_user" block). A pending precondition is
 * set while the user still has to do that step.
 */
data class EndUserMetaDataResponse(
    val permissions: String? = null,
    @SerializedName("profileEID") val profileEID: String? = null,
    @SerializedName("member") val isMember: Boolean? = null,
    val numNewTasks: Int = 0,
    val numUnreadAlertsCoalesced: Int = 0,
    val numUnreadConversations: Int = 0,
    val trackingInfo: TrackingInfo? = null,
    val activateAccount: ActivateAccount? = null,
    val pendingTermsAndConditionsPrecondition: Precondition? = null,
    val pendingPrivacyStatementPrecondition: Precondition? = null,
    val resetTemporaryPasswordPrecondition: Precondition? = null
) {
    data class TrackingInfo(
        val mixpanel: TrackingEntry?
    ) {
        /**
         * Where to send the usage data of this user.
         */
        data class TrackingEntry(
            val shouldTrack: Boolean,
            val id: String?,
            val properties: Map<String, String>?
        )
    }

    data class ActivateAccount(
        val data: Data?
    ) {
        /**
         * invitationType is "email" or "printable".
         */
        data class Data(
            val invitationType: String?
        )
    }

    data class Precondition(
        val version: String?
    )
}
