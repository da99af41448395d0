/*
 * Immutable snapshot of the featured screen: loading and error flags, the link and file lists, and
 * OneShot fields that carry navigation or failure events.
 */
package com.vallelix.viewmodel.featured

import com.vallelix.ui.models.FileUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class FeaturedState(
    val isLoading: Boolean,
    val links: List<LinkUiModel>,
    val files: List<FileUiModel>,
    val isError: Boolean,
    val navigateToUrl: OneShot<String>,
    val navigateToFilePreview: OneShot<Pair<FileUiModel, String>>,
    val fileDownloadFailed: OneShot<Unit>,
    val nonValidUrl: OneShot<String>
) : UiStateWithId by UiStateWithIdDelegate() {

    /**
     * Derived from both lists at construction, so each copy() recomputes it.
     */
    val isEmpty: Boolean = files.isEmpty() && links.isEmpty()
}
