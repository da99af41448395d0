/*
 * Turns a stream of featured-screen actions into a stream of results by sending each action type
 * to its own handler and merging their outputs into one flow. Loading reports only its start,
 * finish or failure. The loaded data comes from a separate repository subscription, so
 * SubscribeToData must be active for LoadingSucceed to appear. Link and file actions each emit a
 * single result.
 */
package com.vallelix.viewmodel.featured

import com.vallelix.extensions.isValidUri
import com.vallelix.storage.repository.featured.FeaturedRepository
import com.vallelix.usecase.LoadFeaturedUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import javax.inject.Inject

class FeaturedInteractorCo @Inject constructor(
    private val featuredRepository: FeaturedRepository,
    private val loadFeaturedUseCase: LoadFeaturedUseCase,
) : CoInteractor<FeaturedAction, FeaturedResult?> {

    override fun actionProcessor(action: Flow<FeaturedAction>): Flow<FeaturedResult?> {
        // Each action type has its own transformLatest, so a new action cancels only the running
        // handler of the same type. For example, a second LoadData restarts loading but leaves an
        // active subscription untouched.
        return merge(
            action.filterIsInstance<FeaturedAction.LoadData>().transformLatest { emitAll(loadData(it)) },
            action.filterIsInstance<FeaturedAction.PreviewFile>().transformLatest { emitAll(previewFile(it)) },
            action.filterIsInstance<FeaturedAction.OpenLink>().transformLatest { emitAll(openLink(it)) },
            action.filterIsInstance<FeaturedAction.SubscribeToData>().transformLatest { emitAll(subscribeToData(it)) },
        )
    }

    // The loaded data itself arrives through subscribeToData; loading only reports its progress.
    private fun loadData(data: FeaturedAction.LoadData) = loadFeaturedUseCase
        .execute(data.network, data.group)
        .map<Unit, FeaturedResult?> {
            // Use case values are mapped to null, so collectors of the merged flow must accept
            // null results.
            null
        }
        .onStart {
            emit(FeaturedResult.LoadingStarted)
        }
        .onCompletion {
            // Waits 100 ms after the use case flow ends before signalling LoadingFinished. The
            // catch below turns upstream errors into LoadingFailed.
            delay(100)
            emit(FeaturedResult.LoadingFinished)
        }
        .catch {
            emit(FeaturedResult.LoadingFailed(it))
        }

    /**
     * Every repository emission becomes a LoadingSucceed until a newer SubscribeToData cancels
     * this collection.
     */
    private fun subscribeToData(data: FeaturedAction.SubscribeToData): Flow<FeaturedResult?> =
        featuredRepository.getFlow(data.network, data.group)
            .map { data ->
                FeaturedResult.LoadingSucceed(data)
            }

    private fun openLink(link: FeaturedAction.OpenLink): Flow<FeaturedResult> = flow {
        // An invalid URL yields NotValidUrl instead of an exception, so this flow does not fail on
        // a bad link.
        val result = when (link.url.isValidUri()) {
            true ->
                FeaturedResult.OpenUrl(link.url)

            false ->
                FeaturedResult.NotValidUrl(link.url)
        }
        emit(result)
    }

    private fun previewFile(file: FeaturedAction.PreviewFile): Flow<FeaturedResult> = flow<FeaturedResult> {
        val url = file.url
        if (url == null) {
            // The throw is caught below and becomes FileDownloadFailed, so a missing URL does not
            // terminate the merged flow.
            throw RuntimeException("File url is null")
        }
        val fileName = file.fileName
        val mimeType = file.mimeType
        val networkEid = file.networkEid
        emit(FeaturedResult.OpenFilePreview(url, fileName, mimeType, networkEid))
    }.catch { e ->
        emit(FeaturedResult.FileDownloadFailed(e))
    }
}
