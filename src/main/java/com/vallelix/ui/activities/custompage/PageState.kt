package com.vallelix.ui.activities.custompage

import com.vallelix.module.data.model.domain.AttachmentModel
import com.vallelix.ui.models.CustomPageUiModel
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * The custom page screen: the page, its attachments (mime types by file name), loading, and the
 * one-shot errors, permission request and navigation.
 */
data class PageState(
    val model: CustomPageUiModel,
    val attachmentMimeTypes: Map<String, String>,
    val requestStoragePermission: OneShot<Unit>,
    val isLoading: Boolean,
    val loadingError: OneShot<Throwable>,
    val translationError: OneShot<Throwable>,
    val navigation: OneShot<NavigateTo>,
    val attachments: List<AttachmentModel>,
    val pageTranslationsEnabled: Boolean
) : UiStateWithId by UiStateWithIdDelegate()
