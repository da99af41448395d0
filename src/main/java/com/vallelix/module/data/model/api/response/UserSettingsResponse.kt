package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * Where each notification type is delivered, and who may see the user's details.
 */
data class UserSettingsResponse(
    val notifications: Map<NotificationTypeResponse, Set<NotificationTarget>>? = null,
    val privacy: Map<PrivacyType, PrivacyOption>? = null
) {
    enum class NotificationTarget {
        @SerializedName("email") EMAIL,
        @SerializedName("mobile") MOBILE
    }

    enum class PrivacyType {
        @SerializedName("primaryEmail") PRIMARY_EMAIL
    }

    enum class PrivacyOption {
        @SerializedName("network") NETWORK,
        @SerializedName("only_me") ONLY_ME
    }
}
