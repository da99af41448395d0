package com.vallelix.feature.birthdays

import com.vallelix.ui.state.UiState

/**
 * Whether people in the birthdays list can be messaged; null until the active network was read.
 */
data class BirthdaysState(val isChatEnabled: Boolean?) : UiState
