/*
 * Event detail screen state with loading and error flags, tile model, attachment MIME types and
 * OneShot-wrapped events; its id comes from a delegate built per instance.
 */
package com.vallelix.viewmodel.events

import com.vallelix.ui.models.EventTileUiModel
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class EventState(
    val isLoading: Boolean,
    val isError: Boolean,
    val event: EventTileUiModel?,
    val attachmentNameToMimeTypeMap: Map<String, String>,
    val error: OneShot<Throwable>,
    val toast: OneShot<String>,
    val showSnackbar: OneShot<String>,
    val askForStoragePermission: OneShot<Unit>,
    val navigateTo: OneShot<NavigateTo>
) : UiStateWithId by UiStateWithIdDelegate()
