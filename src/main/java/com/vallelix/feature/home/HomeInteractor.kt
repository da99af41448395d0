package com.vallelix.feature.home

import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.usecase.GetNavigationFromUrlAndDownloadFileUseCaseCo
import com.vallelix.util.Logger
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * Resolves app links into navigations; a newer link cancels the one still resolving.
 */
class HomeInteractor @Inject constructor(
    private val getNavigationFromUrlAndDownloadFileUseCase: GetNavigationFromUrlAndDownloadFileUseCaseCo,
    private val logger: Logger,
) : CoInteractor<HomeAction, HomeResult> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun actionProcessor(actions: Flow<HomeAction>): Flow<HomeResult> =
        actions.filterIsInstance<HomeAction.OpenUrl>().flatMapLatest { action ->
            getNavigationFromUrlAndDownloadFileUseCase.execute(action.url)
                .filterIsInstance<NavigateTo>()
                .map<NavigateTo, HomeResult> { HomeResult.Navigation(it) }
                // A link that can't be resolved leaves the user on the main screen.
                .catch { logger.report("Can't open app link ${action.url}: ${it.message}") }
        }
}
