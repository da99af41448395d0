/*
 * Turns view model actions into results. Each page action kind runs in its own transformLatest, so
 * a new action of one kind cancels the unfinished work of the previous action of that kind; HTML
 * body actions go to the delegate. Loading fetches the page from the page service or the journeys
 * repository and writes it into the message store. The subscription combines that stored page with
 * the translations map and the feature toggles, so a store write, a translation change or a toggle
 * change each emit a new PageLoaded. Translating and removing only change the map, and reach the
 * screen through the subscription.
 */
package com.vallelix.ui.activities.custompage

import com.vallelix.api.webservice.CustomPageService
import com.vallelix.api.webservice.TranslationService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.feature.journeys.JourneysRepository
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.MessageTranslationResponse
import com.vallelix.module.data.model.domain.PageModel
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyAction
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyInteractorDelegateCo
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

/**
 * Loads a network page, or a journey step's page, into the message store (as a "page_fake"
 * message, which the store reads back as a PageModel), shows the stored page with its translation
 * while one is on, and passes body link and image clicks to the HTML body delegate.
 */
class CustomPageInteractor @Inject constructor(
    private val customPageService: CustomPageService,
    private val journeysRepository: JourneysRepository,
    private val translationService: TranslationService,
    private val messageRepository: MessageRepository,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val htmlBodyInteractorDelegate: HtmlBodyInteractorDelegateCo,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : CoInteractor<Action, Result> {

    /** The translations shown, by page EID; removing one shows the original again. */
    private val translations = MutableStateFlow(emptyMap<String, MessageTranslationResponse.Translation>())

    /**
     * RemoveTranslation emits no result: dropping the EID from the map makes the subscription's
     * combine emit the page again with null translation fields.
     */
    override fun actionProcessor(actions: Flow<Action>): Flow<Result> = merge(
        actions.filterIsInstance<PageAction.SubscribeToData>().transformLatest { emitAll(subscribe(it.pageRequest)) },
        actions.filterIsInstance<PageAction.LoadDynamicPage>().transformLatest { emitAll(load(it)) },
        actions.filterIsInstance<PageAction.TranslatePage>().transformLatest { emitAll(translate(it)) },
        actions.filterIsInstance<PageAction.RemoveTranslation>().transformLatest<PageAction.RemoveTranslation, Result> { action ->
            translations.update { it - action.pageEid }
        },
        htmlBodyInteractorDelegate.actionProcessor(actions.filterIsInstance<HtmlBodyAction>()),
    )

    /**
     * combine emits only after all three flows have emitted at least once. The message flow passes
     * only values that get through filterSome and are PageModels, so nothing is shown until a page
     * is stored.
     */
    private fun subscribe(request: PageRequest): Flow<Result> = combine(
        messageRepository.getMessageByEidFlow(request.pageEid).filterSome().filterIsInstance<PageModel>(),
        translations,
        featureToggleRepository.getCombinedTogglesFlow(),
    ) { page, shown, toggles ->
        val translation = shown[page.eid]
        // Without a translation for this page, both fields are null. For example, a map holding
        // only "p1" and a page with EID "p2" give a null body and title, that is, the original.
        PageResult.PageLoaded(page, translation?.body, translation?.title, toggles.pageTranslations)
    }.flowOn(dispatcher)

    /**
     * Kept under the requested page EID, which subscribe reads; a journey step's page is the step.
     */
    private fun load(action: PageAction.LoadDynamicPage): Flow<Result> = flow<Result> {
        // Sent before the network call, so the screen can show progress while the page is fetched.
        emit(PageResult.LoadingStarted)
        // The when covers both request kinds; a journey page comes from the journeys repository by
        // journey and step EID, not from the page service.
        val page = when (val request = action.pageRequest) {
            is PageRequest.Default -> customPageService.getPage(action.networkEid, request.pageEid)
            is PageRequest.Journey -> journeysRepository.getJourneyPage(request.journeyEid, request.stepEid)
        }
        // Stored under the requested pageEid rather than the fetched page's own EID, because that
        // is the EID the subscription reads; the HTML body fills both body and htmlBody.
        messageRepository.addMessage(
            MessageResponse(
                eid = action.pageRequest.pageEid,
                type = page.type,
                title = page.title,
                body = page.htmlBody,
                htmlBody = page.htmlBody,
                messageType = PAGE_MESSAGE_TYPE
            )
        )
        // Reached only when the fetch and the store write both succeed. On any exception, the
        // catch emits PageLoadingError instead, and no LoadingFinished follows.
        emit(PageResult.LoadingFinished)
    }.catch { emit(PageResult.PageLoadingError(it)) }.flowOn(dispatcher)

    private fun translate(action: PageAction.TranslatePage): Flow<Result> = flow<Result> {
        // The catch below turns a failure here into PageTranslationError and leaves the map
        // unchanged.
        val translation = translationService.getPageTranslation(action.networkEid, action.pageEid).translation
        // Success emits no result, and the subscription picks up the change. A second translation
        // for the same EID replaces the first.
        translations.update { it + (action.pageEid to translation) }
    }.catch { emit(PageResult.PageTranslationError(it)) }.flowOn(dispatcher)

    private companion object {
        const val PAGE_MESSAGE_TYPE = "page_fake"
    }
}
