package com.vallelix.module.data.model.api.response

/**
 * One group type of a network: id is the GroupType value, name the network's name for it, such as
 * "division".
 */
data class GroupTypeResponse(
    val id: String,
    val name: String
)
