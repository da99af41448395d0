package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * Everything the app loads for a network in one call; each part is only there when embedded.
 */
data class NetworkAggregateResponse(
    @SerializedName("_embedded") val embedded: Embedded?
) {
    val networkProfile: UserResponse?
        get() = embedded?.networkProfile

    val network: NetworkResponse?
        get() = embedded?.network

    val myGroups: List<GroupResponse>
        get() = embedded?.myGroups.orEmpty()

    val groupTypes: List<GroupTypeResponse>
        get() = embedded?.groupTypes.orEmpty()

    val apps: List<ApplicationResponse>
        get() = embedded?.apps.orEmpty()

    val featureAnnouncement: List<FeatureAnnouncementResponse>?
        get() = embedded?.featureAnnouncement

    /**
     * The eid of the user's account, shared by all its network profiles.
     */
    val userAccountId: String?
        get() = embedded?.whoami?.eid

    data class Embedded(
        val networkProfile: UserResponse?,
        val network: NetworkResponse?,
        val whoami: UserResponse?,
        val myGroups: List<GroupResponse>?,
        val groupTypes: List<GroupTypeResponse>?,
        val apps: List<ApplicationResponse>?,
        val pronounsList: List<PronounsResponse>?,
        val featureAnnouncement: List<FeatureAnnouncementResponse>?
    )
}
