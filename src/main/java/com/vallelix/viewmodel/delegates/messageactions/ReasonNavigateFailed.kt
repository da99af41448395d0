/*
 * Reasons a navigation failed; the only case is UserAnonymized.
 */
package com.vallelix.viewmodel.delegates.messageactions

sealed class ReasonNavigateFailed {
    data object UserAnonymized : ReasonNavigateFailed()
}
