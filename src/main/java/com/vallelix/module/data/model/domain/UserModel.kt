package com.vallelix.module.data.model.domain

data class UserModel(
    val eid: String,
    val name: Name,
    val userState: UserState,
    val avatarThumbnailUrl: String?,
    val jobTitle: String?,
    val isExternal: Boolean?,
    val meta: Meta?,
    val trackingConsent: TrackingConsent,
    val headerBackgroundUrl: String?,
    val pronouns: PronounsModel?
) {

    val avatarUrl: String?
        get() = avatarThumbnailUrl

    data class Name(
        val fullName: String,
        val firstName: String?,
        val familyName: String?
    )

    /**
     * The user's answer when listed in an event audience.
     */
    data class Meta(
        val response: HasEventModel.EventResponse?
    )

    enum class UserState(val state: String) {
        ACTIVE("active"),
        PENDING("pending"),
        ANONYMIZED("anonymized"),
        DELETED("deleted");

        companion object {
            /**
             * Null for a missing or unknown state.
             */
            fun fromString(state: String?): UserState? = values().find { it.state == state }
        }
    }

    /**
     * NOT_APPLICABLE when the network does not track usage, so no consent is asked.
     */
    enum class TrackingConsent {
        NOT_APPLICABLE, UNKNOWN, ACCEPTED, DECLINED
    }
}
