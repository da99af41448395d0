package com.vallelix.module.data.model.api.request

import com.google.gson.annotations.SerializedName
import com.vallelix.module.data.model.api.response.UserResponse

/**
 * The editable part of a user profile.
 */
data class UserProfileRequest(
    @SerializedName("EID") val eid: String,
    val type: String,
    val address: UserResponse.Address?,
    val birthday: String?,
    val emailAddresses: List<UserResponse.EmailAddress>?,
    val fullName: String?,
    val jobTitle: String?,
    val languages: List<String>?,
    val name: UserResponse.Name?,
    val preferredLanguage: String?,
    val primaryEmail: String?,
    val telephoneNumbers: List<UserResponse.TelephoneNumber>?,
    val pronouns: UserResponse.UserPronouns? = null
)
