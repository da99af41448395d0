package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * Gson fills this reflectively, so only the fields the request asked for are set and the defaults
 * are not applied.
 */
data class UserResponse(
    @SerializedName("EID") override val eid: String,
    override val type: String = "user",
    val name: Name? = null,
    val fullName: String? = null,
    val avatarThumbnailUrl: String? = null,
    val headerBackgroundUrl: String? = null,
    val jobTitle: String? = null,
    @SerializedName("external") val isExternal: Boolean? = null,
    @SerializedName("deleted") private val isDeleted: Boolean? = null,
    override val userState: String? = null,
    val login: String? = null,
    val primaryEmail: String? = null,
    val preferredLanguage: String? = null,
    val birthday: String? = null,
    val dayOfBirth: String? = null,
    val languages: List<String>? = null,
    val emailAddresses: List<EmailAddress>? = null,
    val telephoneNumbers: List<TelephoneNumber>? = null,
    val address: Address? = null,
    val pronouns: UserPronouns? = null,
    val trackingBehaviour: TrackingBehaviour? = null,
    val membership: MembershipResponse? = null,
    val dnd: DndResponse? = null,
    /**
     * Whether the user is online, such as "online" or "offline".
     */
    val presenceStatus: String? = null,
    /**
     * Whether the user has accepted the network's privacy statement.
     */
    val hasAcceptedPrivacy: Boolean? = null,
    @SerializedName("_meta") val meta: Meta? = null
) : IApiObject, HasUserStateProps {

    override fun isDeleted() = isDeleted

    /**
     * A missing external flag counts as an internal user.
     */
    val isExternalSafe: Boolean
        get() = isExternal == true

    fun withMeta(meta: Meta?) = copy(meta = meta)

    data class Name(
        val firstName: String?,
        val familyName: String?
    )

    /**
     * The user's answer when listed in an event audience.
     */
    data class Meta(
        val rsvp: MessageResponse.RsvpStatus?,
        val reactionType: MessageResponse.ReactionType? = null
    )

    data class Address(
        val city: String?,
        val country: String?,
        val lines: List<String>?,
        val postalCode: String?
    )

    data class EmailAddress(
        val label: ContactLabel?,
        val value: String,
        @SerializedName("primary") val isPrimary: Boolean = false,
        @SerializedName("confirmed") val isConfirmed: Boolean = false,
        @SerializedName("login") val isLogin: Boolean = false,
        @SerializedName("hidden") val isHidden: Boolean? = null
    ) {
        /**
         * An address counts as shown unless the API says it is hidden.
         */
        val isHiddenSafe: Boolean
            get() = isHidden == true

        fun withValue(value: String) = copy(value = value)

        fun withLabel(label: ContactLabel?) = copy(label = label)
    }

    /**
     * iddCode is the country calling code without "+", such as "31".
     */
    data class TelephoneNumber(
        val label: ContactLabel?,
        val iddCode: String?,
        val value: String
    ) {
        fun withValue(value: String) = copy(value = value)

        fun withIddCode(iddCode: String?) = copy(iddCode = iddCode)

        fun withLabel(label: ContactLabel?) = copy(label = label)
    }

    /**
     * predefined holds an option code of the network, or "custom" with the text in custom.
     */
    data class UserPronouns(
        val predefined: String?,
        val custom: String? = null
    )

    enum class ContactLabel {
        @SerializedName("home") HOME,
        @SerializedName("internal") INTERNAL,
        @SerializedName("private") PRIVATE,
        @SerializedName("work") WORK
    }

    enum class TrackingBehaviour {
        @SerializedName("unknown") UNKNOWN,
        @SerializedName("accepted") ACCEPTED,
        @SerializedName("declined") DECLINED
    }
}
