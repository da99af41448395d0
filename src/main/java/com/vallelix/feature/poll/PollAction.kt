package com.vallelix.feature.poll

import com.vallelix.viewmodel.rx.Action

/**
 * Inputs of the poll detail screen handled by PollInteractor; votes go through the poll delegate.
 */
sealed class PollAction : Action {
    data class LoadPollData(val networkEid: String, val pollEid: String) : PollAction()
}
