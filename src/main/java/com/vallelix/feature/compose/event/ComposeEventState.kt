/*
 * Holds the state of the event compose screen. One-shot signals carry single requests to the UI:
 * the cover image menu, events, date-time picker requests, crop requests, recipient selection and
 * errors. Alongside them sit lasting values: the cover image files from capture and crop, the
 * chosen cover image, the event being composed, and flags. Id handling is delegated to
 * UiStateWithIdDelegate.
 */
package com.vallelix.feature.compose.event

import com.vallelix.controller.adapter.delegates.renderers.events.EventDateTimeRenderer
import com.vallelix.feature.header.CoverImage
import com.vallelix.feature.header.Events
import com.vallelix.feature.header.ShowCoverImageMenu
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot
import java.io.File

/**
 * The three nullable File fields track the cover image at separate stages: an empty capture
 * target, the captured file and the cropped result.
 */
data class ComposeEventState(
    val showCoverImageMenu: OneShot<ShowCoverImageMenu>,
    val events: OneShot<Events>,
    val dateTimePickerIntent: OneShot<EventDateTimeRenderer.EventDateTimeType>,
    val lastCapturedCoverImageEmptyFile: File?,
    val lastCapturedCoverImageFile: File?,
    val lastCroppedCoverImageFile: File?,
    val cropAbleImage: OneShot<CoverImage>,
    val coverImage: CoverImage?,
    val eventModel: ComposeEventModel?,
    val headerBackgroundEid: OneShot<String?>,
    val selectRecipient: OneShot<String>,
    val isRecipientGroupsLoaded: Boolean,
    val status: Status? = null,
    val error: OneShot<Throwable?>,
    val isEditing: Boolean = false,
    val isUploadHeaderImageInProgress: Boolean = false
) : UiStateWithId by UiStateWithIdDelegate() {
    /**
     * Status stays null by default until the screen assigns one.
     */
    enum class Status {
        CAN_CREATE,
        CAN_NOT_CREATE,
        SENDING_SUCCEED
    }

    enum class ComposerEventType {
        PRIVATE_EVENT,
        PUBLIC_EVENT,
        EDIT_EVENT,
    }
}
