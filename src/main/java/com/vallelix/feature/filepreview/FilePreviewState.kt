/*
 * Immutable file preview screen state: a loading flag plus four single-event fields for download
 * start, file URI, copy result and error.
 */
package com.vallelix.feature.filepreview

import android.net.Uri
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class FilePreviewState(
    val isLoading: Boolean,
    val startFileDownload: OneShot<Long>,
    val fileUri: OneShot<Uri>,
    val copyCompleted: OneShot<String?>,
    val error: OneShot<Throwable>
) : UiStateWithId by UiStateWithIdDelegate()
