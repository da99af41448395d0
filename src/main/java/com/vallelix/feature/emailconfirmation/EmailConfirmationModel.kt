package com.vallelix.feature.emailconfirmation

import com.vallelix.feature.emailconfirmation.EmailConfirmationActivity.Companion.NavigationFrom
import com.vallelix.module.data.model.api.response.UserResponse

/**
 * The network being confirmed for, the user's profile in it (null when none was loaded), and the
 * route the screen was opened from.
 */
data class EmailConfirmationModel(
    val networkInfo: NetworkInfoModel,
    val userResponse: UserResponse?,
    val navigationFrom: NavigationFrom,
)
