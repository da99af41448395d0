package com.vallelix.ui.activities.custompage

import com.vallelix.module.data.model.domain.PageModel
import com.vallelix.viewmodel.rx.Result

/**
 * Outcomes of loading, showing and translating a custom page.
 */
sealed class PageResult : Result {
    data object LoadingStarted : PageResult()
    data object LoadingFinished : PageResult()

    /**
     * The stored page, with its translation while one is shown (a null body means the original).
     */
    data class PageLoaded(
        val pageModel: PageModel,
        val translationBody: String?,
        val translationTitle: String?,
        val isPageTranslationsEnabled: Boolean
    ) : PageResult()

    data class PageLoadingError(val error: Throwable) : PageResult()
    data class PageTranslationError(val error: Throwable) : PageResult()
}
