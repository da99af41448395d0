package com.vallelix.ui.navigation

import com.vallelix.viewmodel.delegates.messageactions.ReasonNavigateFailed

/**
 * A user's profile could not be opened; the screen tells the user why.
 */
data class NavigateToUserFailed(val reasonNavigateFailed: ReasonNavigateFailed) : NavigateTo
