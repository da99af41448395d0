/*
 * Drives the custom page screen: its public methods post actions to the CoViewModel base, which is
 * built with the interactor, and stateReducer folds each result that comes back into a new
 * immutable PageState. HTML body handling is delegated to HtmlBodyViewModelDelegate, which is
 * wired in at construction so the actions it posts go through the same pipeline. Results from the
 * delegate, such as storage permission requests and navigation, are reduced here alongside the
 * page results. One-off events like errors and navigation are wrapped in OneShot rather than kept
 * as plain fields.
 */
package com.vallelix.ui.activities.custompage

import com.vallelix.module.data.model.domain.FileAttachmentModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.models.CustomPageUiModel
import com.vallelix.ui.models.Translation
import com.vallelix.util.Logger
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyResult
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyViewModelDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CustomPageViewModel @Inject constructor(
    interactor: CustomPageInteractor,
    private val htmlBodyViewModelDelegate: HtmlBodyViewModelDelegate.Impl,
    private val logger: Logger
) : CoViewModel<Action, Result, PageState>(interactor), HtmlBodyViewModelDelegate by htmlBodyViewModelDelegate {

    init {
        // Routes actions posted by the delegate into this view model's postAction, so they reach
        // the same interactor and reducer as the page actions.
        htmlBodyViewModelDelegate.postAction = { postAction(it) }
    }

    /**
     * The starting state has an empty model of UNKNOWN type, no attachments, no loading, every
     * OneShot event empty and page translations disabled.
     */
    override fun getDefaultState(): PageState = PageState(
            model = CustomPageUiModel(
                translation = null,
                eid = "",
                type = MessageModel.Type.UNKNOWN,
                permissions = "",
                body = "",
                mentions = emptyList(),
                title = ""
            ),
            attachmentMimeTypes = emptyMap(),
            requestStoragePermission = OneShot.empty(),
            isLoading = false,
            loadingError = OneShot.empty(),
            translationError = OneShot.empty(),
            navigation = OneShot.empty(),
            attachments = emptyList(),
            pageTranslationsEnabled = false
        )

    /**
     * Subscribes to the data for either a Default page or a Journey step.
     */
    fun init(pageRequest: PageRequest) {
        postAction(PageAction.SubscribeToData(pageRequest))
    }

    fun loadDynamicPage(networkEid: String, pageRequest: PageRequest) {
        postAction(PageAction.LoadDynamicPage(networkEid, pageRequest))
    }

    override fun stateReducer(): (PageState, Result) -> PageState = { prevState, result ->
        when (result) {
            is PageResult.LoadingStarted -> prevState.copy(
                isLoading = true
            )
            is PageResult.LoadingFinished -> prevState.copy(
                isLoading = false
            )
            is PageResult.PageLoaded -> {
                // A translation is built only when a translated body exists. A null
                // translationBody gives a null translation, so the original content is shown,
                // while a null title alone still yields a translation.
                val translation = result.translationBody?.let { translatedBody ->
                    Translation(translatedBody, result.translationTitle, isHtml = true)
                }
                // Mentions are not carried over from the page model; they always start empty here.
                val model = with(result.pageModel) {
                    CustomPageUiModel(
                        translation = translation,
                        eid = eid,
                        type = type,
                        permissions = permissions,
                        body = body,
                        mentions = emptyList(),
                        title = title
                    )
                }
                // A new page load clears every pending OneShot, so errors, permission requests or
                // navigation left from an earlier page are not replayed. attachmentMimeTypes keeps
                // only FileAttachmentModel entries, keyed by name. For example, two files plus one
                // other attachment give a two-entry map, and a repeated name keeps the last MIME
                // type. The attachments field keeps the full list.
                prevState.copy(
                    model = model,
                    isLoading = false,
                    attachmentMimeTypes = result.pageModel.attachments
                        .filterIsInstance<FileAttachmentModel>()
                        .associate { it.name to it.mimeType },
                    loadingError = OneShot.empty(),
                    requestStoragePermission = OneShot.empty(),
                    translationError = OneShot.empty(),
                    navigation = OneShot.empty(),
                    attachments = result.pageModel.attachments,
                    pageTranslationsEnabled = result.isPageTranslationsEnabled
                )
            }
            is PageResult.PageLoadingError -> prevState.copy(
                isLoading = false,
                loadingError = OneShot(result.error)
            )
            is PageResult.PageTranslationError -> prevState.copy(
                isLoading = false,
                translationError = OneShot(result.error)
            )
            is HtmlBodyResult.RequestStoragePermission -> prevState.copy(
                requestStoragePermission = OneShot(Unit)
            )
            is MessageDetailResult.Navigation -> prevState.copy(
                navigation = OneShot(result.navigateTo)
            )
            else -> {
                // Unexpected results are reported and the state stays unchanged, so new result
                // types fail quietly until a branch is added above.
                logger.report("Unhandled result: ${result::class.java.simpleName}")
                prevState.copy()
            }
        }
    }

    /**
     * Both the network and the page eid identify the page to translate.
     */
    fun translatePage(networkEid: String, pageEid: String) {
        postAction(PageAction.TranslatePage(networkEid, pageEid))
    }

    /**
     * Only the page eid is needed to drop its translation.
     */
    fun removeTranslation(pageEid: String) {
        postAction(PageAction.RemoveTranslation(pageEid))
    }
}
