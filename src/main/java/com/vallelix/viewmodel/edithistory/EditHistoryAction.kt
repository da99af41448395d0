package com.vallelix.viewmodel.edithistory

/**
 * Actions of the edit history screen.
 */
sealed class EditHistoryAction {
    data class LoadData(val networkEid: String, val messageEid: String) : EditHistoryAction()
}
