/*
 * Holds a group's about-section values, all text except the member count.
 */
package com.vallelix.ui.models

data class GroupAboutUiModel(
    val description: String = "",
    val numMembers: Int,
    val groupType: String,
    val created: String
)
