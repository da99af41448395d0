/*
 * Turns UI calls into FeaturedAction posts and folds each FeaturedResult into a new FeaturedState.
 * Every public method tags its action with the network id, which is read once at construction. For
 * a successful load, the reducer splits the links into URL links and file models. It wraps
 * navigation and failure results in new OneShot values. All instances share one date formatter
 * through the companion object.
 */
package com.vallelix.viewmodel.featured

import com.vallelix.module.data.model.domain.LinkValue
import com.vallelix.ui.models.FileUiModel
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.featured.FeaturedAction.LoadData
import com.vallelix.viewmodel.featured.FeaturedAction.OpenLink
import com.vallelix.viewmodel.featured.FeaturedAction.PreviewFile
import com.vallelix.viewmodel.featured.FeaturedAction.SubscribeToData
import com.vallelix.viewmodel.featured.FeaturedResult.FileDownloadFailed
import com.vallelix.viewmodel.featured.FeaturedResult.LoadingFailed
import com.vallelix.viewmodel.featured.FeaturedResult.LoadingFinished
import com.vallelix.viewmodel.featured.FeaturedResult.LoadingStarted
import com.vallelix.viewmodel.featured.FeaturedResult.LoadingSucceed
import com.vallelix.viewmodel.featured.FeaturedResult.NotValidUrl
import com.vallelix.viewmodel.featured.FeaturedResult.OpenFilePreview
import com.vallelix.viewmodel.featured.FeaturedResult.OpenUrl
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.DateFormat
import javax.inject.Inject

@HiltViewModel
class FeaturedViewModelCo @Inject constructor(
    featuredInteractor: FeaturedInteractorCo,
    sharedStorageUtils: SharedStorageUtils
) : CoViewModel<FeaturedAction, FeaturedResult?, FeaturedState>(featuredInteractor) {

    /**
     * Read once when the view model is built; the !! makes construction throw NullPointerException
     * if storage returns no network id.
     */
    private var networkEid = sharedStorageUtils.getNetworkEid()!!

    override fun getDefaultState() = FeaturedState(
        isLoading = true,
        links = listOf(),
        files = listOf(),
        isError = false,
        navigateToUrl = OneShot.empty(),
        navigateToFilePreview = OneShot.empty(),
        fileDownloadFailed = OneShot.empty(),
        nonValidUrl = OneShot.empty()
    )

    /**
     * Results are nullable: null, like any result type not listed, leaves the state unchanged. A
     * successful load replaces both lists but keeps isLoading, which only LoadingFinished or
     * LoadingFailed clear. OpenFilePreview builds a FileUiModel from the result's file name, MIME
     * type and URL, with empty strings for the other two arguments, and pairs it with the result's
     * network id.
     */
    override fun stateReducer(): (FeaturedState, FeaturedResult?) -> FeaturedState =
        { oldState, result ->
            when (result) {
                is LoadingFailed -> oldState.copy(isLoading = false, isError = true)
                LoadingStarted -> oldState.copy(isLoading = true, isError = false)
                LoadingFinished -> oldState.copy(isLoading = false)
                is LoadingSucceed -> oldState.copy(
                    links = collectLinks(result),
                    files = collectFiles(result)
                )
                is OpenUrl -> oldState.copy(navigateToUrl = OneShot(result.uri))
                is FileDownloadFailed -> oldState.copy(fileDownloadFailed = OneShot(Unit))
                is NotValidUrl -> oldState.copy(nonValidUrl = OneShot(result.uri))
                is OpenFilePreview -> oldState.copy(
                    navigateToFilePreview = OneShot(
                        FileUiModel(
                            title = result.fileName,
                            "",
                            result.mimeType,
                            "",
                            result.fileUrl
                        ) to result.networkEid
                    )
                )
                else -> oldState
            }
        }

    /**
     * Both initialize and loadData pass sourceId through as given, null included, together with
     * the cached network id.
     */
    fun initialize(sourceId: String?) {
        postAction(SubscribeToData(networkEid, sourceId))
    }

    fun loadData(sourceId: String?) {
        postAction(LoadData(networkEid, sourceId))
    }

    /**
     * Only the file's URL, title and MIME type travel with the action; the reducer later rebuilds
     * a FileUiModel from them.
     */
    fun previewFile(file: FileUiModel) {
        postAction(PreviewFile(file.url, file.title, file.mimeType, networkEid))
    }

    fun openLink(link: LinkUiModel) {
        postAction(OpenLink(link.url))
    }

    /**
     * Keeps only FileModel links, so the cast below cannot fail. For example, two UrlModel links
     * and one FileModel give one file here and two links in collectLinks; links of any other kind
     * appear in neither list. The file's modified date, formatted, becomes its description.
     */
    private fun collectFiles(succeed: LoadingSucceed) =
        succeed.links
            .filter { it.linkValue is LinkValue.FileModel }
            .map { link ->
                val fileValue = link.linkValue as LinkValue.FileModel
                FileUiModel(
                    title = link.title,
                    fileEid = fileValue.fileEid,
                    mimeType = fileValue.mimeType,
                    description = formatter.format(fileValue.dateModified),
                    url = fileValue.url
                )
            }

    /**
     * Mirrors collectFiles for UrlModel links, keeping list order and each link's id.
     */
    private fun collectLinks(succeed: LoadingSucceed) =
        succeed.links
            .filter { it.linkValue is LinkValue.UrlModel }
            .map { link ->
                val urlValue = link.linkValue as LinkValue.UrlModel
                LinkUiModel(
                    id = link.linkId,
                    title = link.title,
                    url = urlValue.url
                )
            }

    companion object {
        /**
         * Long date style with short time style in the default locale, applied to every file's
         * modified date.
         */
        val formatter: DateFormat =
            DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT)
    }
}
