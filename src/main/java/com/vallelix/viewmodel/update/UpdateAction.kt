package com.vallelix.viewmodel.update

import com.vallelix.viewmodel.rx.Action

/**
 * Inputs handled by UpdateInteractor.
 */
sealed class UpdateAction : Action {
    /**
     * Loads the update, marks it read and follows its stored copy; withTranslation follows it
     * with its translation.
     */
    data class LoadData(val networkEid: String, val messageEid: String, val withTranslation: Boolean) : UpdateAction()
}
