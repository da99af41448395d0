/*
 * Maps the JSON "admin" flag onto isAdmin for a membership.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class MembershipResponse(
    @SerializedName("admin")
    val isAdmin: Boolean
)
