/*
 * Gson model for one department search hit, shaped like the business-unit result, with "EID"
 * mapped to eid.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class SearchDepartmentResponse(@SerializedName("EID") val eid: String,
                                    val name: String,
                                    val emblemThumbnailUrl: String,
                                    val numMembers: Int)
