/*
 * Posts a download request for an attachment to the interactor and turns its two possible results
 * into one-off events in the state.
 */
package com.vallelix.feature.filepreview

import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AttachmentOptionsViewModel @Inject constructor(
    interactor: AttachmentOptionsInteractor
) : CoViewModel<AttachmentOptionsAction, AttachmentOptionsResult, AttachmentOptionsState>(interactor) {

    override fun getDefaultState() = AttachmentOptionsState(
        downloadStarted = OneShot.empty(),
        error = OneShot.empty()
    )

    override fun stateReducer(): (AttachmentOptionsState, AttachmentOptionsResult) -> AttachmentOptionsState = { state, result ->
        when (result) {
            // A fresh OneShot on each start, so a second download gives the screen a second event.
            AttachmentOptionsResult.DownloadStarted -> state.copy(downloadStarted = OneShot(Unit))
            is AttachmentOptionsResult.Error -> state.copy(error = OneShot(result.error))
        }
    }

    /**
     * File name, url and mime type are passed through unchanged as a StartFileDownload action.
     */
    fun startDownload(fileName: String, url: String, mimeType: String) =
        postAction(AttachmentOptionsAction.StartFileDownload(fileName, url, mimeType))
}
