package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * A network as the API and the database hold it; Gson fills it reflectively.
 */
data class NetworkResponse(
    @SerializedName("EID") override val eid: String,
    override val type: String = "network",
    val name: String,
    val description: String? = null,
    val subdomain: String? = null,
    /**
     * The network's own web address, such as "https://intranet.example.com".
     */
    val baseUrl: String = "",
    val emblemThumbnailUrl: String? = null,
    @SerializedName("rootFolderEID") val rootFolderEid: String? = null,
    val subscription: Subscription? = null,
    val theme: Theme? = null,
    @SerializedName("eventsEnabled") val isEventsEnabled: Boolean = false,
    @SerializedName("translationsEnabled") val isTranslationsEnabled: Boolean? = null,
    @SerializedName("commentsAllowed") val isCommentsAllowed: Boolean? = null,
    @SerializedName("reactionsAllowed") val isReactionsAllowed: Boolean? = null,
    val pronounsEnabled: Boolean? = null,
    val terms: TermsResponse? = null,
    val privacyStatement: PrivacyStatementResponse? = null,
    val legalNotice: LegalNoticeResponse? = null,
    val featureToggles: FeaturesResponse? = null,
    /**
     * The network's own support page; the app's default support URL is used without it.
     */
    val customSupportUrl: String? = null,
    @SerializedName("_user") val endUserMetaData: EndUserMetaDataResponse = EndUserMetaDataResponse()
) : IApiObject {

    val subscriptionType: Subscription.Type?
        get() = subscription?.type

    val features: FeaturesResponse?
        get() = featureToggles

    /**
     * Unread alerts plus unread conversations.
     */
    val badgeCount: Int
        get() = endUserMetaData.numUnreadAlertsCoalesced + endUserMetaData.numUnreadConversations

    /**
     * Permissions are a comma separated list matched by whole entry.
     */
    fun hasPermission(permission: String): Boolean =
        endUserMetaData.permissions?.split(",")?.contains(permission) ?: false

    /**
     * Whether the network has terms, a privacy statement or a legal notice to show.
     */
    fun hasLegalDocuments(): Boolean = terms != null || privacyStatement != null || legalNotice != null

    fun withTerms(terms: TermsResponse?) = copy(terms = terms)

    fun withPrivacyStatement(privacyStatement: PrivacyStatementResponse?) = copy(privacyStatement = privacyStatement)

    fun withLegalNotice(legalNotice: LegalNoticeResponse?) = copy(legalNotice = legalNotice)

    fun withNumUnreadAlertsCoalesced(count: Int) =
        copy(endUserMetaData = endUserMetaData.copy(numUnreadAlertsCoalesced = count))

    fun withNumUnreadConversations(count: Int) =
        copy(endUserMetaData = endUserMetaData.copy(numUnreadConversations = count))

    data class Subscription(
        val type: Type?
    ) {
        /**
         * Any other plan deserializes to null.
         */
        enum class Type {
            @SerializedName("enterprise") ENTERPRISE
        }
    }

    /**
     * Colours as "#rrggbb" strings, and the cover shown on profiles that have none of their own.
     */
    data class Theme(
        val headerColor: String?,
        val linkColor: String,
        val buttonColor: String,
        val userHeaderBackgroundUrl: String? = null
    )
}
