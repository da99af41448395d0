package com.vallelix.usecase.kvi

/**
 * The Mixpanel project the app reports to.
 */
data class MixpanelContext(val token: String)
