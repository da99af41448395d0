package com.vallelix.feature.moremenu

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.PronounsModel
import com.vallelix.module.data.model.domain.UserModel

/**
 * The header of a profile card: cover image (with the network's default as fallback), avatar,
 * name, pronoun, job title and the network the profile belongs to.
 */
data class UserProfileUiModel(
    val headerBackgroundUrl: String,
    val defaultHeaderBackgroundUrl: String?,
    val avatarUrl: String,
    val fullName: String,
    val pronoun: PronounsModel?,
    val jobTitle: String,
    val networkName: String,
)

internal fun UserModel.toProfileUiModel(network: NetworkResponse) = UserProfileUiModel(
    headerBackgroundUrl = headerBackgroundUrl.orEmpty(),
    defaultHeaderBackgroundUrl = network.theme?.userHeaderBackgroundUrl,
    avatarUrl = avatarUrl.orEmpty(),
    fullName = name.fullName.orEmpty(),
    pronoun = pronouns,
    jobTitle = jobTitle.orEmpty(),
    networkName = network.name,
)
